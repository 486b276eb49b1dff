package com.peldevia.cartoon.network;

import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.network.interceptor.AddParamsInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口定义。每个接口都是对 api 的表单 POST，头部 opt 为操作名，AddParamsInterceptor
 * 把参数整理为 opt、auth、info、sign 四个字段
 */
public class NetWorkApi {

    public static final int ACCESS_CODE_SUCCESS = 1;

    /**
     * 服务器地址，可用系统属性 cartoon.server 设置，默认本机
     */
    public static final String BASE_URL = System.getProperty("cartoon.server", "http://localhost:8760/");

    private static Api sApi;

    public static synchronized Api getApi() {
        if (sApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AddParamsInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            sApi = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return sApi;
    }

    public interface Api {

        @POST("api")
        @Headers("opt: getBaseInfo")
        Observable<BaseInfoData> getBaseInfo();

        @POST("api")
        @Headers("opt: getUserInfo")
        Observable<LoginData> getUserInfo();
    }
}
