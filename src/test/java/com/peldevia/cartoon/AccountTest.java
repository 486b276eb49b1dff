/*
 * Drives the account, profile and settings screens end to end against the test server. Each test
 * sets up users through NetWorkApi or the server.store fields, acts through views, then checks
 * toasts, dialogs, started activities, the app's stored login in AppConfig and the server's user
 * record. Asynchronous results are awaited with waitUntil, while local input checks are asserted
 * right after the click. The private helpers at the end type into fields, click, read texts, open
 * the profile tab and set up a guest login.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.a26c.android.frame.widget.CommonMenu;
import com.flyco.tablayout.CommonTabLayout;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.ExchangeTicketActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.MyTicketActivity;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.activity.setting.ChangeSuccessfullyAcitivity;
import com.peldevia.cartoon.activity.setting.ChangeUsernameAcitivity;
import com.peldevia.cartoon.activity.setting.ForgetPasswordAcitivity;
import com.peldevia.cartoon.activity.setting.LoginAcitivity;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.RegisterAcitivity;
import com.peldevia.cartoon.activity.setting.SettingActivity;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.fragment.UserGuideFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.util.NormalUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.LocalDateTime;

import server.Store;

/** Accounts, profile and settings: log in, register, SMS codes, password and name changes, push token. */
public class AccountTest extends AppTest {

    /**
     * Phone number used by every SMS test; its code is read back through server.store.smsCode.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void logInFromTheProfileTab() {
        // The account is created through the API, blocking until the reply, so the login screen
        // has a user to match.
        NetWorkApi.getApi().register("reader01", NormalUtil.getPassword("secret1"), false).toBlocking().first();
        View profile = profile(startApp());
        click(profile.findViewById(R.id.loginButton));
        LoginAcitivity login = opened(LoginAcitivity.class);
        type(login, R.id.userNameEditText, "reader01");
        // Submit stays disabled until both fields hold text, checked here with only the account
        // typed.
        assertFalse(login.findViewById(R.id.submitTextView).isEnabled());
        type(login, R.id.passwordEditText, "secret1");
        click(login.findViewById(R.id.submitTextView));
        // Login completes asynchronously, so the test waits for the screen to close before reading
        // the stored login.
        waitUntil(login::isFinishing);

        assertEquals("reader01", AppConfig.getLoginData().getAccount());
        waitUntil(() -> "reader01".equals(text(profile, R.id.usernameTextView)));
        // 50 is the balance the profile shows for this freshly registered account.
        assertEquals("金币:50", right(profile, R.id.chongzhiCommonItem));
        // the push token follows the login
        waitUntil(() -> AppConfig.getPushDeviceToken().equals(serverUser().pushId));
        // A new login screen opens pre-filled with the last logged-in account.
        assertEquals("reader01", text(launch(LoginAcitivity.class, null), R.id.userNameEditText));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        NetWorkApi.getApi().register("reader01", NormalUtil.getPassword("secret1"), false).toBlocking().first();
        LoginAcitivity login = launch(LoginAcitivity.class, null);
        type(login, R.id.userNameEditText, "reader01");
        type(login, R.id.passwordEditText, "secret2");
        click(login.findViewById(R.id.submitTextView));
        // The toast text comes from the server's reply. The app stays logged out and the login
        // screen stays open.
        waitUntil(() -> "账号或密码错误".equals(latestToast()));
        assertFalse(AppConfig.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPhoneLoginCreatesTheAccountOnFirstUse() {
        View profile = profile(startApp());
        click(profile.findViewById(R.id.loginButton));
        LoginAcitivity login = opened(LoginAcitivity.class);
        click(login.findViewById(R.id.phoneLoginTextView));
        LoginByPhoneAcitivity byPhone = opened(LoginByPhoneAcitivity.class);
        TextView codeButton = byPhone.findViewById(R.id.timeButton);
        type(byPhone, R.id.phoneEditText, PHONE);
        // A valid number sends the code, and the button then disables itself and counts down.
        click(codeButton);
        waitUntil(() -> "已发送".equals(latestToast()));
        assertFalse(codeButton.isEnabled());
        // "58s" means the TimeButton has ticked twice since starting at 60.
        waitUntil(() -> "58s".equals(codeButton.getText().toString()));
        // The code is read from the server's store, where a user would read it from the SMS.
        type(byPhone, R.id.codeEditText, server.store.smsCode(PHONE));
        click(byPhone.findViewById(R.id.submitButton));
        waitUntil(() -> byPhone.isFinishing() && login.isFinishing());

        Store.User user = serverUser();
        assertEquals(PHONE, user.phone);
        assertEquals(user.account, AppConfig.getLoginData().getAccount());
        // The server holds the NormalUtil.getPassword form of the password the app created and
        // stored for this auto-created account.
        assertEquals(user.password, NormalUtil.getPassword(AppConfig.getAutoRegisterPassword()));
        // the profile shows the generated account and password until they are changed
        waitUntil(() -> text(profile, R.id.usernameTextView).equals(user.account));
        assertTrue(text(profile, R.id.descTextView).startsWith("账号：" + user.account + " 密码：" + AppConfig.getAutoRegisterPassword()));
        // noticeLayout2 and the change hint show while the account still has its automatic
        // credentials.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.noticeLayout2).getVisibility());
        assertEquals("请及时修改", right(profile, R.id.xiugaiCommonItem));
    }

    @Test
    public void theCodeButtonChecksTheNumberAndAWrongCodeIsRefused() {
        LoginByPhoneAcitivity byPhone = launch(LoginByPhoneAcitivity.class, null);
        // With no number typed, the button only toasts, before any request, so the toast is
        // asserted right away.
        click(byPhone.findViewById(R.id.timeButton));
        assertEquals("请输入手机号码", latestToast());
        // Ten digits fail the eleven-digit check, and no code is stored on the server for that
        // number.
        type(byPhone, R.id.phoneEditText, "1380013800");
        click(byPhone.findViewById(R.id.timeButton));
        assertEquals("请输入11位手机号码", latestToast());
        assertNull(server.store.smsCode("1380013800"));
        type(byPhone, R.id.phoneEditText, PHONE);
        // A code that was never sent is refused, and no account is created.
        type(byPhone, R.id.codeEditText, "000000");
        click(byPhone.findViewById(R.id.submitButton));
        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertFalse(AppConfig.isLogin());
        assertTrue(server.store.users.isEmpty());
    }

    @Test
    public void registerFromTheLoginScreen() {
        View profile = profile(startApp());
        click(profile.findViewById(R.id.loginButton));
        LoginAcitivity login = opened(LoginAcitivity.class);
        click(login.findViewById(R.id.registerTextView));
        RegisterAcitivity register = opened(RegisterAcitivity.class);
        // Registering from the login screen closes both the register screen and the login screen.
        fillRegister(register, "newreader", "secret1", "secret1");
        waitUntil(() -> register.isFinishing() && login.isFinishing());

        assertEquals("注册成功", latestToast());
        assertEquals("newreader", serverUser().account);
        // The server holds the NormalUtil.getPassword form of the password, not the plain text.
        assertEquals(NormalUtil.getPassword("secret1"), serverUser().password);
        waitUntil(() -> "newreader".equals(text(profile, R.id.usernameTextView)));
    }

    @Test
    public void registerChecksItsFieldsAndATakenAccount() {
        NetWorkApi.getApi().register("reader01", NormalUtil.getPassword("secret1"), false).toBlocking().first();
        RegisterAcitivity register = launch(RegisterAcitivity.class, null);
        // Each invalid case fails on the device with a toast, before any request. "short" has 5
        // characters, and the 21-character password exceeds 20.
        fillRegister(register, "short", "secret1", "secret1");
        assertEquals("账号长度至少6位", latestToast());
        fillRegister(register, "reader01", "12345678901234567890x", "12345678901234567890x");
        assertEquals("请输入6-20位长度的密码", latestToast());
        fillRegister(register, "reader01", "secret1", "secret2");
        assertEquals("两次输入的密码不一样哦~", latestToast());
        // Valid fields reach the server, which refuses the taken account, so the user count stays
        // at 1.
        fillRegister(register, "reader01", "secret1", "secret1");
        waitUntil(() -> "该账号已被注册".equals(latestToast()));
        assertEquals(1, server.store.users.size());
        assertFalse(AppConfig.isLogin());
    }

    @Test
    public void aForgottenPasswordIsResetBySms() {
        // PHONE is bound to the account through the API, then the stored login is cleared so the
        // app starts logged out.
        String uid = bindPhone(loggedIn("reader01"));
        AppConfig.setLoginData(null);
        View profile = profile(startApp());
        click(profile.findViewById(R.id.loginButton));
        LoginAcitivity login = opened(LoginAcitivity.class);
        click(login.findViewById(R.id.forgetTextView));
        ForgetPasswordAcitivity forget = opened(ForgetPasswordAcitivity.class);
        type(forget, R.id.phoneEditText, PHONE);
        click(forget.findViewById(R.id.timeButton));
        waitUntil(() -> "已发送".equals(latestToast()));
        type(forget, R.id.codeEditText, server.store.smsCode(PHONE));
        // "new12" has 5 characters, so the length check fails locally before any reset request.
        type(forget, R.id.passwordEditText, "new12");
        click(forget.findViewById(R.id.submitButton));
        assertEquals("请输入6-20位长度的密码", latestToast());
        type(forget, R.id.passwordEditText, "newpass1");
        click(forget.findViewById(R.id.submitButton));
        // A successful reset logs the user in and closes both screens; the server password and the
        // logged-in uid are checked next.
        waitUntil(() -> AppConfig.isLogin() && forget.isFinishing() && login.isFinishing());

        assertEquals(NormalUtil.getPassword("newpass1"), server.store.users.get(uid).password);
        assertEquals(uid, AppConfig.getUid());
    }

    @Test
    public void aGuestChangesNameAndPasswordThenDeclinesBinding() {
        // A guest is an auto-registered account set up by guest().
        guest();
        View profile = refreshedProfile(startApp());
        click(profile.findViewById(R.id.xiugaiCommonItem));
        ChangePasswordAcitivity change = opened(ChangePasswordAcitivity.class);
        type(change, R.id.userNameEditText, "renamed1");
        type(change, R.id.passwordEditText, "secret9");
        type(change, R.id.password2EditText, "secret9");
        click(change.findViewById(R.id.submitTextView));
        // The wait also requires a titleTextView, so a showing dialog without that view does not
        // satisfy it.
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.titleTextView) != null);
        Dialog prompt = latestDialog();
        assertEquals("特殊提醒", text(prompt.findViewById(R.id.titleTextView)));
        // Cancel declines the binding offer and leads to the success screen.
        click(prompt.findViewById(R.id.cancleTextView));
        ChangeSuccessfullyAcitivity done = opened(ChangeSuccessfullyAcitivity.class);
        assertEquals("修改成功", text(done.findViewById(R.id.descTextView)));

        assertEquals("renamed1", serverUser().account);
        assertEquals(NormalUtil.getPassword("secret9"), serverUser().password);
        // The success screen finishes without any tap.
        waitUntil(done::isFinishing);
        // the name can change only once
        ChangePasswordAcitivity again = launch(ChangePasswordAcitivity.class, null);
        // After one rename, the account field opens disabled and shows the new name.
        assertFalse(again.findViewById(R.id.userNameEditText).isEnabled());
        assertEquals("renamed1", text(again, R.id.userNameEditText));
    }

    @Test
    public void changePasswordChecksItsFields() {
        loggedIn("reader01");
        ChangePasswordAcitivity change = launch(ChangePasswordAcitivity.class, null);
        // Each row is {password, confirmation, expected toast}. Five characters fail the length
        // check, and differing entries fail the match check.
        String[][] cases = {{"abc12", "abc12", "密码长度至少6位"}, {"secret8", "secret9", "两次密码输入不一致"}};
        for (String[] c : cases) {
            type(change, R.id.passwordEditText, c[0]);
            type(change, R.id.password2EditText, c[1]);
            click(change.findViewById(R.id.submitTextView));
            assertEquals(c[2], latestToast());
        }
        // Neither case reached the server, which still holds the form of secret1.
        assertEquals(NormalUtil.getPassword("secret1"), serverUser().password);
    }

    @Test
    public void bindAPhoneFromTheProfile() {
        guest();
        View profile = refreshedProfile(startApp());
        // The bind row is visible for this guest because no phone is bound yet.
        click(profile.findViewById(R.id.bangdingCommonItem));
        BindPhoneAcitivity bind = opened(BindPhoneAcitivity.class);
        type(bind, R.id.phoneEditText, PHONE);
        click(bind.findViewById(R.id.timeButton));
        waitUntil(() -> "已发送".equals(latestToast()));
        type(bind, R.id.codeEditText, server.store.smsCode(PHONE));
        click(bind.findViewById(R.id.submitButton));
        waitUntil(bind::isFinishing);
        ChangeSuccessfullyAcitivity done = opened(ChangeSuccessfullyAcitivity.class);
        assertEquals("绑定成功", text(done.findViewById(R.id.descTextView)));
        assertEquals(PHONE, serverUser().phone);
        // The success screen's button closes it at once.
        click(done.findViewById(R.id.submitButton));
        assertTrue(done.isFinishing());
        ((SmartRefreshLayout) profile.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // After a manual refresh, the profile hides the bind row for an account that now has a
        // phone.
        waitUntil(() -> profile.findViewById(R.id.bangdingCommonItem).getVisibility() == View.GONE);
    }

    @Test
    public void changeUsernameWhenStarted() {
        guest();
        ChangeUsernameAcitivity change = launch(ChangeUsernameAcitivity.class, null);
        // "abc" is shorter than six characters, so the check fails locally.
        type(change, R.id.password2, "abc");
        click(change.findViewById(R.id.submitButton));
        assertEquals("用户名长度至少6位", latestToast());
        // The surrounding spaces are trimmed before saving, as both the server record and the
        // stored login show.
        type(change, R.id.password2, " renamed2 ");
        click(change.findViewById(R.id.submitButton));
        waitUntil(change::isFinishing);
        assertEquals("用户名修改成功", latestToast());
        assertEquals("renamed2", serverUser().account);
        assertEquals("renamed2", AppConfig.getLoginData().getAccount());
    }

    @Test
    public void theProfileShowsVipAndCoinsAndOpensItsRows() {
        // no top goods: the card shows once the profile has read its promoted goods
        server.store.data.getAsJsonObject("base_info").getAsJsonObject("top_goods").addProperty("type", 0);
        // Starts logged out, so the recharge row opens the login screen instead of recharge.
        HomepageActivity home = startApp();
        View profile = profile(home);
        click(profile.findViewById(R.id.chongzhiCommonItem));
        assertEquals(LoginAcitivity.class.getName(), nextStarted().getComponent().getClassName());

        loggedIn("reader01");
        // The server record is changed directly, and autoRefresh makes the profile fetch it.
        serverUser().vipDate = LocalDateTime.parse("2099-01-02T12:00:00");
        serverUser().gold = 120;
        ((SmartRefreshLayout) profile.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitUntil(() -> "金币:120".equals(right(profile, R.id.chongzhiCommonItem)));
        // The VIP row shows the expiry with "到期", and the button text switches to renewal.
        assertEquals("2099-01-02 到期", right(profile, R.id.vipCommonItem));
        assertEquals("续费VIP", text(profile, R.id.becomeVipTextView));
        assertEquals("reader01", text(profile, R.id.usernameTextView));
        // The top goods card lists the VIP monthly card once the profile has read its promoted
        // goods.
        assertTrue(texts(profile.findViewById(R.id.topGoodsView)).contains("VIP月卡"));

        // Each pair is {row id, activity class it should start}. The loop checks the intent
        // started by each tap.
        Object[][] rows = {{R.id.chongzhiCommonItem, RechargeAcitivity.class}, {R.id.ticketCommonItem, MyTicketActivity.class},
                {R.id.vipCommonItem, RechargeVipActivity.class}, {R.id.zhanghuCommonItem, BillRecordsAcitivity.class},
                {R.id.fenxiangCommonItem, ShareActivity.class}, {R.id.exchargeCommonItem, ExchangeTicketActivity.class},
                {R.id.xiugaiCommonItem, ChangePasswordAcitivity.class}, {R.id.bangdingCommonItem, BindPhoneAcitivity.class},
                {R.id.suggertionCommonItem, MQConversationActivity.class}, {R.id.setingCommonItem, SettingActivity.class}};
        for (Object[] row : rows) {
            click(profile.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void theGuideShowsOnceWhileItsFlagsAreSet() {
        loggedIn("reader01");
        HomepageActivity home = startApp();
        profile(home);
        // The guide fragment sits in the profile fragment's child manager and appears without any
        // tap for this logged-in user.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("4").getChildFragmentManager()
                .findFragmentById(R.id.guideFrameLayout) instanceof UserGuideFragment);
        View guide = home.getSupportFragmentManager().findFragmentByTag("4").getChildFragmentManager()
                .findFragmentById(R.id.guideFrameLayout).getView();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.imageView1).getVisibility());
        // Each tap moves the guide one step: first image, second image, then hidden. After that,
        // both guide flags in AppConfig are false.
        click(guide);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.imageView2).getVisibility());
        click(guide);
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(AppConfig.getIsShowUserGuideVip() || AppConfig.getIsShowUserGuideTicket());
    }

    @Test
    public void settingsSwitchPushCheckUpdatesAndShowTheDebugPanel() {
        loggedIn("reader01");
        View profile = profile(startApp());
        click(profile.findViewById(R.id.setingCommonItem));
        SettingActivity settings = opened(SettingActivity.class);
        // Tapping the push switch turns the push flag off in AppConfig.
        click(settings.findViewById(R.id.recivePushImageView));
        assertFalse(AppConfig.isAcchivePushId());

        click(settings.findViewById(R.id.checkUpdateRelativeLayout));
        // With no upgrade flag on the server, the app reports it is current. After upgrade and its
        // description are set, the same tap shows the description.
        waitUntil(() -> "当前已是最新版本".equals(dialogMessage()));
        latestDialog().dismiss();
        server.store.data.getAsJsonObject("base_info").addProperty("upgrade", true);
        server.store.data.getAsJsonObject("base_info").addProperty("upgrade_desc", "新功能");
        click(settings.findViewById(R.id.checkUpdateRelativeLayout));
        waitUntil(() -> "新功能".equals(dialogMessage()));

        // Twelve taps do not reveal the debug panel; the thirteenth adds the push id to the
        // description.
        for (int i = 0; i < 12; i++) {
            click(settings.findViewById(R.id.descTextView));
        }
        assertFalse(text(settings, R.id.descTextView).contains("PUSH ID"));
        click(settings.findViewById(R.id.descTextView));
        assertTrue(text(settings, R.id.descTextView).contains("PUSH ID：" + AppConfig.getPushDeviceToken()));
    }

    @Test
    public void logOutDropsTheLoginAndThePushId() {
        String uid = loggedIn("reader01").getUid();
        View profile = profile(startApp());
        // Waits until the start has sent the push token, so the logout's removal of it can be
        // seen.
        waitUntil(() -> server.store.users.get(uid).pushId != null);
        click(profile.findViewById(R.id.setingCommonItem));
        SettingActivity settings = opened(SettingActivity.class);
        click(settings.findViewById(R.id.submitButton));
        assertEquals("确认退出登录", text(latestDialog().findViewById(R.id.descTextView)));
        // Confirming logs out, clears the server's push id, closes settings and shows the login
        // button again.
        click(latestDialog().findViewById(R.id.submitTextView));
        waitUntil(settings::isFinishing);

        assertFalse(AppConfig.isLogin());
        assertNull(server.store.users.get(uid).pushId);
        waitUntil(() -> profile.findViewById(R.id.loginButton).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGuestIsWarnedBeforeLoggingOut() {
        guest();
        SettingActivity settings = launch(SettingActivity.class, null);
        click(settings.findViewById(R.id.submitButton));
        Dialog warning = latestDialog();
        // For a guest, the logout dialog warns about the guest identity. Submit opens the password
        // change screen instead of logging out, while cancel logs out.
        assertTrue(text(warning.findViewById(R.id.descTextView)).contains("游客身份"));
        click(warning.findViewById(R.id.submitTextView));
        assertEquals(ChangePasswordAcitivity.class.getName(), nextStarted().getComponent().getClassName());
        click(settings.findViewById(R.id.submitButton));
        click(latestDialog().findViewById(R.id.cancleTextView));
        waitUntil(settings::isFinishing);
        assertFalse(AppConfig.isLogin());
    }

    @Test
    public void theStartSendsThePushTokenOfAStoredLogin() {
        loggedIn("reader01");
        startApp();
        // A login stored before start is enough for the start to send the push token.
        waitUntil(() -> AppConfig.getPushDeviceToken().equals(serverUser().pushId));
    }

    /** An auto-registered account whose name was never changed, logged in as the app keeps it. */
    private void guest() {
        // Registered with the auto-register flag set to true, so the account counts as a guest.
        LoginData login = NetWorkApi.getApi().register("guest001", NormalUtil.getPassword("secret1"), true).toBlocking().first();
        AppConfig.setLoginData(login);
        // The user-info reply is stored with the account, uid and token copied from the register
        // reply, so the stored login holds both.
        LoginData info = NetWorkApi.getApi().getUserInfo().toBlocking().first();
        info.setAccount("guest001");
        info.setUid(login.getUid());
        info.setToken(login.getToken());
        AppConfig.setLoginData(info);
    }

    /**
     * Binds PHONE to the logged-in account through the API, using the code the server stored, and
     * returns that account's uid.
     */
    private String bindPhone(LoginData login) {
        NetWorkApi.getApi().getSmsCode(PHONE).toBlocking().first();
        NetWorkApi.getApi().bindPhone(PHONE, server.store.smsCode(PHONE)).toBlocking().first();
        return login.getUid();
    }

    /**
     * Fills the three fields and submits; toasts from local checks can be read right after.
     */
    private void fillRegister(RegisterAcitivity register, String account, String password, String password2) {
        type(register, R.id.accountEditText, account);
        type(register, R.id.passwordEditText, password);
        type(register, R.id.password2EditText, password2);
        click(register.findViewById(R.id.submitButton));
    }

    /**
     * The profile tab of a logged-in user once its own refresh is in (it shows a balance that only
     * the server knows), so that its older user info cannot land on top of the next steps' changes.
     */
    private View refreshedProfile(HomepageActivity home) {
        serverUser().gold = 7;
        View profile = profile(home);
        waitUntil(() -> "金币:7".equals(right(profile, R.id.chongzhiCommonItem)));
        return profile;
    }

    /**
     * The profile is the fifth tab (index 4), and its fragment is found by tag "4".
     */
    private View profile(HomepageActivity home) {
        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        click(tabs.getChildAt(4));
        return home.getSupportFragmentManager().findFragmentByTag("4").getView();
    }

    /** A tap, then the looper runs (ButterKnife takes clicks again only after its posted reset). */
    private void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Text watchers still fire on setText, so submit-button states follow the typed text.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the message text of a standard AlertDialog, or null when no dialog is showing or it
     * has no message view.
     */
    private static String dialogMessage() {
        Dialog dialog = latestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Reads the right-hand text of a CommonMenu row, such as the balance or the VIP expiry.
     */
    private static String right(View root, int id) {
        return ((CommonMenu) root.findViewById(id)).getRightTextView().getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
