/*
 * Holds the base-config response: display and pricing settings, feature flags, two promoted goods
 * and upgrade details, all read-only after parsing. The nested goods type implements Parcelable
 * and writes all eight of its fields, so a goods object survives a Parcel round trip unchanged.
 */
package com.peldevia.cartoon.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 基础配置：getBaseInfo 的返回
 */
public class BaseInfoData extends BaseHttpData {
    private int low_image_width;
    /**
     * Kept as the raw string the server sends; callers parse it themselves.
     */
    private String server_time;
    /**
     * 可用的支付方式，见 RechargeAcitivity 的 PAY_TYPE_*
     */
    private List<String> pay_type;
    /**
     * 分类，逗号分隔
     */
    private String classify;
    /**
     * 签到礼物：1 金币，2 体验券，3 VIP
     */
    private int qd_gift_type;
    private float vip_discount;
    private boolean is_review;
    private boolean vip;
    /**
     * Both promoted-goods fields share the TopGoodsBean type, and either one is null when the
     * response omits it.
     */
    private TopGoodsBean top_goods;
    private TopGoodsBean recommend_goods;
    private boolean upgrade;
    private String upgrade_desc;
    private String upgrade_url;

    public int getLow_image_width() {
        return low_image_width;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<String> getPay_type() {
        return pay_type;
    }

    public String getClassify() {
        return classify;
    }

    public int getQd_gift_type() {
        return qd_gift_type;
    }

    public float getVip_discount() {
        return vip_discount;
    }

    public boolean isIs_review() {
        return is_review;
    }

    public boolean isVip() {
        return vip;
    }

    public TopGoodsBean getTop_goods() {
        return top_goods;
    }

    public TopGoodsBean getRecommend_goods() {
        return recommend_goods;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    /**
     * 推荐商品：type 0 不显示，1 金币，2 VIP
     */
    public static class TopGoodsBean implements Parcelable {
        private int id;
        private int type;
        private String title;
        private String discount;
        /**
         * gold, discount and the two prices are strings, while id, type and gift_gold are ints.
         * The Parcel methods use writeString or writeInt, and readString or readInt, to match each
         * type.
         */
        private String gold;
        private int gift_gold;
        private String real_price;
        private String price;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        /**
         * This is the only setter, so title is the one field a caller can overwrite after parsing.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getDiscount() {
            return discount;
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

        public String getPrice() {
            return price;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is id, type, title, discount, gold, gift_gold, real_price, price.
            // The constructor below must read in the same order with the same types; swapping a
            // writeInt and a writeString would misread every field after it.
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(title);
            dest.writeString(discount);
            dest.writeString(gold);
            dest.writeInt(gift_gold);
            dest.writeString(real_price);
            dest.writeString(price);
        }

        /**
         * Rebuilds a goods object from a Parcel in the writer's order. It is protected, so outside
         * code goes through CREATOR.
         */
        protected TopGoodsBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            title = in.readString();
            discount = in.readString();
            gold = in.readString();
            gift_gold = in.readInt();
            real_price = in.readString();
            price = in.readString();
        }

        /**
         * Android uses this static CREATOR to unparcel; newArray only allocates an empty typed
         * array.
         */
        public static final Creator<TopGoodsBean> CREATOR = new Creator<TopGoodsBean>() {
            @Override
            public TopGoodsBean createFromParcel(Parcel in) {
                return new TopGoodsBean(in);
            }

            @Override
            public TopGoodsBean[] newArray(int size) {
                return new TopGoodsBean[size];
            }
        };
    }
}
