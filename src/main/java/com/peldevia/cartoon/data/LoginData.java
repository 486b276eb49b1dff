/*
 * Holds the user's session and account state from the server. uid, token, account, acc_modified,
 * vip_date and gold have setters, so the client can patch a cached copy without a new response.
 * acc, pwd, is_reg, is_auto, bind_mobile and qd can only come from the response. gold and vip_date
 * are strings, so any arithmetic or date comparison needs parsing by the caller.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 登录、注册和 getUserInfo 的返回，登录后保存在 AppConfig
 */
public class LoginData extends BaseHttpData {
    private String uid;
    private String token;
    private String account;
    /**
     * 手机号登录自动注册时生成的账号和密码
     */
    private String acc;
    private String pwd;
    private boolean is_reg;
    private boolean is_auto;
    /**
     * This is the only flag with a setter, so it is the one flag the client can change locally.
     */
    private boolean acc_modified;
    private boolean bind_mobile;
    /**
     * 今天是否已签到
     */
    private boolean qd;
    private String vip_date;
    /**
     * The gold amount is kept as a string rather than a number, and it is null when absent.
     */
    private String gold;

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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAcc() {
        return acc;
    }

    public String getPwd() {
        return pwd;
    }

    public boolean isIs_reg() {
        return is_reg;
    }

    public boolean isIs_auto() {
        return is_auto;
    }

    public boolean isAcc_modified() {
        return acc_modified;
    }

    public void setAcc_modified(boolean acc_modified) {
        this.acc_modified = acc_modified;
    }

    public boolean isBind_mobile() {
        return bind_mobile;
    }

    public boolean isQd() {
        return qd;
    }

    public String getVip_date() {
        return vip_date;
    }

    public void setVip_date(String vip_date) {
        this.vip_date = vip_date;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
