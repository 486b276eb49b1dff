/*
 * Wraps the event list. Each event bean carries the server's image, route, title and ended flag,
 * plus a transient image slot the client fills later. This class only exposes url and is_end
 * through getters and never acts on them.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 热门活动 getHotEvents 的返回
 */
public class HotEventData extends BaseHttpData {
    private List<EventBean> event;

    public List<EventBean> getEvent() {
        return event;
    }

    /**
     * 一个活动，url 为点击后的路由，is_end 为已结束
     */
    public static class EventBean {
        private String img;
        private String url;
        private String title;
        private boolean is_end;
        /**
         * This field is transient and stays null until setMyGlideUrlData runs, so default
         * serialization leaves it out.
         */
        private transient MyGlideUrlData myGlideUrlData;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_end() {
            return is_end;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return myGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            this.myGlideUrlData = myGlideUrlData;
        }
    }
}
