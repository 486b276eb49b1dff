/*
 * Rewrites each outgoing request body into a form of four fields: opt, auth, info and sign.
 * addParam turns the original form fields into a JSON info string, or takes a prebuilt one when
 * the splice header is set. It then refreshes the shared authData with time, uid and token, and
 * signs the auth fields, opt and info together. The new form replaces the body, while the method
 * and headers come from the original request.
 */
package com.peldevia.cartoon.network.interceptor;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.a26c.android.frame.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.MyApplication;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 添加公参
 */
public class AddParamsInterceptor implements Interceptor {

    /**
     * Holds device fields set once in the constructor and per-request fields (time, uid, token)
     * that each addParam call overwrites. It is serialized as auth and also hashed into sign, so
     * both must read the same values.
     */
    private AuthData authData = new AuthData();

    public AddParamsInterceptor() {
        authData.setImei(MyApplication.getInstance().getIMEI());
        authData.setOs("android");
        authData.setOs_version(Build.MODEL + "," + Build.VERSION.RELEASE);
        authData.setApp_version("3.8.1");
        authData.setChannel("huawei_com.pot.atocartoon");
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(addParam(chain.request()));
    }

    // One request at a time: the shared authData is set, sent and signed as one step.
    private synchronized Request addParam(Request request) {
        Request.Builder builder = request.newBuilder();
        FormBody.Builder paramsBuilder = new FormBody.Builder();

        JsonObject infoObject = new JsonObject();
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {//获取POST的所有参数值
                // A repeated field name overwrites the earlier value in the JSON object, so only
                // the last one is kept.
                infoObject.addProperty(formBody.name(i), formBody.value(i));
            }
        }
        StringBuilder infoBuilder = new StringBuilder(new GsonBuilder().disableHtmlEscaping().create().toJson(infoObject));


        //添加外部定义的info 拼接该info的json字符串
        if (!TextUtils.isEmpty(request.header("splice")) && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            // With splice set, the first form value is used as info exactly as given and every
            // other field is dropped. An empty form throws instead.
            if (body.size() > 0) {
                infoBuilder = new StringBuilder(body.value(0));
            } else {
                throw new RuntimeException("需要传一个拼接好的info参数json字符串");
            }
        }

        String info = infoBuilder.toString();
        // An empty JSON object, such as from a request with no form body, is sent and signed as an
        // empty info.
        if (info.equals("{}")) {
            info = "";
        }
        //公共参数赋值
        authData.setTime_stamp(getCurrentTime(System.currentTimeMillis() + AppConfig.getInstance().getServiceTime()));
        authData.setUid(AppConfig.getUid());
        authData.setToken(AppConfig.getToken());

        String opt = "";
        if (!TextUtils.isEmpty(request.header("opt"))) {
            opt = request.header("opt");
        }

        // opt is added without further encoding, so the header value is sent as given.
        paramsBuilder.addEncoded("opt", opt);
        // auth and info are JSON text, which can hold '%' and '+': they are form-encoded.
        paramsBuilder.add("auth", new Gson().toJson(authData));
        paramsBuilder.add("info", info);
        paramsBuilder.addEncoded("sign", getSign(authData, opt, info));
        //拼接request
        builder.method(request.method(), paramsBuilder.build());

        return builder.build();
    }


    /**
     * The signature is the uppercased MD5 of the auth fields, a fixed text, opt and info, joined
     * with no separators in exactly this order. Changing the order or the fields changes every
     * sign.
     */
    private String getSign(AuthData authData, String opt, String info) {
        StringBuilder builder = new StringBuilder();
        builder.append(authData.getImei()).append(authData.getOs()).append(authData.getOs_version()).append(authData.getApp_version())
                .append(authData.getTime_stamp()).append(authData.getChannel()).append(authData.getUid()).append(authData.getToken())
                .append("YOUR_SIGN_SECRET")
                .append(opt).append(info);

        return CommonUtils.MD5(builder.toString()).toUpperCase();
    }


    /**
     * 获取时间
     */
    private static String getCurrentTime(long timeStamp) {
        // Formats the server-adjusted time (System.currentTimeMillis() plus AppConfig's service
        // time offset) as 14 digits from year down to second, in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return df.format(new Date(timeStamp));
    }

}
