/*
 * Holds the common auth parameter of every request as eight String fields; since the field names
 * are the JSON keys, renaming a field renames the key the server receives.
 */
package com.peldevia.cartoon.network.interceptor;

/**
 * 每个请求的公共参数 auth，字段名即 json 的键
 */
public class AuthData {
    private String imei;
    private String os;
    private String os_version;
    private String app_version;
    /**
     * Kept as a String, so a timestamp must be formatted before it is set.
     */
    private String time_stamp;
    private String channel;
    /**
     * uid and token stay null until set; a Gson serializer with default settings leaves null
     * fields out of the JSON.
     */
    private String uid;
    private String token;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
