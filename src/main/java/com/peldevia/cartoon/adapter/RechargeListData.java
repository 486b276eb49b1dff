/*
 * Holds the recharge goods response as two lists, gold packages and VIP packages, on top of the
 * shared code and msg fields. Server fields are only read through getters. Each VIP item also
 * carries two client-side values, a selected flag and a cached SpannableString. Both are set
 * through setters and are left out of serialization by the transient modifier.
 */
package com.peldevia.cartoon.adapter;

import android.text.SpannableString;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 充值商品 getGoodsList 的返回：金币商品和 VIP 商品
 */
public class RechargeListData extends BaseHttpData {
    /**
     * Neither list has an initializer, so either one is null when the response omits it.
     */
    private List<GoldBean> gold;
    private List<VipBean> vip;

    public List<GoldBean> getGold() {
        return gold;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    /**
     * 一个金币商品：gift_gold 为赠送金币，discount 为空时不显示折扣
     */
    public static class GoldBean {
        private int id;
        /**
         * The gold amount and the prices are strings, so callers must parse them before any
         * arithmetic; gift_gold is the only numeric amount.
         */
        private String gold;
        private int gift_gold;
        private String real_price;
        private String img;
        private String discount;
        private boolean recommend;
        private boolean gift;

        public int getId() {
            return id;
        }

        public String getGold() {
            return gold;
        }

        public int getGift_gold() {
            return gift_gold;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getImg() {
            return img;
        }

        public String getDiscount() {
            return discount;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public boolean isGift() {
            return gift;
        }
    }

    /**
     * 一个 VIP 商品：price 为原价，real_price 为实付价
     */
    public static class VipBean {
        private int id;
        private String title;
        private String real_price;
        private String price;
        private int gift_gold;
        private String discount;
        private boolean recommend;
        private boolean gift;
        /**
         * It is false for every freshly built item, so a caller that wants a default choice has to
         * mark one explicitly.
         */
        private transient boolean selected;
        /**
         * 划线原价，由 RechargeVipAdapter 生成后缓存
         */
        private transient SpannableString ss;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getPrice() {
            return price;
        }

        public int getGift_gold() {
            return gift_gold;
        }

        public String getDiscount() {
            return discount;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public boolean isGift() {
            return gift;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public SpannableString getSs() {
            return ss;
        }

        /**
         * The cache starts null on every item, so a reader checks getSs for null before reusing
         * it.
         */
        public void setSs(SpannableString ss) {
            this.ss = ss;
        }
    }
}
