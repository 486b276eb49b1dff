/*
 * Builds a filter panel of four menu groups (category, progress, pay type and sort), each a grid
 * RecyclerView backed by a CartoonTypeMenuAdapter. Every selection writes its key into one shared
 * Params object, and each click notifies OnSelectParamsListener so the caller can re-read
 * getParams(). The first item of each group starts selected, and reset() returns to that state.
 * Because showing or hiding rows changes the panel's height, the view reports its height through
 * OnCompleteListener after the first layout and after each toggle. The pay-type group exists only
 * when AppConfig reports VIP; otherwise the type stays fixed.
 */
package com.peldevia.cartoon.widget.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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

public class CustomRecommandScreenView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.menuRecyclerView)
    RecyclerView mMenu1RecyclerView;
    /**
     * Each adapter holds one filter group; its items' keys are what go into mParams, and their
     * names go into the summary text.
     */
    private final CartoonTypeMenuAdapter mMenuClassfiyAdapter;
    /**
     * Not final because initVipMenu() may create it after construction, and it stays null when VIP
     * is off.
     */
    private CartoonTypeMenuAdapter mMenuPayAdapter;
    @BindView(R.id.menu2RecyclerView)
    RecyclerView mMenu2RecyclerView;
    private final CartoonTypeMenuAdapter mMenuProgressAdapter;
    @BindView(R.id.menu3RecyclerView)
    RecyclerView mMenu3RecyclerView;
    @BindView(R.id.menu4RecyclerView)
    RecyclerView mMenu4RecyclerView;
    private final CartoonTypeMenuAdapter mMenuSortAdapter;
    @BindView(R.id.showShaixuanImageView)
    ImageView mShowShaixuanImageView;
    @BindView(R.id.showShaixuanView)
    LinearLayout mShowShaixuanView;
    /**
     * One instance for the view's whole life; getParams() returns it by reference, so callers see
     * later selections without asking again.
     */
    private Params mParams;
    private OnCompleteListener mOnCompleteListener;
    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * Names of the user's clicked category, progress and pay-type items. They stay null until a
     * click and are cleared by reset(). Sort has no entry, so it never appears in getDescString().
     */
    private String mDesc1, mDesc2, mDesc3;
    private OnSelectParamsListener onSelectParamsListener;

    public CustomRecommandScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_custom_recommand_header_view, this);
        // Binding must follow the inflate, because the bound views come from the layout just added
        // to this view.
        mUnbinder = ButterKnife.bind(this);

        mContext = context;

        mParams = new Params();


        mMenuClassfiyAdapter = new CartoonTypeMenuAdapter(null);
        String classfiy = AppConfig.getBaseInfoData().getClassify();
        // Each comma-separated category becomes one item whose display name and key are the same
        // string; for example "A,B" gives two items keyed "A" and "B".
        for (String s : classfiy.split(",")) {
            mMenuClassfiyAdapter.getData().add(new CartoonTypeMenuAdapterData(s, s));
        }
        // Preselects the first category and seeds mParams with its key, so the initial params
        // match what is shown.
        if (mMenuClassfiyAdapter.getData().size() > 0) {
            final CartoonTypeMenuAdapterData firstData = mMenuClassfiyAdapter.getData().get(0);
            firstData.setSelected(true);
            mParams.setClassfiy(firstData.getKey());
        }
        mMenu1RecyclerView.setAdapter(mMenuClassfiyAdapter);
        mMenu1RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));

        mMenuProgressAdapter = new CartoonTypeMenuAdapter(null);
        // The progress group's first item is created already selected, and its key "1" becomes the
        // initial progress value.
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("全部", "1", true));
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("连载", "2"));
        mMenuProgressAdapter.getData().add(new CartoonTypeMenuAdapterData("完结", "3"));
        mMenu2RecyclerView.setAdapter(mMenuProgressAdapter);
        mMenu2RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        mParams.setProgress(mMenuProgressAdapter.getData().get(0).getKey());

        // Sets mParams' type either from the pay menu's first item or to the fixed "1", so every
        // param group has a value before any click.
        initVipMenu();

        mMenuSortAdapter = new CartoonTypeMenuAdapter(null);
        mMenuSortAdapter.getData().add(new CartoonTypeMenuAdapterData("最近更新", "1", true));
        mMenuSortAdapter.getData().add(new CartoonTypeMenuAdapterData("总点击", "2"));
        mMenu4RecyclerView.setAdapter(mMenuSortAdapter);
        // The sort group uses a four-column grid; the other groups use six.
        mMenu4RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mParams.setSort(mMenuSortAdapter.getData().get(0).getKey());

        mMenuClassfiyAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                // Each click handler updates its param key first, so a listener reading
                // getParams() inside onSelect() sees the new value.
                mParams.setClassfiy(data.getKey());
                mDesc1 = data.getName();
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
        mMenuProgressAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setProgress(data.getKey());
                mDesc2 = data.getName();
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });
        mMenuSortAdapter.setOnItemClickListener(new CartoonTypeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CartoonTypeMenuAdapterData data) {
                mParams.setSort(data.getKey());
                if (onSelectParamsListener != null) {
                    onSelectParamsListener.onSelect();
                }
            }
        });

        // Reports the height once the first layout pass completes; onGlobalLayout() unregisters
        // itself, so each registration yields one report.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (mOnCompleteListener != null) {
            mOnCompleteListener.complete(getHeight());
        }
        // Without this removal, the callback would fire again on every later layout of the window.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Returns at once if the pay adapter already exists, so calling this again after VIP status
     * turns on adds the menu only once. When VIP is off, the third RecyclerView gets no adapter
     * and the type is fixed at "1".
     */
    public void initVipMenu() {
        if (AppConfig.isBaseInfoDataVip()) {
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
            // Starts the type at the first pay item's key ("1"), the same value the non-VIP branch
            // fixes.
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
            //不是vip  类型固定为全部
            mParams.setType("1");
        }
    }

    @OnClick({R.id.showShaixuanView})
    public void onClick(View v) {
        // The progress row's visibility serves as the expanded/collapsed flag. The category and
        // sort rows are never hidden here.
        switch (v.getId()) {
            case R.id.showShaixuanView:
                if (mMenu2RecyclerView.getVisibility() == GONE) {
                    mMenu2RecyclerView.setVisibility(VISIBLE);
                    // In review mode the pay-type row stays hidden even when the panel expands.
                    if (AppConfig.getBaseInfoData().isIs_review()) {
                        mMenu3RecyclerView.setVisibility(GONE);
                    } else {
                        mMenu3RecyclerView.setVisibility(VISIBLE);
                    }
                    mShowShaixuanImageView.setImageResource(R.mipmap.btn_fenlei_shuaxuan_shang);
                } else {
                    mMenu2RecyclerView.setVisibility(GONE);
                    mMenu3RecyclerView.setVisibility(GONE);
                    mShowShaixuanImageView.setImageResource(R.mipmap.btn_fenlei_shuaxuan_xia);
                }
                // Re-registers the one-shot layout listener so the new height is reported after
                // the toggle.
                getViewTreeObserver().addOnGlobalLayoutListener(this);
                break;
        }
    }

    /**
     * The null guard makes repeated calls harmless; the binding's own unbind() would throw if
     * called twice.
     */
    public void destory() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void reset() {
        //恢复到刚打开状态，每组都选中第一项
        mDesc1 = mDesc2 = mDesc3 = null;
        // Clears every item's selected flag before marking the first, so no group is left with two
        // selections. None of these resets calls onSelectParamsListener.
        if (mMenuClassfiyAdapter != null && mMenuClassfiyAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuClassfiyAdapter.getData()) {
                data.setSelected(false);
            }
            mMenuClassfiyAdapter.getData().get(0).setSelected(true);
            mParams.setClassfiy(mMenuClassfiyAdapter.getData().get(0).getKey());
            mMenuClassfiyAdapter.notifyDataSetChanged();
        }
        // When VIP is off this adapter is null, so type keeps its fixed "1".
        if (mMenuPayAdapter != null && mMenuPayAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuPayAdapter.getData()) {
                data.setSelected(false);
            }
            mMenuPayAdapter.getData().get(0).setSelected(true);
            mParams.setType(mMenuPayAdapter.getData().get(0).getKey());
            mMenuPayAdapter.notifyDataSetChanged();
        }
        if (mMenuProgressAdapter != null && mMenuProgressAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuProgressAdapter.getData()) {
                data.setSelected(false);
            }
            mMenuProgressAdapter.getData().get(0).setSelected(true);
            mParams.setProgress(mMenuProgressAdapter.getData().get(0).getKey());
            mMenuProgressAdapter.notifyDataSetChanged();
        }
        if (mMenuSortAdapter != null && mMenuSortAdapter.getData().size() > 0) {
            for (CartoonTypeMenuAdapterData data : mMenuSortAdapter.getData()) {
                data.setSelected(false);
            }
            mMenuSortAdapter.getData().get(0).setSelected(true);
            mParams.setSort(mMenuSortAdapter.getData().get(0).getKey());
            mMenuSortAdapter.notifyDataSetChanged();
        }
    }

    public void setOnSelectParamsListener(OnSelectParamsListener onSelectParamsListener) {
        this.onSelectParamsListener = onSelectParamsListener;
    }

    public Params getParams() {
        return mParams;
    }

    /**
     * Joins the non-empty names with "&" and removes the trailing separator; for example, mDesc1 =
     * "X" and mDesc3 = "Y" give "X&Y". If nothing has been picked, it returns a fixed default
     * label.
     */
    public String getDescString() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mDesc1)) {
            builder.append(mDesc1);
            builder.append("&");
        }
        if (!TextUtils.isEmpty(mDesc2)) {
            builder.append(mDesc2);
            builder.append("&");
        }
        if (!TextUtils.isEmpty(mDesc3)) {
            builder.append(mDesc3);
            builder.append("&");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String string = builder.toString();
        if (TextUtils.isEmpty(string)) {
            return "分类";
        } else {
            return string;
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void complete(int height);
    }

    public interface OnSelectParamsListener {
        void onSelect();
    }

    /**
     * Request parameters for the filtered list. The page fields are set only by callers, and the
     * filter fields only from within this package.
     */
    public static class Params {
        private String type;
        private String classfiy;
        private String progress;
        private String sort;
        private String page_index;
        private String page_size;

        private HashMap<String, String> map;

        /**
         * Reuses and returns one HashMap, so a map taken from an earlier call changes on the next
         * call. Unset fields are stored as null values.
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
}
