/*
 * Drives the recharge screens end to end against the local server: each test logs in or registers
 * an account, reaches the coin or VIP page from the profile tab or by launching it, taps goods and
 * pay methods, and then checks the orders the server stores, the balances and VIP dates it keeps,
 * and what the pages show. The private helpers chain in a fixed order: open the page, wait for its
 * four goods rows, open the pay dialog from a goods row's price, pick a method, submit, take the
 * order with newOrder, then leavePayPage hands the pay page's result back so the recharge page
 * checks the order status. Server settings such as the base info pay types are changed through
 * payTypes before a page loads them.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonParser;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.recharge.AibeiH5Activity;
import com.peldevia.cartoon.activity.recharge.AliH5Activity;
import com.peldevia.cartoon.activity.recharge.PaypalWebActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.recharge.StripeWebActivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.data.PayTypeAdapterData;
import com.peldevia.cartoon.adapter.PayTypeAdapter;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.util.NormalUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/** Coin and VIP recharge: goods, pay methods, orders and their status on the stand-in server. */
public class RechargeTest extends AppTest {

    @Test
    public void theRechargePageShowsGoodsHeaderFaqAndTheBaseInfoPayMethods() {
        // The account starts with 50 coins, which the balance line shows; with no VIP date the VIP
        // line shows the open-VIP string instead of an expiry.
        loggedIn("buyer01");
        RechargeAcitivity page = rechargeFromProfile(startApp());

        assertEquals("50", text(page, R.id.jinbiTextView));
        assertEquals(page.getString(R.string.open_vip), text(page, R.id.vipTimeTextView));
        RecyclerView goods = page.findViewById(R.id.recyclerView);
        // The four goods rows flatten into one list of texts, so a row without a bonus, discount
        // or badge contributes fewer entries; the first row gives only its coins and price.
        assertEquals(Arrays.asList("300", "￥30", "600", "+送60金币", "￥48", "8折", "推荐", "1000", "+送150金币", "￥98", "神秘礼包",
                "2000", "+送400金币", "￥198"), texts(goods));
        RecyclerView faq = page.findViewById(R.id.questionRecyclerView);
        assertEquals(5, faq.getChildCount());
        // FAQ rows start collapsed; tapping the first expands it so that its answer becomes the
        // second text of the list.
        tap(faq, row(faq, 0));
        assertTrue(texts(faq).get(1).startsWith("·金币是本平台推出的虚拟货币"));

        // The second goods (600 coins plus 60, ￥48) is chosen through its price view, and the
        // dialog's title line repeats that goods and price.
        tap(goods, row(goods, 1).findViewById(R.id.price));
        Dialog dialog = latestDialog();
        assertEquals(Arrays.asList("选择支付方式", "×", "充值600金币(+送60金币)", "￥48", "Stripe", "PayPal", "支付宝", "支付宝", "确认支付"),
                texts(dialog.getWindow().getDecorView()));
        RecyclerView methods = dialog.findViewById(R.id.recyclerView);
        // After tapping row 1 exactly one method must be selected, which is checked on the adapter
        // data rather than on the views.
        tap(methods, row(methods, 1));
        List<Boolean> selected = new ArrayList<>();
        for (PayTypeAdapterData data : ((PayTypeAdapter) methods.getAdapter()).getData()) {
            selected.add(data.isSelected());
        }
        assertEquals(Arrays.asList(false, true, false, false), selected);
        // Closing the dialog must create no order on the server; the VIP layout then leads to the
        // VIP page.
        dialog.findViewById(R.id.closeImageView).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(server.store.orders.isEmpty());
        page.findViewById(R.id.vipLayout).performClick();
        opened(RechargeVipActivity.class);
    }

    @Test
    public void aPaidCoinOrderIsCreditedAndItsGiftComicAnnounced() {
        loggedIn("buyer02");
        HomepageActivity home = startApp();
        RechargeAcitivity page = rechargeFromProfile(home);
        RecyclerView goods = page.findViewById(R.id.recyclerView);
        // Row 2 is the 1000 coin goods with 150 bonus coins, goods id 3 on the server; 50 + 1000 +
        // 150 gives the 1200 expected after payment.
        tap(goods, row(goods, 2).findViewById(R.id.price));
        // No method is tapped, so the first one, Stripe, is the one used and the server records a
        // getStripeOrder order.
        latestDialog().findViewById(R.id.submitButton).performClick();
        Store.Order order = newOrder(1);
        assertEquals("getStripeOrder", order.opt);
        assertEquals(3, order.goods.get("id").getAsInt());
        // The order is marked paid on the server before the pay page is left, so the status check
        // that follows the return finds it paid.
        assertTrue(server.markPaid(order.id));
        leavePayPage(page, StripeWebActivity.class, order.id);

        waitUntil(() -> "1200".equals(text(page, R.id.jinbiTextView)));
        // The success tip is the second-to-last dialog shown and the gift comic dialog the last;
        // the gift comic is put on the server shelf under id 4.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(Arrays.asList("提示", "金币已经装入您口袋中了哦~", "确定"), texts(shown.get(shown.size() - 2).getWindow().getDecorView()));
        Dialog gift = shown.get(shown.size() - 1);
        assertEquals("《深渊旅人》", ((TextView) gift.findViewById(R.id.name)).getText().toString());
        assertEquals(1200.0, serverUser().gold, 0);
        assertTrue(serverUser().shelf.containsKey("4"));
        // The profile row of the home screen underneath also shows the new balance.
        assertEquals("金币:1200", ((com.a26c.android.frame.widget.CommonMenu) home.findViewById(R.id.chongzhiCommonItem)).getRightTextView().getText().toString());

        // The gift dialog's button finishes the recharge page and leaves the home fragment tagged
        // 0 shown.
        gift.findViewById(R.id.button).performClick();
        idle();
        assertTrue(page.isFinishing());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("0").isHidden());
    }

    @Test
    public void anUnpaidOrderIsCheckedThreeTimesThenFailsAndTheCallerStillGetsOk() {
        RechargeAcitivity page = rechargeDirectly("buyer03");
        RecyclerView goods = page.findViewById(R.id.recyclerView);
        tap(goods, row(goods, 0).findViewById(R.id.price));
        RecyclerView methods = latestDialog().findViewById(R.id.recyclerView);
        // First goods and the PayPal row, so the order is a getPaypalOrder that is never paid.
        tap(methods, row(methods, 1));
        latestDialog().findViewById(R.id.submitButton).performClick();
        Store.Order order = newOrder(1);
        assertEquals("getPaypalOrder", order.opt);
        // Uptime is read before leaving the pay page so the wait for the failure dialog can be
        // measured.
        long left = SystemClock.uptimeMillis();
        leavePayPage(page, PaypalWebActivity.class, order.id);

        // Right after the return a status dialog with a cancel button shows while the order is
        // queried.
        assertEquals(Arrays.asList("提示", "正在查询订单状态，请稍候...", "取消"), texts(latestDialog().getWindow().getDecorView()));
        waitUntil(() -> texts(latestDialog().getWindow().getDecorView()).contains("购买失败"));
        // The failure dialog must come no sooner than six seconds of uptime after leaving, so the
        // status is not settled by the first query.
        assertTrue(SystemClock.uptimeMillis() - left >= 6000);
        assertEquals(Arrays.asList("购买失败", "订单尚未支付", "取消", "重新购买"), texts(latestDialog().getWindow().getDecorView()));
        // The order stays unpaid and the balance stays at the starting 50.
        assertFalse(order.paid);
        assertEquals(50.0, serverUser().gold, 0);

        // Even after a failed payment the back button finishes the page with RESULT_OK for
        // whatever started it.
        page.findViewById(R.id.backImageView).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void everyPayMethodCreatesItsOrderAndOpensItsPageAndAppMethodsNeedTheApp() {
        // All nine pay types are offered, and the dialog rows come in the order that the opts and
        // pages arrays below follow.
        payTypes("[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]");
        RechargeAcitivity page = rechargeDirectly("buyer04");
        // Rows 2, 3 and 6 need an installed app; with no such package each shows its own toast and
        // creates no order.
        assertEquals("您未安装支付宝客户端，请安装后重试", pay(page, 2));
        assertEquals("您未安装微信，请安装后重试", pay(page, 3));
        assertEquals("您未安装微信客户端，请安装后重试", pay(page, 6));
        assertTrue(server.store.orders.isEmpty());

        // Installing the Alipay and WeChat packages by name lets those rows go on to create
        // orders.
        shadowOf(page.getPackageManager()).installPackage(app("com.eg.android.AlipayGphone"));
        shadowOf(page.getPackageManager()).installPackage(app("com.tencent.mm"));
        // Row by row, the order type the server must record and the page the app must open; the
        // same order type can open different pages, and a null page marks the row that opens no
        // page.
        String[] opts = {"getStripeOrder", "getPaypalOrder", "getYuebaoOrder", "getYuebaoOrder", "getAlipayOrder", "makeAibeiOrderInfo",
                "makeAibeiOrderInfo", "getAlipayOrderH5"};
        List<Class<? extends Activity>> pages = Arrays.asList(StripeWebActivity.class, PaypalWebActivity.class, AliH5Activity.class,
                AibeiH5Activity.class, null, AibeiH5Activity.class, AibeiH5Activity.class, AliH5Activity.class);
        for (int i = 0; i < opts.length; i++) {
            pay(page, i);
            // Each pass adds one order, so pass i expects i + 1 orders and takes the newest.
            Store.Order order = newOrder(i + 1);
            assertEquals(opts[i], order.opt);
            if (pages.get(i) == null) {
                // the Alipay stand-in never pays: it answers as if the user cancelled
                waitUntil(() -> "您已取消支付".equals(latestToast()));
            } else {
                // Each web page must load the server's pay page for that order's id.
                waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                WebView web = opened(pages.get(i)).findViewById(R.id.webView);
                assertEquals(NetWorkApi.BASE_URL + "pay/" + order.id, shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void theDialogOffersOnlyTheBaseInfoMethodsAndWithoutAChoiceDoesNothing() {
        // With only type 5 in base info, the dialog lists PayPal alone.
        payTypes("[\"5\"]");
        RechargeAcitivity page = rechargeDirectly("buyer05");
        RecyclerView goods = page.findViewById(R.id.recyclerView);
        tap(goods, row(goods, 0).findViewById(R.id.price));
        assertEquals(Arrays.asList("PayPal"), texts(latestDialog().findViewById(R.id.recyclerView)));

        // An empty pay type list, picked up by relaunching the page, leaves the dialog with no
        // rows; submitting then keeps it open and makes no order.
        payTypes("[]");
        page = launchRecharge();
        goods = page.findViewById(R.id.recyclerView);
        tap(goods, row(goods, 0).findViewById(R.id.price));
        Dialog dialog = latestDialog();
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        dialog.findViewById(R.id.submitButton).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertTrue(server.store.orders.isEmpty());
    }

    @Test
    public void aGuestBuysVipFromTheProfileAndIsPromptedToSetAPassword() {
        // The account is registered as a guest and its login data is set directly, so no login
        // screen runs.
        AppConfig.setLoginData(NetWorkApi.getApi().register("guest06", NormalUtil.getPassword("secret1"), true).toBlocking().first());
        HomepageActivity home = startApp();
        profile(home).findViewById(R.id.becomeVipTextView).performClick();
        RechargeVipActivity page = opened(RechargeVipActivity.class);
        RecyclerView plans = page.findViewById(R.id.payRecyclerView);
        // The three VIP plans load after the page opens, and the button reads become-VIP while the
        // user has no VIP date.
        waitUntil(() -> plans.getChildCount() == 3);
        assertEquals("成为VIP", text(page, R.id.becomeVipTextView));
        assertEquals(Arrays.asList("VIP月卡", "VIP季卡", "VIP年卡"), Arrays.asList(text(plans.getChildAt(0), R.id.name),
                text(plans.getChildAt(1), R.id.name), text(plans.getChildAt(2), R.id.name)));
        // Picking the second plan, the quarterly card, puts its name into the pay dialog title; on
        // the server it is goods id 12.
        plans.getChildAt(1).performClick();
        idle();
        page.findViewById(R.id.submitTextView).performClick();
        assertEquals("充值VIP季卡", text(latestDialog().getWindow().getDecorView(), R.id.jinbiTextView));
        latestDialog().findViewById(R.id.submitButton).performClick();
        Store.Order order = newOrder(1);
        assertEquals(12, order.goods.get("id").getAsInt());
        assertTrue(server.markPaid(order.id));
        leavePayPage(page, StripeWebActivity.class, order.id);

        // Once the paid order is checked the button switches to renew, and the server's VIP date
        // lies between 89 and 91 days ahead, about the quarter's 90 days.
        waitUntil(() -> "续费VIP".equals(text(page, R.id.becomeVipTextView)));
        LocalDateTime vip = serverUser().vipDate;
        assertTrue(vip.isAfter(LocalDateTime.now().plusDays(89)) && vip.isBefore(LocalDateTime.now().plusDays(91)));
        assertEquals(150.0, serverUser().gold, 0);
        assertEquals("立即续费", text(page, R.id.submitTextView));
        // The time left is shown in days and hours; the pattern accepts 89 days 23 hours or 90
        // days 0 hours because seconds pass between payment and rendering.
        assertTrue(text(page, R.id.descTextView).matches("VIP：(89天23|90天0)小时后到期"));
        // The profile's VIP row shows the first eleven characters of the login data's VIP date
        // before the expiry word, so the login data was refreshed too.
        assertTrue(texts(profile(home).findViewById(R.id.vipCommonItem)).contains(AppConfig.getLoginData().getVip_date().substring(0, 11) + "到期"));
        // For a guest the success is followed by a prompt whose button opens the change-password
        // page.
        Dialog prompt = latestDialog();
        assertEquals(Arrays.asList("VIP充值成功", "修改账号密码"), Arrays.asList(texts(prompt.getWindow().getDecorView()).get(0),
                text(prompt.getWindow().getDecorView(), R.id.submitTextView)));
        prompt.findViewById(R.id.submitTextView).performClick();
        opened(ChangePasswordAcitivity.class);
    }

    @Test
    public void thePromotedGoodsPayFromTheProfileThroughTheRechargePage() {
        loggedIn("buyer07");
        HomepageActivity home = startApp();
        View card = profile(home).findViewById(R.id.topGoodsView);
        // The profile's promoted goods card loads after the tab opens and shows the monthly VIP
        // card with new price 25 and old price 30.
        waitUntil(() -> texts(card).contains("VIP月卡"));
        assertEquals(Arrays.asList("VIP月卡", "¥25", "¥30"), Arrays.asList(text(card, R.id.name), text(card, R.id.newPrice), text(card, R.id.oldPrice)));
        // Its pay button opens the recharge page straight into the pay dialog for that goods, id
        // 11 on the server.
        card.findViewById(R.id.submitLayout).performClick();
        RechargeAcitivity page = opened(RechargeAcitivity.class);
        assertEquals(Arrays.asList("充值VIP月卡", "￥25"), Arrays.asList(text(latestDialog().getWindow().getDecorView(), R.id.jinbiTextView),
                text(latestDialog().getWindow().getDecorView(), R.id.priceTextView)));
        latestDialog().findViewById(R.id.submitButton).performClick();
        assertEquals(11, newOrder(1).goods.get("id").getAsInt());
        waitForAnswer();

        // After the order answer arrives, the recharge page's own promoted card shows the 600 coin
        // goods, and paying through it makes a second order for goods id 2.
        View top = page.findViewById(R.id.topGoodsView);
        assertEquals(Arrays.asList("600金币(+送60金币)", "¥48"), Arrays.asList(text(top, R.id.name), text(top, R.id.newPrice)));
        top.findViewById(R.id.submitLayout).performClick();
        idle();
        latestDialog().findViewById(R.id.submitButton).performClick();
        assertEquals(2, newOrder(2).goods.get("id").getAsInt());
    }

    /** The profile tab of the home screen. */
    private View profile(HomepageActivity home) {
        ((CommonTabLayout) home.findViewById(R.id.commonTabLayout)).getChildAt(4).performClick();
        idle();
        // Child 4 of the tab layout is the profile tab; the root view of the recharge row is
        // returned so later lookups reach every view of the profile.
        return home.findViewById(R.id.chongzhiCommonItem).getRootView();
    }

    /** The profile tab's row opens the recharge page. */
    private RechargeAcitivity rechargeFromProfile(HomepageActivity home) {
        profile(home).findViewById(R.id.chongzhiCommonItem).performClick();
        RechargeAcitivity page = opened(RechargeAcitivity.class);
        // Waits for the four goods rows before any caller taps one.
        waitForGoods(page);
        return page;
    }

    /** Logged in with the base info the app loads at its start, the recharge page launched as other screens do. */
    private RechargeAcitivity rechargeDirectly(String account) {
        loggedIn(account);
        return launchRecharge();
    }

    private RechargeAcitivity launchRecharge() {
        // Base info is fetched through the app's own API and stored before the launch, because the
        // pay dialog lists its methods from it; a change made with payTypes shows only after this
        // reload.
        AppConfig.setBaseInfoData(NetWorkApi.getApi().getBaseInfo().toBlocking().first());
        RechargeAcitivity page = launch(RechargeAcitivity.class, null);
        waitForGoods(page);
        return page;
    }

    private void waitForGoods(RechargeAcitivity page) {
        RecyclerView goods = page.findViewById(R.id.recyclerView);
        // The adapter is null until the page sets it, so it is checked before the row count.
        waitUntil(() -> goods.getAdapter() != null && goods.getChildCount() == 4);
    }

    private void payTypes(String json) {
        // Replaces the pay_type list inside the server's base_info; the app sees it only at its
        // next getBaseInfo.
        server.store.data.getAsJsonObject("base_info").add("pay_type", JsonParser.parseString(json));
    }

    /** Chooses the first goods, the pay method at that row, and pays; answers the toast shown. */
    private String pay(RechargeAcitivity page, int method) {
        // Resetting toasts makes latestToast report only a toast this payment showed.
        ShadowToast.reset();
        RecyclerView goods = page.findViewById(R.id.recyclerView);
        tap(goods, row(goods, 0).findViewById(R.id.price));
        RecyclerView methods = latestDialog().findViewById(R.id.recyclerView);
        // Always the first goods, then the method at the given row.
        tap(methods, row(methods, method));
        latestDialog().findViewById(R.id.submitButton).performClick();
        idle();
        return latestToast();
    }

    /** Waits for the server to hold that many orders and answers the last. */
    private Store.Order newOrder(int count) {
        waitUntil(() -> server.store.orders.size() == count);
        // The orders map values are copied into a list and the entry at count - 1 is taken as the
        // newest.
        return new ArrayList<>(server.store.orders.values()).get(count - 1);
    }

    /** The pay page loads the order's page on the server; leaving it hands its result to the recharge page. */
    private void leavePayPage(Activity recharge, Class<? extends Activity> pageClass, String orderId) {
        // Waits for the recharge page to start the pay activity before reading it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity page = opened(pageClass);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(NetWorkApi.BASE_URL + "pay/" + orderId, shadowOf(web).getLastLoadedUrl());
        // Backing out sets the pay page's result; Robolectric does not deliver results between
        // activities by itself, so receiveResult hands the page's intent, code and data to the
        // recharge page, which then starts its status check.
        page.onBackPressed();
        shadowOf(recharge).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static PackageInfo app(String packageName) {
        // Only the package name is set, enough for the shadow package manager to list the package
        // as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        return info;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The cast requires the id to name a text view under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
