/*
 * Shared code and msg fields that every response class here extends; both are plain mutable fields
 * that default to 0 and null.
 */
package com.peldevia.cartoon.base;

/**
 * 所有接口返回的公共部分：code 为 NetWorkApi.ACCESS_CODE_SUCCESS 时成功，否则 msg 为错误说明
 */
public class BaseHttpData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
