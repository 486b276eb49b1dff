/*
 * Declares every server call as a Retrofit method and builds one shared implementation on demand.
 * getApi assembles an OkHttp client with AddParamsInterceptor and 15 second timeouts, then
 * Retrofit with Gson for response bodies and the RxJava adapter for return values. Each method
 * yields an rx Observable whose request runs only when subscribed, normally by NetworkUtil.send,
 * which checks the returned code against ACCESS_CODE_SUCCESS. All methods post to the same path
 * and are told apart by the opt header.
 */
package com.peldevia.cartoon.network;

import com.peldevia.cartoon.activity.ShareActivityActivityData;
import com.peldevia.cartoon.adapter.EveryDayUpdateData;
import com.peldevia.cartoon.adapter.RechargeListData;
import com.peldevia.cartoon.adapter.SearchHintAdapterData;
import com.peldevia.cartoon.adapter.TodayUpdateAdapterData;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.base.BillRecordsData;
import com.peldevia.cartoon.base.DetailCapterData;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.BasicResultData;
import com.peldevia.cartoon.data.BookListDetailData;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.data.BooklistData;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.data.CartoonDetailData;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.data.CheckOrderData;
import com.peldevia.cartoon.data.CompleteBookData;
import com.peldevia.cartoon.data.EveryDaySignData;
import com.peldevia.cartoon.data.ExchargeResultData;
import com.peldevia.cartoon.data.GetAnotherRecommanBean;
import com.peldevia.cartoon.data.HotEventData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.MakeOrderData;
import com.peldevia.cartoon.data.MyTicketData;
import com.peldevia.cartoon.data.ReportTypeData;
import com.peldevia.cartoon.data.ShareRewardData;
import com.peldevia.cartoon.data.VipAreaData;
import com.peldevia.cartoon.network.interceptor.AddParamsInterceptor;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口定义。每个接口都是对 api 的表单 POST，头部 opt 为操作名，表单字段为参数；
 * AddParamsInterceptor 把参数整理为 opt、auth、info、sign 四个字段
 */
public class NetWorkApi {

    /**
     * NetworkUtil compares BaseHttpData.getCode() with this value: equal goes to onSuccess,
     * anything else goes to onFail with the server's msg.
     */
    public static final int ACCESS_CODE_SUCCESS = 1;

    /**
     * 服务器地址，可用系统属性 cartoon.server 设置，默认本机
     */
    public static final String BASE_URL = System.getProperty("cartoon.server", "http://localhost:8760/");

    /**
     * Null until the first getApi call, then reused for the life of the process.
     */
    private static Api sApi;

    /**
     * Synchronized so that two threads calling it first at the same moment still create a single
     * instance. BASE_URL is read once when the class loads, so a later change to the system
     * property has no effect, and Retrofit rejects a base URL that does not end with a slash.
     */
    public static synchronized Api getApi() {
        if (sApi == null) {
            // A timeout surfaces as an IOException, which NetworkUtil reports as
            // CODE_NETWORK_ERROR rather than throwing.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new AddParamsInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // The Gson converter maps each JSON body onto the declared data class by field name; a
            // body that does not fit raises a JsonParseException, which NetworkUtil also turns
            // into CODE_NETWORK_ERROR.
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

        // ---------------- 配置 ----------------

        @POST("api")
        @Headers("opt: getBaseInfo")
        Observable<BaseInfoData> getBaseInfo();

        // ---------------- 账号 ----------------

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: login")
        Observable<LoginData> login(@Field("account") String account, @Field("password") String password);

        /**
         * isAuto goes out as "true" or "false", not as 1 or 0.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: register")
        Observable<LoginData> register(@Field("account") String account, @Field("password") String password, @Field("is_auto") boolean isAuto);

        /**
         * Sends phone and code; the response is LoginData, the same type login and register
         * return.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: registerByPhone")
        Observable<LoginData> registerByPhone(@Field("phone") String phone, @Field("code") String code);

        /**
         * Sends no fields of its own; NormalUtil.updateUserLevel calls it and keeps the local
         * account, uid and token over whatever it returns.
         */
        @POST("api")
        @Headers("opt: getUserInfo")
        Observable<LoginData> getUserInfo();

        /**
         * registerByPhone, bindPhone and forgetPassword each take this phone together with a code
         * field.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getSmsCode")
        Observable<BaseHttpData> getSmsCode(@Field("phone") String phone);

        /**
         * Returns only BaseHttpData, so success is judged by its code alone.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: bindPhone")
        Observable<BaseHttpData> bindPhone(@Field("phone") String phone, @Field("code") String code);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: forgetPassword")
        Observable<BaseHttpData> forgetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: changePassword")
        Observable<BaseHttpData> changePassword(@Field("password") String password);

        /**
         * Sends the new name under the key account, the same key login and register use.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: changeUserName")
        Observable<BaseHttpData> changeUserName(@Field("account") String account);

        /**
         * @param type   推送通道，1 为友盟
         * @param pushId 设备号，"clear" 表示退出登录时清除
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: setPushId")
        Observable<BaseHttpData> setPushId(@Field("type") int type, @Field("push_id") String pushId);

        // ---------------- 首页 ----------------

        @POST("api")
        @Headers("opt: getRecommand")
        Observable<CartoonRecommandListData> getRecommand();

        /**
         * page is an int here while most paged calls take page_index as a String; both reach the
         * server as decimal text.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getAnotherRecommand")
        Observable<GetAnotherRecommanBean> getAnotherRecommand(@Field("recommend_id") String recommendId, @Field("page") int page);

        /**
         * @param type 1 到 4 四种排行
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getSortList")
        Observable<CartoonTypeListData> getSortList(@Field("page_index") String page, @Field("page_size") String pageSize, @Field("type") String type);

        /**
         * 分类筛选，参数见 CustomRecommandScreenView.Params.toHashMap
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: search")
        Observable<CartoonTypeListData> search(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getSearchHint")
        Observable<SearchHintAdapterData> getSearchHint(@Field("keyword") String keyword);

        /**
         * Returns BookcaseData, the same type as getReadHistory, getLoveList and getMyBuy.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: searchCartoon")
        Observable<BookcaseData> searchCartoon(@Field("keyword") String keyword, @Field("page_index") String page, @Field("page_size") String pageSize);

        /**
         * 书架里今天更新的漫画
         */
        @POST("api")
        @Headers("opt: getTodayUpdate")
        Observable<TodayUpdateAdapterData> getTodayUpdate();

        // ---------------- 书单、活动、更新、VIP、完结 ----------------

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getbookList")
        Observable<BooklistData> getbookList(@Field("page_index") String page, @Field("page_size") int pageSize);

        /**
         * recommend_id is sent next to the book list id; getAnotherRecommand takes a field of the
         * same name.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getBookListDetail")
        Observable<BookListDetailData> getBookListDetail(@Field("id") String id, @Field("recommend_id") String recommandId);

        @POST("api")
        @Headers("opt: getHotEvents")
        Observable<HotEventData> getHotEvents();

        /**
         * @param date yyyy-MM-dd
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getEveryDayUpdateBooks")
        Observable<EveryDayUpdateData> getEveryDayUpdateBooks(@Field("date") String date);

        /**
         * All three values are Strings, so callers format numbers themselves, e.g. page_index "1"
         * and page_size "20".
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getVipArea")
        Observable<VipAreaData> getVipArea(@Field("type") String type, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

        /**
         * Same parameter shape as getVipArea; only the opt header and result type differ.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getCompleteBooks")
        Observable<CompleteBookData> getCompleteBooks(@Field("type") String type, @Field("page_index") String pageIndex, @Field("page_size") String pageSize);

        // ---------------- 漫画和章节 ----------------

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getCartoonBaseInfo")
        Observable<CartoonInfoData> getCartoonBaseInfo(@Field("bid") String bid);

        /**
         * @param order 1 正序，2 倒序
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getChapterById")
        Observable<CartoonChapterListData> getChapterById(@Field("bid") String bid, @Field("page_index") String pageIndex, @Field("page_size") String pageSize, @Field("order") String order);

        /**
         * Takes the same bid and order as getChapterById but no paging fields.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getCapterTotal")
        Observable<DetailCapterData> getCapterTotal(@Field("bid") String bid, @Field("order") String order);

        /**
         * @param type 0 本章，1 上一章，2 下一章
         * @param buy  1 需要时直接购买
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: readCartoon")
        Observable<CartoonDetailData> readCartoon(@Field("cid") String cid, @Field("type") String type, @Field("buy") String buy);

        /**
         * Returns plain BaseHttpData, so Gson drops any content beyond what BaseHttpData declares.
         */
        @POST("api")
        @Headers("opt: getReadCartoonAdvertisement")
        Observable<BaseHttpData> getReadCartoonAdvertisement();

        /**
         * Adds one bid at a time, whereas deleteLove removes several in one request.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: addLove")
        Observable<BaseHttpData> addLove(@Field("bid") String bid);

        /**
         * @param bids 逗号分隔
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: deleteLove")
        Observable<BaseHttpData> deleteLove(@Field("bids") String bids);

        /**
         * bid is an int here though other calls take it as a String; both arrive as the same
         * decimal text, e.g. 42 and "42".
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: giveScoreToCartoon")
        Observable<BaseHttpData> giveScoreToCartoon(@Field("bid") int bid, @Field("score") int score);

        /**
         * Parameterless; its ReportTypeData result is separate from reportMessage, which sends a
         * bid and a type_id.
         */
        @POST("api")
        @Headers("opt: getReportType")
        Observable<ReportTypeData> getReportType();

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: reportMessage")
        Observable<BaseHttpData> reportMessage(@Field("bid") String bid, @Field("type_id") String typeId);

        // ---------------- 书架 ----------------

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getReadHistory")
        Observable<BookcaseData> getReadHistory(@Field("page_index") String page, @Field("page_size") String pageSize);

        /**
         * @param cids 逗号分隔
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: deleteHistory")
        Observable<BaseHttpData> deleteHistory(@Field("cids") String cids);

        /**
         * Paged like getReadHistory, with page_index and page_size as Strings.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getLoveList")
        Observable<BookcaseData> getLoveList(@Field("page_index") String page, @Field("page_size") String pageSize);

        /**
         * Same paging fields and result type as getLoveList and getReadHistory.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getMyBuy")
        Observable<BookcaseData> getMyBuy(@Field("page_index") String page, @Field("page_size") String pageSize);

        // ---------------- 福利 ----------------

        @POST("api")
        @Headers("opt: signIn")
        Observable<EveryDaySignData> signIn();

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getVipTickets")
        Observable<MyTicketData> getVipTickets(@Field("page_index") String pageIndex, @Field("page_size") String pageSize);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: useTickets")
        Observable<BasicResultData> useTickets(@Field("ticket_type") String ticketType, @Field("entity_id") String entityId);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: exchargeKey")
        Observable<ExchargeResultData> exchargeKey(@Field("key") String key);

        @POST("api")
        @Headers("opt: getShareInfo")
        Observable<ShareActivityActivityData> getShareInfo();

        /**
         * Paged the same way as the bookcase lists, with String page_index and page_size.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getShareReward")
        Observable<ShareRewardData> getShareReward(@Field("page_index") String page, @Field("page_size") String pageSize);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getZhangdan")
        Observable<BillRecordsData> getZhangdan(@Field("page_index") String page, @Field("page_size") String pageSize);

        // ---------------- 充值 ----------------

        @POST("api")
        @Headers("opt: getGoodsList")
        Observable<RechargeListData> getGoodsList();

        /**
         * The payment order calls differ only in opt header and goods_id type, and all return
         * MakeOrderData, so result handling can be shared.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getAlipayOrder")
        Observable<MakeOrderData> getAlipayOrder(@Field("goods_id") String goodsId);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getAlipayOrderH5")
        Observable<MakeOrderData> getAlipayOrderH5(@Field("goods_id") String goodsId);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getPaypalOrder")
        Observable<MakeOrderData> getPaypalOrder(@Field("goods_id") String goodsId);

        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getStripeOrder")
        Observable<MakeOrderData> getStripeOrder(@Field("goods_id") String goodsId);

        /**
         * goods_id is an int here and in getYuebaoOrder, and a String in the other order calls.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: makeAibeiOrderInfo")
        Observable<MakeOrderData> makeAibeiOrderInfo(@Field("goods_id") int goodsId);

        /**
         * @param channel aliwap 支付宝，wxhtml 微信
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: getYuebaoOrder")
        Observable<MakeOrderData> getYuebaoOrder(@Field("goods_id") int goodsId, @Field("channel") String channel);

        /**
         * Only the order id is sent, and each call is a single check, so waiting for a final
         * status means calling again.
         */
        @FormUrlEncoded
        @POST("api")
        @Headers("opt: checkOrderStatus")
        Observable<CheckOrderData> checkOrderStatus(@Field("order_id") String orderId);
    }
}
