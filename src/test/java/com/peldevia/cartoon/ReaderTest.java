/*
 * Drives the comic cover page and the chapter reader through their views, then checks the server's
 * per-user record and its stored reports. That record covers shelf, scores, bought chapters, gold,
 * tickets and history. Most tests log in a distinct user and reach a cover either from the home
 * feed via openCover or by launching it with a comic id. They then wait on chapters so the list is
 * loaded before any row is read. The private helpers at the end find rows, read the overlay's
 * chapter title, and send taps and back presses to the reader.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.setting.LoginAcitivity;
import com.willy.ratingbar.BaseRatingBar;


import org.junit.Test;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The comic cover page and the chapter reader. */
public class ReaderTest extends AppTest {

    @Test
    public void coverPageShowsTheComicAndItsChaptersAndOpensTheReader() {
        loggedIn("reader1");
        // Marking chapter 106 bought is what gives row 6 its bought label; chapter ids run from
        // 101 for the first chapter, so 第n话 has id 100 + n.
        serverUser().bought.put(106, LocalDateTime.now());
        CartoonCoverAcitivity cover = openCover(startApp(), "星火战记");
        RecyclerView list = chapters(cover);
        // Row 0 is the header, not a chapter, so in ascending order row n holds chapter n.
        assertEquals(Arrays.asList("星火战记", "热血", "冒险", "8.6", "我要评分", "作者：林风", "连载中", "加入书架", "开始阅读",
                "少年林焰在战火中觉醒星火之力，踏上守护家园的征途。", "章节列表（25）"), texts(row(list, 0)));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("第1话", "免费")));
        assertTrue(texts(row(list, 4)).containsAll(Arrays.asList("第4话", "体验券")));
        assertTrue(texts(row(list, 6)).containsAll(Arrays.asList("第6话", "已购买")));
        assertTrue(texts(row(list, 7)).containsAll(Arrays.asList("第7话", "30金币")));

        // The order toggle reverses the list, so afterwards row 1 holds the last chapter, 第25话.
        row(list, 0).findViewById(R.id.orderImageView).performClick();
        waitUntil(() -> texts(row(list, 1)).contains("第25话"));
        ((BaseRecyclerView) cover.findViewById(R.id.baseRecyclerView)).getRefreshLayout().autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() > 21);
        assertTrue(texts(row(list, 25)).contains("第1话"));

        row(list, 0).findViewById(R.id.readTextView).performClick();
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        waitUntil(() -> "第1话".equals(chapter(reader)));
        reader.findViewById(R.id.nextLayout).performClick();
        waitUntil(() -> "第2话".equals(chapter(reader)));
        // Resuming the cover by hand makes it pick up reading progress, so the read button offers
        // to continue chapter 2 and starts the reader with that chapter's id, 102.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cover);
        assertEquals("续看第2话", ((TextView) row(list, 0).findViewById(R.id.readTextView)).getText().toString());
        row(list, 0).findViewById(R.id.readTextView).performClick();
        assertEquals("102", nextStarted().getStringExtra("id"));
    }

    @Test
    public void coverPageShelvesRatesReportsSharesAndOffersVip() {
        loggedIn("reader2");
        HomepageActivity home = startApp();
        CartoonCoverAcitivity cover = openCover(home, "星火战记");
        RecyclerView list = chapters(cover);
        View header = row(list, 0);
        // The shelf toggle is checked both ways: the first tap puts comic "1" on the server shelf
        // and changes the header label, the second empties the shelf.
        header.findViewById(R.id.shoucangLayout).performClick();
        waitUntil(() -> "加入书架成功(>W<)".equals(latestToast()));
        assertTrue(texts(header).contains("已加入书架"));
        assertTrue(serverUser().shelf.containsKey("1"));
        header.findViewById(R.id.shoucangLayout).performClick();
        waitUntil(() -> "已从书架取出(T-T)".equals(latestToast()));
        assertTrue(serverUser().shelf.isEmpty());

        // rating: no star is refused, 4 stars give 8, then the dialog only shows the score
        header.findViewById(R.id.scoreTextView).performClick();
        Dialog score = latestDialog();
        // Submitting with no star selected must be refused with the range toast.
        score.findViewById(R.id.submitTextView).performClick();
        assertEquals("评分最低1分，最高10分", latestToast());
        ((BaseRatingBar) score.findViewById(R.id.ratingBar)).setRating(4f);
        score.findViewById(R.id.submitTextView).performClick();
        waitUntil(() -> "评分成功".equals(latestToast()));
        assertEquals(Integer.valueOf(8), serverUser().scores.get("1"));
        header.findViewById(R.id.scoreTextView).performClick();
        Dialog rated = latestDialog();
        assertEquals("8", ((TextView) rated.findViewById(R.id.scoreTextView)).getText().toString());
        assertEquals(View.GONE, rated.findViewById(R.id.bottomLayout).getVisibility());
        rated.dismiss();
        idle();

        header.findViewById(R.id.tousuImageView).performClick();
        // The previous dialog can still be the latest until the report dialog is built, so the
        // wait requires a different dialog that has the radio group.
        waitUntil(() -> latestDialog() != rated && latestDialog().findViewById(R.id.radioGroup) != null);
        Dialog report = latestDialog();
        assertEquals("血腥暴力", ((RadioButton) ((RadioGroup) report.findViewById(R.id.radioGroup)).getChildAt(1)).getText().toString());
        ((RadioGroup) report.findViewById(R.id.radioGroup)).getChildAt(1).performClick();
        report.findViewById(R.id.submitTextView).performClick();
        waitUntil(() -> "举报成功".equals(latestToast()));
        // The second option, index 1, is sent as type id "2".
        assertEquals("2", server.store.reports.get(0).typeId);

        header.findViewById(R.id.shareImageView).performClick();
        // Only the share dialog's appearance is checked, recognised by its layout1 view.
        waitUntil(() -> latestDialog() != report && latestDialog().findViewById(R.id.layout1) != null);

        // a VIP comic offers VIP to a user without it
        cover.finish();
        CartoonCoverAcitivity vip = openCover(home, "深渊旅人");
        View vipHeader = row(chapters(vip), 0);
        assertEquals(View.VISIBLE, vipHeader.findViewById(R.id.vipHintLayout).getVisibility());
        vipHeader.findViewById(R.id.vipHintLayout).performClick();
        opened(RechargeVipActivity.class);
    }

    @Test
    public void readerLoadsChaptersAndItsOverlayMovesBetweenThem() {
        loggedIn("reader3");
        CartoonCoverAcitivity cover = openCover(startApp(), "星火战记");
        row(chapters(cover), 0).findViewById(R.id.readTextView).performClick();
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        RecyclerView pages = reader.findViewById(R.id.recyclerView);
        // The first chapter has five pages, and opening it puts chapter 101 at the head of the
        // user's history.
        waitUntil(() -> "第1话".equals(chapter(reader)) && pages.getAdapter().getItemCount() == 5);
        assertEquals(101, serverUser().history.get(0).cid);

        // Next and previous each move one chapter and push the new chapter id to the front of
        // history.
        reader.findViewById(R.id.nextLayout).performClick();
        waitUntil(() -> "第2话".equals(chapter(reader)));
        assertEquals(102, serverUser().history.get(0).cid);
        reader.findViewById(R.id.lastLayout).performClick();
        waitUntil(() -> "第1话".equals(chapter(reader)));
        // Scrolling to the fifth and last page and then tapping the top control checks that the
        // control returns the list to index 0.
        pages.scrollToPosition(4);
        waitUntil(() -> ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        reader.findViewById(R.id.topLayout).performClick();
        waitUntil(() -> ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        // the chapter list in the drawer opens a chapter
        reader.findViewById(R.id.muluMenu).performClick();
        View drawer = reader.findViewById(R.id.capterFragmentContent);
        waitUntil(() -> drawer.findViewById(R.id.baseRecyclerView) != null);
        RecyclerView capters = ((BaseRecyclerView) drawer.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        // At least 25 items means the whole chapter list is in the drawer before a row is
        // searched.
        waitUntil(() -> capters.getAdapter() != null && capters.getAdapter().getItemCount() >= 25);
        // read by id: Robolectric draws nothing, so the drawer's slide never runs and it stays invisible
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.titleTextView, R.id.totalTextView, R.id.statusTextView}) {
            shown.add(((TextView) drawer.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("星火战记", "共25话", "连载中"), shown);
        // Picking 第3话 in the drawer loads it in the same reader and records 103.
        tap(capters, find(capters, "第3话"));
        waitUntil(() -> "第3话".equals(chapter(reader)));
        assertEquals(103, serverUser().history.get(0).cid);

        reader.findViewById(R.id.shezhiMenu).performClick();
        idle();
        // a finger puts the slider at 30%
        SeekBar light = latestDialog().findViewById(R.id.seekBar);
        // x is the point 30% along the track inside the padding; for a 200 px bar with 10 px
        // padding on each side it is 10 + 180 × 0.3 = 64.
        float x = light.getPaddingLeft() + (light.getWidth() - light.getPaddingLeft() - light.getPaddingRight()) * 0.3f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 40 ms apart at the same point act as a tap, which moves the slider and
        // sets the window brightness to 0.3.
        light.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, light.getHeight() / 2f, 0));
        light.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, light.getHeight() / 2f, 0));
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        latestDialog().dismiss();
        idle();

        reader.findViewById(R.id.pingfenMenu).performClick();
        ((BaseRatingBar) latestDialog().findViewById(R.id.ratingBar)).setRating(3f);
        latestDialog().findViewById(R.id.submitTextView).performClick();
        waitUntil(() -> "评分成功".equals(latestToast()));
        // Three stars give a score of 6, the same doubling as on the cover page.
        assertEquals(Integer.valueOf(6), serverUser().scores.get("1"));

        // The reader's shelf menu changes the same server shelf as the cover, and the still-open
        // cover's header shows it.
        reader.findViewById(R.id.shoucangMenu).performClick();
        waitUntil(() -> "加入书架成功".equals(latestToast()));
        assertTrue(serverUser().shelf.containsKey("1"));
        assertTrue(texts(row(chapters(cover), 0)).contains("已加入书架"));
        reader.findViewById(R.id.shoucangMenu).performClick();
        waitUntil(() -> "已从书架取出".equals(latestToast()));
        assertTrue(serverUser().shelf.isEmpty());

        // a tap in the middle of the page hides the overlay, another shows it again
        View overlay = reader.findViewById(R.id.bottomLayout);
        pageTap(reader, 0.5f);
        assertEquals(View.GONE, overlay.getVisibility());
        pageTap(reader, 0.5f);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // after five minutes of reading the ad dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The ad dialog is recognised by its close view once it is showing.
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.closeTextView) != null);
    }

    @Test
    public void lockedChapterIsBoughtWithCoinsAndAutoBuyRechargesWhenShort() {
        loggedIn("reader4");
        CartoonCoverAcitivity cover = openCover(startApp(), "星火战记");
        RecyclerView list = chapters(cover);
        // Row 6 is a priced chapter this user has not bought, so the reader opens on the paywall
        // with the price 30 and the starting balance 50.
        tap(list, row(list, 6));
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        View paywall = reader.findViewById(R.id.rechargeLayout);
        waitUntil(() -> paywall.getVisibility() == View.VISIBLE);
        assertTrue(texts(paywall).containsAll(Arrays.asList("第6话", "30", "金币余额：50")));
        reader.findViewById(R.id.rechargeButton).performClick();
        // Buying takes 30 of 50, leaving 20, records chapter 106 and loads its five pages; the
        // cover row turns to bought.
        waitUntil(() -> "购买成功".equals(latestToast()) && paywall.getVisibility() == View.GONE);
        assertEquals(20, serverUser().gold, 0.001);
        assertTrue(serverUser().bought.containsKey(106));
        assertEquals(5, ((RecyclerView) reader.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(texts(row(list, 6)).contains("已购买"));

        // 自动购买: the next chapter costs 30 of the 20 left, so the reader offers a recharge
        reader.findViewById(R.id.readingCartoonLayout).performClick();
        idle();
        // With 20 left and the next chapter at 30, auto-buy cannot pay, so the reader shows
        // chapter 7 behind the paywall along with a dialog whose confirm button starts the
        // recharge activity.
        reader.findViewById(R.id.nextLayout).performClick();
        waitUntil(() -> "第7话".equals(chapter(reader)) && latestDialog() != null && latestDialog().isShowing());
        Dialog shortDialog = latestDialog();
        assertTrue(texts(shortDialog.getWindow().getDecorView()).contains("余额不足"));
        assertTrue(texts(paywall).containsAll(Arrays.asList("第7话", "金币余额：20")));
        shortDialog.findViewById(R.id.submitTextView).performClick();
        Intent recharge = nextStarted();
        assertEquals(RechargeAcitivity.class.getName(), recharge.getComponent().getClassName());
        // Gold is added on the server before the result arrives, so the reader's retry after
        // RESULT_OK sees 120 and buys chapter 107, leaving 90; chapter 108 then costs another 30,
        // leaving 60.
        serverUser().gold += 100;
        shadowOf(reader).receiveResult(recharge, Activity.RESULT_OK, null);
        waitUntil(() -> paywall.getVisibility() == View.GONE && serverUser().bought.containsKey(107));
        reader.findViewById(R.id.nextLayout).performClick();
        waitUntil(() -> "第8话".equals(chapter(reader)) && serverUser().bought.containsKey(108));
        assertEquals(60, serverUser().gold, 0.001);
        // a bought chapter opens again without charge
        reader.findViewById(R.id.lastLayout).performClick();
        waitUntil(() -> "第7话".equals(chapter(reader)) && paywall.getVisibility() == View.GONE);
        assertEquals(60, serverUser().gold, 0.001);
    }

    @Test
    public void ticketChapterAsksBeforeSpendingTheTrialTicket() {
        loggedIn("reader5");
        CartoonCoverAcitivity cover = launch(CartoonCoverAcitivity.class, new Intent().putExtra("id", "1"));
        RecyclerView list = chapters(cover);
        // Row 4 is a trial-ticket chapter; the tap only shows a confirm dialog, and no activity
        // starts until it is confirmed.
        tap(list, row(list, 4));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("阅读该章节将消耗一张体验券"));
        assertEquals(null, nextStarted());
        latestDialog().findViewById(R.id.submitTextView).performClick();
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        waitUntil(() -> "已消耗一张体验券".equals(latestToast()) && "第4话".equals(chapter(reader)));
        // Confirming spends the single ticket and leaves gold at 50, and the cover marks chapter 4
        // bought.
        assertEquals(0, serverUser().tyj);
        assertEquals(50, serverUser().gold, 0.001);
        assertTrue(texts(row(list, 4)).contains("已购买"));
        // no ticket left: the other ticket chapter now shows its price
        assertTrue(texts(row(list, 5)).contains("30金币"));
    }

    @Test
    public void leavingTheReaderOffersTheShelf() {
        loggedIn("reader6");
        CartoonCoverAcitivity cover = openCover(startApp(), "樱花落下时");
        row(chapters(cover), 0).findViewById(R.id.readTextView).performClick();
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        waitUntil(() -> "第1话".equals(chapter(reader)));
        // Back on a comic that is not shelved does not finish the reader; it asks first, and
        // confirming adds comic "2" and then finishes.
        back(reader);
        Dialog ask = latestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否将该漫画加入书架？"));
        assertFalse(reader.isFinishing());
        ask.findViewById(R.id.submitTextView).performClick();
        waitUntil(() -> reader.isFinishing());
        assertEquals("添加至书架成功ヾ(o◕∀◕)ﾉヽ", latestToast());
        assertTrue(serverUser().shelf.containsKey("2"));
    }

    @Test
    public void theShelfPromptComesOncePerComic() {
        loggedIn("reader7");
        // The reader is launched straight at chapter 601 of comic 6, with no cover in between.
        Intent intent = new Intent().putExtra("id", "601").putExtra("title", "午夜侦探").putExtra("bid", "6");
        CartoonDetailAcitivity first = launch(CartoonDetailAcitivity.class, intent);
        waitUntil(() -> "第1话".equals(chapter(first)));
        back(first);
        Dialog ask = latestDialog();
        // Cancelling the prompt still closes the reader but adds nothing to the shelf.
        ask.findViewById(R.id.cancleTextView).performClick();
        assertTrue(first.isFinishing());
        assertTrue(serverUser().shelf.isEmpty());

        CartoonDetailAcitivity again = launch(CartoonDetailAcitivity.class, intent);
        waitUntil(() -> "第1话".equals(chapter(again)));
        // On the second visit the back image closes the reader at once; only the old declined
        // dialog may be the latest, and no other dialog may be showing.
        again.findViewById(R.id.overFrameLayout).findViewById(R.id.backImageView).performClick();
        assertTrue(again.isFinishing());
        assertFalse(latestDialog() != ask && latestDialog().isShowing());
    }

    @Test
    public void readingFromTheCoverNeedsLogin() {
        // No user is logged in here, so the read button leads to the login screen instead of the
        // reader.
        CartoonCoverAcitivity cover = launch(CartoonCoverAcitivity.class, new Intent().putExtra("id", "1"));
        row(chapters(cover), 0).findViewById(R.id.readTextView).performClick();
        opened(LoginAcitivity.class);
    }

    @Test
    public void vipUserSeesListPricesWithTheVipPriceAndPaysTheVipPrice() {
        loggedIn("reader8");
        // Nanos are dropped so the server value and the client's login data agree; the client copy
        // puts a space instead of the ISO T between date and time.
        serverUser().vipDate = LocalDateTime.now().plusDays(30).withNano(0);
        AppConfig.getLoginData().setVip_date(serverUser().vipDate.toString().replace('T', ' '));
        startApp();
        RecyclerView list = chapters(launch(CartoonCoverAcitivity.class, new Intent().putExtra("id", "1")));
        // A VIP user sees both the list price and the VIP price, 30 and 24, and the paywall then
        // asks for 24.
        assertTrue(texts(row(list, 7)).containsAll(Arrays.asList("30金币", "VIP:24金币")));
        tap(list, row(list, 7));
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        waitUntil(() -> reader.findViewById(R.id.rechargeLayout).getVisibility() == View.VISIBLE);
        assertTrue(texts(reader.findViewById(R.id.rechargeLayout)).contains("24"));
        // a VIP comic is free to read for a VIP user
        RecyclerView vip = chapters(launch(CartoonCoverAcitivity.class, new Intent().putExtra("id", "4")));
        assertTrue(texts(row(vip, 7)).contains("免费"));
    }

    private CartoonCoverAcitivity openCover(HomepageActivity home, String title) {
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        // More than three feed items counts as loaded before the title is searched for.
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        tap(feed, find(feed, title));
        return opened(CartoonCoverAcitivity.class);
    }

    private RecyclerView chapters(CartoonCoverAcitivity cover) {
        // More than 20 items counts as loaded; tests then read the header at row 0 and chapter
        // rows from there.
        RecyclerView list = ((BaseRecyclerView) cover.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);
        return list;
    }

    /** A tap on the reader's page at a height (0 top, 1 bottom). */
    private void pageTap(CartoonDetailAcitivity reader, float at) {
        // y is a fraction of the screen height, so 0.5 of an 800 px screen gives 400; x stays
        // fixed at 100.
        float y = reader.getResources().getDisplayMetrics().heightPixels * at;
        long now = SystemClock.uptimeMillis();
        // The events go to the activity rather than to a view, so the reader's own touch handling
        // decides whether the overlay toggles.
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, y, 0));
        // Idling lets posted visibility changes run before the caller asserts.
        idle();
    }

    private static void back(CartoonDetailAcitivity reader) {
        // onKeyDown is called directly with a back key-down, reaching the reader's back handling
        // without a key dispatch.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The chapter title the reader's overlay shows. */
    private static String chapter(CartoonDetailAcitivity reader) {
        // The lookup is scoped to overFrameLayout because the chapter drawer inside the reader has
        // its own titleTextView.
        return ((TextView) reader.findViewById(R.id.overFrameLayout).findViewById(R.id.titleTextView)).getText().toString();
    }

    /** The first row of a list that shows the text, looked for again while the list changes. */
    private View find(RecyclerView list, String text) {
        // Matches go into a list because the lambda cannot assign a local; the loop condition
        // stops at the first match.
        List<View> found = new ArrayList<>();
        waitUntil(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && found.isEmpty(); i++) {
                // position is copied for the lambda given to row, which becomes true once the list
                // has shrunk below this position; a null row is skipped.
                int position = i;
                View v = row(list, i, () -> position >= list.getAdapter().getItemCount());
                if (v != null && texts(v).contains(text)) {
                    found.add(v);
                }
            }
            // Each poll rescans from the top, since rows can be rebound while the list loads.
            return !found.isEmpty();
        });
        return found.get(0);
    }
}
