/*
 * Wraps the WeChat open SDK's IWXAPI in a lazily created singleton for login, web-page and image
 * sharing, and payment. The instance registers the app id once and sends every request through
 * mApi.sendReq. Each share method first checks that WeChat is installed, showing a toast and
 * returning if it is not, and records the chosen scene in mCurrentShareScene for later callers of
 * getCurrentShareScene. Web-page sharing builds its message on a background RxJava thread, where
 * the thumbnail may have to be downloaded.
 */
package com.peldevia.cartoon.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.data.PayData;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WxHandle {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String TYPE_LOGIN = "leo_Login_wx";
    public static final String TYPE_COMMON_SHARE = "leo_wx_common_share";
    private static WxHandle sInstance = null;
    public static final String WX_SESSION = "wxsession";
    public static final String WX_TIMELINE = "wxtimeline";
    /**
     * Holds WX_SESSION or WX_TIMELINE for the most recent share; it is null until a share has been
     * sent.
     */
    private String mCurrentShareScene;
    private IWXAPI mApi;

    /**
     * Double-checked creation: the inner check stops two threads that both passed the outer check
     * from each building an instance.
     */
    public static WxHandle getInstance() {
        if (null == sInstance) {
            synchronized (WxHandle.class) {
                if (null == sInstance) {
                    sInstance = new WxHandle();
                }
            }
        }
        return sInstance;
    }

    /**
     * The API is created with the application instance, so the singleton holds no activity
     * context.
     */
    private WxHandle() {
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), WX_APP_ID);
            mApi.registerApp(WX_APP_ID);
        }
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * Swaps the bitmap and image URL into the order of the full overload and tags the request with
     * TYPE_COMMON_SHARE; type is a SendMessageToWX scene constant.
     */
    public void sendShare(Context context, String webUrl, String title, String desc, Bitmap bitmap,
                          String imageUrl, int type) {
        sendShare(context, webUrl, title, desc, imageUrl, bitmap, type, TYPE_COMMON_SHARE);
    }

    /**
     * The TYPE_LOGIN transaction distinguishes this request from share requests, which carry
     * TYPE_COMMON_SHARE or the caller's shareType.
     */
    public void sendLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        req.transaction = TYPE_LOGIN;
        mApi.sendReq(req);
    }

    /**
     * 发送分享消息到微信
     *
     * @param bitmap 图片
     */
    public void sendShare(final Context context, final String webUrl, final String title,
                          final String desc, String imgUrl, Bitmap bitmap, final int type,
                          final String shareType) {
        if (!isAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }

        final WXWebpageObject webShareObject = new WXWebpageObject();
        webShareObject.webpageUrl = webUrl;

        // subscribeOn(io) moves the emission off the caller's thread and observeOn(newThread)
        // delivers it, so call runs on a new thread. A null or empty imgUrl reaches
        // downloadBitmap, which falls back to the logo.
        Observable.just(imgUrl).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.io()).subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String s) {

                        WXMediaMessage wxMediaMessage = new WXMediaMessage(webShareObject);
                        // A supplied bitmap wins over the URL: the square helper receives the
                        // bitmap and its height, and the result is compressed with an argument of
                        // 50 into thumbData.
                        if (bitmap != null) {
                            Bitmap newBitmap = NormalUtil.centerSquareScaleBitmap(bitmap,
                                                                                  bitmap.getHeight());
                            // 压缩图片
                            byte[] compress = NormalUtil.compress(newBitmap, 50);
                            wxMediaMessage.thumbData = compress;
                        } else {
                            wxMediaMessage.setThumbImage(downloadBitmap(s));
                        }

                        wxMediaMessage.title = title;
                        wxMediaMessage.description = desc;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = shareType;
                        req.message = wxMediaMessage;
                        req.scene = type;

                        // Both branches send the same request; only the recorded scene differs,
                        // with WXSceneSession giving WX_SESSION and any other type giving
                        // WX_TIMELINE.
                        if (type == SendMessageToWX.Req.WXSceneSession) {
                            mApi.sendReq(req);
                            mCurrentShareScene = WX_SESSION;
                        } else {
                            mApi.sendReq(req);
                            mCurrentShareScene = WX_TIMELINE;
                        }
                    }
                });
    }

    /**
     * 分享图片到微信
     *
     * @param imgPath  图片所在路径
     * @param isFriend 是否分享到朋友圈，true代表分享到朋友圈，false代表分享到朋友
     */
    public void sendImageToWx(String imgPath, boolean isFriend) {
        if (!isAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        // The image object refers to the file by its path; the bitmap decoded from the same file
        // is used only to build the thumbnail.
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgPath);
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        sendImage(isFriend, bitmap, imgObj);
    }

    /**
     * 分享图片到微信
     *
     * @param bitmap   图片对象
     */
    public void sendImageToWx(Bitmap bitmap, boolean isFriend) {
        if (!isAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        sendImage(isFriend, bitmap, imgObj);
    }

    /**
     * The thumbnail is a filtered 40 by 40 scale of the bitmap. The caller's bitmap is recycled
     * right afterwards and must not be drawn again. When isFriend is true the image goes to the
     * timeline; otherwise it goes to a chat session.
     */
    private void sendImage(boolean isFriend, Bitmap bitmap, WXImageObject imgObj) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 40, 40, true);
        bitmap.recycle();
        msg.thumbData = NormalUtil.bitmapToBytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxHandle.TYPE_COMMON_SHARE;
        req.message = msg;
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mCurrentShareScene = isFriend ? WX_TIMELINE : WX_SESSION;
        mApi.sendReq(req);
    }

    /**
     * 下载图片
     */
    private Bitmap downloadBitmap(String imgLink) {
        Bitmap icon;
        int defaultLogo = Constants.getLogo();
        if (TextUtils.isEmpty(imgLink)) {
            icon = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                                                defaultLogo);
        } else {
            icon = NormalUtil.downloadBitmap(imgLink);
            if (null == icon) {
                icon = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(),
                                                    defaultLogo);
            }
        }
        return icon;
    }

    /**
     * Every field except the app id and the fixed package value comes from server-supplied pay
     * data, including the signature, which is already computed. Unlike sharing, this sends without
     * checking that WeChat is installed.
     */
    public void sendWxPay(PayData payData) {
        PayReq req = new PayReq();
        req.appId = WX_APP_ID; // 应用ID
        req.partnerId = payData.getData().getPartnerId(); // 商户号
        req.prepayId = payData.getData().getPrepay_id(); // 预支付id
        req.packageValue = "Sign=WXPay"; // 固定的玩意
        req.nonceStr = payData.getData().getNonceStr(); // 随机字符
        req.timeStamp = payData.getData().getTimeStamp(); // 时间戳
        req.sign = payData.getData().getPaySign(); // 已经计算好的签名信息
        WxHandle.getInstance().getApi().sendReq(req);
    }

    private boolean isAppInstalled() {
        return mApi.isWXAppInstalled();
    }


    public String getCurrentShareScene() {
        return mCurrentShareScene;
    }
}
