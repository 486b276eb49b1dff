/*
 * Shows one promoted item, either a gold pack or a VIP plan, read from AppConfig's base info, and
 * starts its purchase on click. Construction inflates the layout, binds the views and renders the
 * top goods item. setUserCenter only sets a flag, so update() must follow before the recommended
 * item is shown. Inside the recharge screen a click charges directly; on the home screen it checks
 * login and then opens the recharge screen carrying the item.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.util.NormalUtil;

public class TopGoodsView extends ConstraintLayout {
    @BindView(R.id.diacountImageView)
    ImageView mDiacountImageView;
    @BindView(R.id.discount)
    TextView mDiscount;
    @BindView(R.id.name)
    FakeBoldTextView mName;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.oldPrice)
    TextView mOldPrice;
    @BindView(R.id.newPrice)
    TextView mNewPrice;

    /**
     * The item rendered last; onClick reads its type, price and id.
     */
    private BaseInfoData.TopGoodsBean mData;

    private Unbinder mUnbinder;
    /**
     * Read only by init(), so changing it has no effect until update() runs.
     */
    private boolean isUserCenter = false;


    public TopGoodsView(Context context) {
        super(context);
        init(context);
    }

    public TopGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_goods, this);
        mUnbinder = ButterKnife.bind(this);
        init();
    }


    /**
     * Chooses recommended or top goods; no data or type 0 hides the whole view, other goods show it.
     */
    private void init() {
        if (isUserCenter) {
            mData = AppConfig.getBaseInfoData().getRecommend_goods();
        } else {
            mData = AppConfig.getBaseInfoData().getTop_goods();
        }
        if (mData == null || mData.getType() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // A missing discount hides the badge with INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(mData.getDiscount())) {
            mDiscount.setText(mData.getDiscount());
            mDiscount.setRotation(-45);
            mDiscount.setVisibility(VISIBLE);
            mDiacountImageView.setVisibility(VISIBLE);
        } else {
            mDiscount.setVisibility(INVISIBLE);
            mDiacountImageView.setVisibility(INVISIBLE);
        }

        // Type 1 is a gold pack, and its title is overwritten on the data object. Gold 100 with
        // gift 20 shows 100金币(+送20金币), while gift 0 shows just 100金币. The old price is hidden.
        if (mData.getType() == 1) {
            mData.setTitle(mData.getGold() + "金币");
            String sendGold = mData.getGift_gold() == 0 ? "" : "(+送" + mData.getGift_gold() + "金币)";
            mName.setText(String.format("%s金币%s", mData.getGold(), sendGold));
            mDesc.setText("购买后，即可花费金币阅读收费章节");
            mNewPrice.setText(String.format("¥%s", mData.getReal_price()));
            mOldPrice.setVisibility(GONE);
        } else if (mData.getType() == 2) {
            mName.setText(mData.getTitle());
            mDesc.setText(R.string.vip_desc_recharge);
            mNewPrice.setText(String.format("¥%s", mData.getReal_price()));
            SpannableString spannableString = new SpannableString(String.format("¥%s", mData.getPrice()));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mOldPrice.setText(spannableString);
            mOldPrice.setVisibility(VISIBLE);
        }
    }


    @OnClick(R.id.submitLayout)
    public void onClick() {
        // Only the two screens below react; from any other context the click does nothing.
        if (getContext() instanceof RechargeAcitivity) {
            RechargeAcitivity activity = (RechargeAcitivity) getContext();
            if (mData.getType() == 1) {
                // Rebuilds the same name that init() shows for a gold pack, so the charge label
                // matches what the user saw.
                String sendGold = mData.getGift_gold() == 0 ? "" : "(+送" + mData.getGift_gold() + "金币)";
                activity.recharge(mData.getGold() + "金币" + sendGold, "金币已经装入您口袋中了哦~", mData.getReal_price(), mData.getId());
            } else if (mData.getType() == 2) {
                activity.recharge(mData.getTitle(), mData.getTitle() + "购买成功，所有漫画任您观看了哟~~", mData.getReal_price(), mData.getId());
            }
        } else if (getContext() instanceof HomepageActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            // The click stops here when NormalUtil.checkLogin returns false.
            if (!NormalUtil.checkLogin(activity)) {
                return;
            }

            Bundle bundle = new Bundle();
            // The recharge screen receives needRecharge as true and the item itself as a
            // Parcelable under data.
            bundle.putBoolean("needRecharge", true);
            bundle.putParcelable("data", mData);

            activity.goActivity(RechargeAcitivity.class, bundle);
        }


    }

    public void update() {
        init();
    }

    /**
     * Releases the ButterKnife bindings once. After this the bound view fields are null, so
     * update() must not run again.
     */
    public void destory() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    public void setUserCenter(boolean userCenter) {
        isUserCenter = userCenter;
    }
}
