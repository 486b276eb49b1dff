/*
 * Drives the reward features reached from the profile tab against the server: daily sign-in, the
 * ticket list, card-key redemption, the share page, a cover page's share dialog, and the coin
 * statement. Each test logs in, opens the profile through profile(), goes on to a page from there,
 * and checks both the views and the server's user record through serverUser(). Some tests change
 * server state directly, through the API, reflection or by editing user fields, to set up a case
 * the screens alone cannot reach. shownMessage and clipboard read what the app put into a dialog
 * or onto the clipboard.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.ExchangeTicketActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.MyTicketActivity;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.network.NetWorkApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import server.Store;

/** Daily sign-in, VIP tickets, card keys, the share page and dialog, the account statement. */
public class RewardsTest extends AppTest {

    @Test
    public void signingInGivesTheDaysCoinsAndRefreshesTheProfile() {
        loggedIn("daily9");
        HomepageActivity home = profile();
        View girl = home.findViewById(R.id.girlImageView);
        // The sign-in figure becomes visible some time after the tab opens, so it is waited for
        // before the tap.
        waitUntil(() -> girl.getVisibility() == View.VISIBLE);

        girl.performClick();
        TextView caption = home.findViewById(R.id.jibiTextView);
        // Signing in adds 20 coins to the 50 the account starts with, giving 70, and records today
        // as the sign day.
        waitUntil(() -> "+20金币".contentEquals(caption.getText()));
        assertEquals(LocalDate.now(), serverUser().signDay);
        assertEquals(70, serverUser().gold, 0);
        // The profile's coin row refreshes to 70 without reopening the tab.
        waitUntil(() -> texts(home.findViewById(R.id.chongzhiCommonItem)).contains("金币:70"));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        loggedIn("twice9");
        HomepageActivity home = profile();
        View girl = home.findViewById(R.id.girlImageView);
        waitUntil(() -> girl.getVisibility() == View.VISIBLE);
        // signed in on another device meanwhile
        assertEquals(NetWorkApi.ACCESS_CODE_SUCCESS, NetWorkApi.getApi().signIn().toBlocking().first().getCode());

        // The tap is the second sign-in today, so the page shows its not-full image instead of a
        // coin caption and the balance stays at the 70 of the first.
        girl.performClick();
        waitUntil(() -> home.findViewById(R.id.notFullImageView).getVisibility() == View.VISIBLE);
        assertEquals(70, serverUser().gold, 0);
    }

    @Test
    public void aVipTicketIsUsedFromMyTickets() {
        loggedIn("ticket9");
        HomepageActivity home = profile();
        home.findViewById(R.id.ticketCommonItem).performClick();
        MyTicketActivity tickets = opened(MyTicketActivity.class);
        RecyclerView list = ((BaseRecyclerView<?>) tickets.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        // Two tickets are listed; the second is a three-day VIP ticket that can be used.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("VIP三日卡", "VIP3天", "立即使用")));

        // Using it marks the server ticket used and sets the VIP date three days from today, after
        // which the row reads not usable.
        tap(list, row(list, 1).findViewById(R.id.usableTextView));
        waitUntil(() -> texts(row(list, 1)).contains("不可使用"));
        assertTrue(serverUser().tickets.get(1).used);
        assertEquals(LocalDate.now().plusDays(3), serverUser().vipDate.toLocalDate());
        // a ticket the server no longer takes
        serverUser().tickets.get(0).used = true;
        // The first ticket was marked used on the server behind the list's back, so the tap ends
        // in the network error toast.
        tap(list, row(list, 0).findViewById(R.id.usableTextView));
        waitUntil(() -> tickets.getString(R.string.network_err).equals(latestToast()));
        // The invite button starts the share page.
        tickets.findViewById(R.id.yaoqingTextView).performClick();
        idle();
        assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCardKeyIsRedeemedOnceAndCopied() {
        loggedIn("key9");
        HomepageActivity home = profile();
        home.findViewById(R.id.exchargeCommonItem).performClick();
        ExchangeTicketActivity page = opened(ExchangeTicketActivity.class);
        TextView key = page.findViewById(R.id.keyEditText);
        View submit = page.findViewById(R.id.submitTextView);
        // Submit stays disabled while the key field is empty and enables as text is entered.
        assertFalse(submit.isEnabled());

        key.setText("WELCOME100");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // WELCOME100 gives 100 coins on the server, 50 + 100 = 150.
        waitUntil(() -> "获得100金币".equals(shownMessage()));
        AlertDialog result = (AlertDialog) latestDialog();
        // The negative button copies the message; afterwards the field is cleared and submit is
        // disabled again.
        result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("获得100金币", clipboard());
        assertEquals("", key.getText().toString());
        assertFalse(submit.isEnabled());
        assertEquals(150, serverUser().gold, 0);

        // the same key again
        key.setText("WELCOME100");
        // Idling lets the field's change re-enable submit before the second try.
        idle();
        submit.performClick();
        // A used key is refused with a message and the balance stays at 150.
        waitUntil(() -> "该兑换码无效或已被使用".equals(shownMessage()));
        assertEquals(150, serverUser().gold, 0);
    }

    @Test
    public void theSharePageShowsTheInviteAndCopiesIt() {
        loggedIn("share9");
        HomepageActivity home = profile();
        home.findViewById(R.id.fenxiangCommonItem).performClick();
        ShareActivity page = opened(ShareActivity.class);
        RecyclerView steps = page.findViewById(R.id.recyclerView);
        // Waits for the three invite steps and the QR code image, which both load after the page
        // opens.
        waitUntil(() -> steps.getAdapter().getItemCount() == 3 && ((ImageView) page.findViewById(R.id.qrCodeImagView)).getDrawable() != null);
        String key = serverUser().inviteCode();
        String info = server.store.data.getAsJsonObject("share").get("share_info").getAsString();
        // The page shows the server's share text, the user's invite code, and the one-friend step
        // as not done.
        assertTrue(texts(page.findViewById(R.id.nestScrollView)).containsAll(Arrays.asList(info, key, "邀请1位好友", "+100金币", "未完成")));

        page.findViewById(R.id.submitTextView).performClick();
        idle();
        latestDialog().findViewById(R.id.submitTextView).performClick();
        // The copied text joins the share text, the invite code in brackets and a share link
        // carrying the same key.
        assertEquals(info + "（兑换邀请码：" + key + "）" + NetWorkApi.BASE_URL + "share?key=" + key, clipboard());
        page.findViewById(R.id.duihuanTextView).performClick();
        idle();
        assertEquals(ExchangeTicketActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theShareDialogOfACoverPageCopiesTheTextOrSavesTheImage() {
        loggedIn("dialog9");
        HomepageActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter() != null && texts(feed).contains(server.store.comics.get("1").title));
        int i = 0;
        // The row index of comic 1 depends on the feed layout, so the row holding its title is
        // searched for.
        while (!texts(row(feed, i)).contains(server.store.comics.get("1").title)) {
            i++;
        }
        tap(feed, row(feed, i));
        CartoonCoverAcitivity cover = opened(CartoonCoverAcitivity.class);
        waitUntil(() -> cover.findViewById(R.id.shareImageView) != null);

        // text mode
        cover.findViewById(R.id.shareImageView).performClick();
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.layout2) != null);
        Dialog share = latestDialog();
        // layout2 selects text mode; submit then shows a dialog whose button copies the invite
        // text.
        share.findViewById(R.id.layout2).performClick();
        share.findViewById(R.id.submitTextView).performClick();
        idle();
        latestDialog().findViewById(R.id.submitTextView).performClick();
        assertTrue(clipboard().contains("（兑换邀请码：" + serverUser().inviteCode() + "）"));

        // image mode: the storage permission, then the image is saved to the gallery
        cover.findViewById(R.id.shareImageView).performClick();
        // the button asks for the share info again, under the page's mask, and opens a new dialog
        waitUntil(() -> latestDialog() != share && latestDialog().findViewById(R.id.layout1) != null);
        // A second dialog, distinct from the first, is taken, and layout1 selects image mode.
        Dialog again = latestDialog();
        again.findViewById(R.id.layout1).performClick();
        again.findViewById(R.id.submitTextView).performClick();
        // Robolectric's media store: the saved image's bytes go here
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(cover.getContentResolver());
        // The output stream is registered before the permission is granted, for row id 1 of the
        // external images URI, so the saved image's bytes land in it.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        ShadowActivity.PermissionsRequest asked = shadowOf(cover).getLastRequestedPermission();
        // Saving asks only for write storage; calling onRequestPermissionsResult with the recorded
        // request code and a grant resumes the save.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        cover.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.descTextView) != null
                && "分享图片已保存到相册，快去分享给好友吧".contentEquals(((TextView) latestDialog().findViewById(R.id.descTextView)).getText()));
        // The first insert goes to the external images table and some bytes were written.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(saved.size() > 0);
    }

    @Test
    public void theStatementListsTheCoinMovementsTwentyAPage() throws Exception {
        loggedIn("bill9");
        // addGold is private on Store and reached by reflection; 21 awards of 10 coins make 21
        // statement entries.
        Method addGold = Store.class.getDeclaredMethod("addGold", Store.User.class, String.class, double.class);
        addGold.setAccessible(true);
        for (int i = 0; i < 21; i++) {
            addGold.invoke(server.store, serverUser(), "兑换码奖励", 10.0);
        }
        // A sign-in and a chapter read of comic 106 add two more entries, 23 in all; the chapter
        // purchase is the newest and heads the list at -30 coins, with the sign-in below it at
        // +20.
        NetWorkApi.getApi().signIn().toBlocking().first();
        NetWorkApi.getApi().readCartoon("106", "0", "1").toBlocking().first();
        HomepageActivity home = profile();
        home.findViewById(R.id.zhanghuCommonItem).performClick();
        BillRecordsAcitivity page = opened(BillRecordsAcitivity.class);
        BaseRecyclerView<?> bills = page.findViewById(R.id.baseRecyclerView);
        RecyclerView list = bills.getRecyclerView();
        // The first page holds 20 entries; loading more brings the remaining 3, 23 in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        assertEquals(Arrays.asList("购买章节", serverUser().bills.get(0).time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "-30金币"), texts(row(list, 0)));
        assertEquals("签到奖励", texts(row(list, 1)).get(0));
        assertEquals("+20金币", texts(row(list, 1)).get(2));
        bills.getRefreshLayout().autoLoadMore();
        waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 23);
    }

    /** Starts the app and opens the profile tab. */
    private HomepageActivity profile() {
        HomepageActivity home = startApp();
        ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(4).performClick();
        // The profile's views are ready once the sign-in figure exists.
        waitUntil(() -> home.findViewById(R.id.girlImageView) != null);
        return home;
    }

    /** The message of the dialog on screen (the loading dialog has none). */
    private static String shownMessage() {
        // Answers null when no dialog is showing or the shown one has no android message view, so
        // a wait on a given text keeps waiting.
        TextView message = latestDialog() == null || !latestDialog().isShowing() ? null : latestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails at once if nothing was copied; otherwise answers the first item's text.
        assertNotNull(clipboard.getPrimaryClip());
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
