/*
 * Builds a filter header from stacked grid menus and keeps the chosen values in one shared Params
 * object. The menus are classification (from the comma-separated classify setting), progress, pay
 * type (only for VIP users) and sort. Each menu starts with its first item selected, and its key
 * is written into Params during construction. Each click overwrites the matching Params field and
 * then calls the registered OnSelectParamsListener. The caller reads getParams().toHashMap() for
 * request values and getDescString() for a label. destory() releases the view bindings.
 */
package com.peldevia.cartoon.widget.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CartoonTypeMenuAdapter;
import com.peldevia.cartoon.data.CartoonTypeMenuAdapterData;

import java.util.HashMap;

public class CustomRecommandHeaderView extends LinearLayout {
    @BindView(R.id.menuRecyclerView)
    RecyclerView mMenu1RecyclerView;
    @BindView(R.id.menu2RecyclerView)
    RecyclerView mMenu2RecyclerView;
    @BindView(R.id.menu3RecyclerView)
    RecyclerView mMenu3RecyclerView;
    @BindView(R.id.menu4RecyclerView)
    RecyclerView mMenu4RecyclerView;
    @BindView(R.id.showShaixuanImageView)
    ImageView mShowShaixuanImageView;
    @BindView(R.id.showShaixuanView)
    LinearLayout mShowShaixuanView;
    private Unbinder mUnbinder;
    private Context mContext;
    private Params mParams;
    /**
     * mDesc1 to mDesc3 hold the names of the last clicked classification, progress and pay items.
     * They stay null until the first click, so getDescString starts by returning its fallback
     * label.
     */
    private String mDesc1;
    private String mDesc2;
    private String mDesc3;
    /**
     * Kept as a field, unlike the other adapters, because initVipMenu tests it to avoid building
     * the pay menu twice.
     */
    private CartoonTypeMenuAdapter mMenuPayAdapter;

    public CustomRecommandHeaderView(Context context) {
        super(context);
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the child views by id; binding first would find no views.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_recommand_header_view, this);
        mUnbinder = ButterKnife.bind(this);
        mContext = context;
        mParams = new Params();
        CartoonTypeMenuAdapter menu1Adapter = new CartoonTypeMenuAdapter(null);
        //设置顶部的分类
        String[] classify = AppConfig.getBaseInfoData().getClassify().split(",");
        for (String type : classify) {
            menu1Adapter.getData().add(new CartoonTypeMenuAdapterData(type, type));
        }
        //将第一个选中
        if (menu1Adapter.getData().size() > 0) {
            CartoonTypeMenuAdapterData data = menu1Adapter.getData().get(0);
            data.setSelected(true);
            mParams.setClassfiy(data.getKey());
        }
        mMenu1RecyclerView.setAdapter(menu1Adapter);
        mMenu1RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));

        //连载，完结
        CartoonTypeMenuAdapter menu2Adapter = new CartoonTypeMenuAdapter(null);
        menu2Adapter.getData().add(new CartoonTypeMenuAdapterData("全部", "1", true));
        menu2Adapter.getData().add(new CartoonTypeMenuAdapterData("连载", "2"));
        menu2Adapter.getData().add(new CartoonTypeMenuAdapterData("完结", "3"));
        mMenu2RecyclerView.setAdapter(menu2Adapter);
        mMenu2RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        // Seeds progress with "1", the key of the preselected "全部" item, so the first request
        // already has a value.
        mParams.setProgress(menu2Adapter.getData().get(0).getKey());
        // Called here so that Params.type is set before the listeners are attached. It gets the
        // pay menu's first key when the user is VIP, otherwise a fixed "1".
        initVipMenu();
        //最近更新,总点击
        CartoonTypeMenuAdapter menu4Adapter = new CartoonTypeMenuAdapter(null);
        menu4Adapter.getData().add(new CartoonTypeMenuAdapterData("最近更新", "1", true));
        menu4Adapter.getData().add(new CartoonTypeMenuAdapterData("总点击", "2"));
        mMenu4RecyclerView.setAdapter(menu4Adapter);
        mMenu4RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mParams.setSort(menu4Adapter.getData().get(0).getKey());

        // Each listener writes Params first and then notifies. A listener reading getParams()
        // inside onSelect therefore sees the new value, and a null listener just skips the
        // notification.
        menu1Adapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setClassfiy(data.getKey());
                mDesc1 = data.getName();
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
        menu2Adapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setProgress(data.getKey());
                mDesc2 = data.getName();
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
        // Sort clicks record no description, so the sort choice never appears in getDescString.
        menu4Adapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setSort(data.getKey());
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
    }

    //在非审核模式下显示“VIP，付费，免费”，审核模式下不显示.并且用户不是VIP不显示
    public void initVipMenu() {
        // The early return makes repeat calls for a VIP user keep the existing menu and the
        // current type selection. A later call after the user becomes VIP builds the menu once.
        if (AppConfig.getBaseInfoData().isVip()) {
            if (mMenuPayAdapter != null) {
                return;
            }
            mMenuPayAdapter = new CartoonTypeMenuAdapter(null);
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("全部", "1", true));
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("VIP", "2"));
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("付费", "3"));
            mMenuPayAdapter.getData().add(new CartoonTypeMenuAdapterData("免费", "4"));
            mMenu3RecyclerView.setAdapter(mMenuPayAdapter);
            mMenu3RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
            mParams.setType(mMenuPayAdapter.getData().get(0).getKey());
            mMenuPayAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CartoonTypeMenuAdapterData data) {
                    mDesc3 = data.getName();
                    mParams.setType(data.getKey());
                    if (onSelectParamsListener != null) {
                        onSelectParamsListener.onSelect();
                    }
                }
            });
        } else {
            // "1" is the same key as the pay menu's "全部" item, so non-VIP users send the same type
            // value as the VIP default.
            mParams.setType("1");
        }
    }

    @OnClick({R.id.showShaixuanView})
    public void onClick(View view) {
        if (view.getId() == R.id.showShaixuanView) {
            // The progress menu's visibility decides the toggle direction. Expanding shows the pay
            // menu only outside review mode, while collapsing hides both menus whatever the mode.
            if (mMenu2RecyclerView.getVisibility() == View.GONE) {
                mMenu2RecyclerView.setVisibility(View.VISIBLE);
                if (!AppConfig.getBaseInfoData().isIs_review()) {
                    mMenu3RecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mMenu3RecyclerView.setVisibility(View.GONE);
                }
                mShowShaixuanImageView.setImageResource(R.mipmap.btn_fenlei_shuaxuan_shang);
            } else {
                mMenu2RecyclerView.setVisibility(View.GONE);
                mMenu3RecyclerView.setVisibility(View.GONE);
                mShowShaixuanImageView.setImageResource(R.mipmap.btn_fenlei_shuaxuan_xia);
            }
        }
    }

    /**
     * Nulling the unbinder after unbinding makes a second call a no-op instead of unbinding twice.
     */
    public void destory() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private OnSelectParamsListener onSelectParamsListener;

    public void setOnSelectParamsListener(OnSelectParamsListener onSelectParamsListener) {
        this.onSelectParamsListener = onSelectParamsListener;
    }

    public interface OnSelectParamsListener {
        void onSelect();
    }

    /**
     * Returns the live object rather than a copy, so later selections change what an earlier
     * caller holds.
     */
    public Params getParams() {
        return mParams;
    }

    public static class Params {
        private String classfiy;
        private String progress;
        private String type;
        private String sort;
        private String page_index;
        private String page_size;

        /**
         * Reuses one map instance on every call and overwrites all six keys. Maps returned earlier
         * therefore change too, and page_index or page_size map to null until their setters are
         * called.
         */
        public HashMap<String, String> toHashMap() {
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("classfiy", classfiy);
            map.put("progress", progress);
            map.put("sort", sort);
            map.put("type", type);
            map.put("page_index", page_index);
            map.put("page_size", page_size);
            return map;
        }

        private HashMap<String, String> map;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClassfiy() {
            return classfiy;
        }

        void setClassfiy(String classfiy) {
            this.classfiy = classfiy;
        }

        void setProgress(String progress) {
            this.progress = progress;
        }

        void setSort(String sort) {
            this.sort = sort;
        }

        public void setPage_index(String page_index) {
            this.page_index = page_index;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }
    }

    /**
     * Joins the non-empty descriptions with "&". For example, mDesc1 "A" with mDesc3 "C" (mDesc2
     * unset) gives "A&", then "A&C&", trimmed to "A&C".
     */
    public String getDescString() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mDesc1)) {
            builder.append(mDesc1).append("&");
        }
        if (!TextUtils.isEmpty(mDesc2)) {
            builder.append(mDesc2).append("&");
        }
        if (!TextUtils.isEmpty(mDesc3)) {
            builder.append(mDesc3).append("&");
        }
        // Removes the trailing "&" left by the last append. The length check guards against
        // deleting from an empty builder.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String s = builder.toString();
        // If nothing was selected the result is empty, so the default label "分类" is returned
        // instead.
        if (TextUtils.isEmpty(s)) {
            s = "分类";
        }
        return s;
    }
}
