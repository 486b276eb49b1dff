/*
 * Robolectric UI tests that start the app against a test server's data store, move from the home
 * screen into the browse screens, and check rows, row order and the activity each tap starts. The
 * browse screens covered are book lists and their detail pages, hot events, daily updates, the VIP
 * area and completed books. Each test drives the UI with helpers inherited from AppTest and waits
 * with waitUntil for each asynchronous load before asserting. Expected titles are read back from
 * server.store rather than written as literals, so the checks follow the store's data.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.peldevia.cartoon.activity.BookListActivity;
import com.peldevia.cartoon.activity.BookListDetailActivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CompleteBookActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.HotEventActivity;
import com.peldevia.cartoon.activity.TodayUpdateActivity;
import com.peldevia.cartoon.activity.VipSpecialAreaActivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.data.BookListDetailData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Book lists, hot events, daily updates, VIP area and completed books, reached from the recommend feed. */
public class BrowseTest extends AppTest {

    /**
     * The path runs from the feed's carousel to all lists, then to one list's detail, then to a
     * book and the share menu. The last row replaces the detail with another list's detail.
     */
    @Test
    public void bookListsOpenTheirDetailWithBooksAndOtherLists() {
        loggedIn("reader5");
        HomepageActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        // The carousel row is data index 15, at adapter position header count + 15, so the wait
        // makes sure the data reaches that far before row() is asked for it.
        waitUntil(() -> adapter(feed).getData().size() > 15);
        // the book-list carousel row's 更多榜单
        tap(feed, row(feed, adapter(feed).getHeaderLayoutCount() + 15).findViewById(R.id.gotoBookList));
        BookListActivity lists = opened(BookListActivity.class);
        RecyclerView rows = list(lists);
        waitUntil(() -> adapter(rows).getData().size() == 4);
        // names(String, int) reads the first four titles of the store's book_list array, so the
        // screen must keep the data file's order.
        assertEquals(names("book_list", 4), names(rows, R.id.title));

        // Position 1 is the second list, which is expected to arrive with its title in the intent
        // extras.
        tap(rows, row(rows, 1));
        BookListDetailActivity detail = opened(BookListDetailActivity.class);
        assertEquals("甜蜜恋爱", detail.getIntent().getStringExtra("title"));
        RecyclerView items = list(detail);
        // Waiting for more than one item only gets past the banner; the checks below also need
        // positions up to 4 to be bound.
        waitUntil(() -> adapter(items).getData().size() > 1);
        // banner, the list's books two a row, a title, then the other lists
        assertEquals("更多小编书单等你来看", texts(row(items, 4)).get(0));
        // name() reads R.id.name from each book row, and the expected titles are those of store
        // comics 2, 8 and 5.
        assertEquals(titles("2", "8", "5"), Arrays.asList(name(items, 1), name(items, 2), name(items, 3)));
        assertTrue(adapter(items).getData().get(0) instanceof BookListDetailData.BannerBean);
        // Equal tops for positions 1 and 2 show that both books share a grid row; position 3
        // starting lower shows the wrap to the next row.
        assertEquals(row(items, 1).getTop(), row(items, 2).getTop());
        assertTrue(row(items, 3).getTop() > row(items, 2).getTop());
        List<String> others = new ArrayList<>();
        // Filtering the mixed data list by bean type skips banners, books and the title row
        // wherever they sit.
        for (Object item : adapter(items).getData()) {
            if (item instanceof BookListDetailData.MoreBookBean) {
                others.add(((BookListDetailData.MoreBookBean) item).getTitle());
            }
        }
        assertEquals(Arrays.asList("热血燃爆", "烧脑悬疑", "轻松一笑"), others);

        // Position 2 is the second book, comic 8, so its cover page must open with that id.
        tap(items, row(items, 2));
        assertEquals("8", assertStarted(CartoonCoverAcitivity.class).getStringExtra("id"));
        // clickMenuItem fires the toolbar's share item; the share dialog is recognised by its
        // R.id.layout2 view and is dismissed before the next step.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.layout2) != null);
        latestDialog().dismiss();

        // The last data row is one of the other lists. Tapping it must finish the current detail
        // and open a new detail for list id 4.
        tap(items, row(items, adapter(items).getData().size() - 1));
        assertTrue(detail.isFinishing());
        BookListDetailActivity next = opened(BookListDetailActivity.class);
        assertEquals("4", next.getIntent().getStringExtra("id"));
        RecyclerView nextItems = list(next);
        // The new detail has loaded once position 2 shows comic 9's title.
        waitUntil(() -> adapter(nextItems).getData().size() > 3 && name(nextItems, 2).equals(titles("9").get(0)));
    }

    @Test
    public void hotEventsFollowTheirRouteAndMarkEndedOnes() {
        HomepageActivity home = startApp();
        // The hotLayout entry on the home screen opens the events list.
        home.findViewById(R.id.hotLayout).performClick();
        HotEventActivity events = opened(HotEventActivity.class);
        RecyclerView rows = list(events);
        waitUntil(() -> adapter(rows).getData().size() == 3);
        assertEquals(names("hot_events", 3), names(rows, R.id.name));
        // Row 0 must carry the ongoing badge and row 2 the ended one, as set by the store's
        // hot_events entries.
        assertEquals(R.mipmap.img_huodong_jinxingzhong, badge(row(rows, 0)));
        assertEquals(R.mipmap.img_huodong_jieshu, badge(row(rows, 2)));

        // The first event's route leads to the VIP recharge screen.
        tap(rows, row(rows, 0));
        assertStarted(RechargeVipActivity.class);
    }

    @Test
    public void aFullPageOfEventsIsListedOnce() {
        // the server sends all of its twenty events at once
        JsonArray events = server.store.data.getAsJsonArray("hot_events");
        // Deep copies of events 0, 1 and 2 are added in turn (i % 3) until there are twenty, e.g.
        // i=3 copies event 0 and i=4 copies event 1; deepCopy keeps each added element apart from
        // its source.
        for (int i = 3; i < 20; i++) {
            events.add(events.get(i % 3).deepCopy());
        }
        RecyclerView rows = list(launch(HotEventActivity.class, null));
        waitUntil(() -> adapter(rows).getData().size() == 20);
        // Asking for row 19 brings the list's end into view, where a next-page load may start.
        row(rows, 19);
        idle();
        SmartRefreshLayout refresh = (SmartRefreshLayout) rows.getParent();
        // Counting only after the refresh state is back to None means a page loaded twice would
        // show up as more than 20 rows.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(20, adapter(rows).getData().size());
    }

    /**
     * Gives the resource id the badge ImageView's drawable was created from, through Robolectric's
     * drawable shadow, so it can be compared with R.mipmap ids.
     */
    private static int badge(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ison)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dailyUpdatesListEachDaysComicsOrItsEmptyText() {
        HomepageActivity home = startApp();
        home.findViewById(R.id.todayUpdateLayout).performClick();
        TodayUpdateActivity days = opened(TodayUpdateActivity.class);
        // The tab layout's first child is the strip holding one view per tab. Tab i stands for 6 -
        // i days back, so 5 is yesterday and 2 is four days ago.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) days.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(7, tabs.getChildCount());
        assertEquals("昨天", texts(tabs.getChildAt(5)).get(0));
        assertEquals("今天", texts(tabs.getChildAt(6)).get(0));
        ViewPager pager = days.findViewById(R.id.viewPager);
        // today is shown first: comics 1 and 3 were updated today
        assertEquals(6, pager.getCurrentItem());
        // page() goes through the pager adapter's fragment, and list() finds its BaseRecyclerView.
        RecyclerView today = list(page(pager, 6));
        waitUntil(() -> adapter(today).getData().size() == 2);
        assertEquals(titles("1", "3"), names(today, R.id.title));

        // yesterday: comic 4; four days ago: none
        RecyclerView yesterday = list(page(pager, 5));
        waitUntil(() -> adapter(yesterday).getData().size() == 1);
        assertEquals(titles("4"), names(yesterday, R.id.title));
        // Clicking tab 2 selects that page, and idle lets the pager settle before the page's view
        // is read.
        tabs.getChildAt(2).performClick();
        idle();
        RecyclerView fourDaysAgo = list(page(pager, 2));
        // The empty text is awaited first, then the data is checked to be truly empty rather than
        // still loading.
        waitUntil(() -> texts(fourDaysAgo).contains("亲，今天没有更新内容呢~"));
        assertTrue(adapter(fourDaysAgo).getData().isEmpty());

        // Row 1 of today's list is comic 3.
        tap(today, row(today, 1));
        assertEquals("3", assertStarted(CartoonCoverAcitivity.class).getStringExtra("id"));
    }

    @Test
    public void vipAreaListsVipComicsByTypeAndOffersVip() {
        loggedIn("reader6");
        HomepageActivity home = startApp();
        home.findViewById(R.id.vipLayout).performClick();
        VipSpecialAreaActivity area = opened(VipSpecialAreaActivity.class);
        // the layout already says 成为VIP: wait for the user info
        waitForAnswer();
        assertEquals("成为VIP", text(area, R.id.becomeVipTextView));
        // The username can only come from the user-info answer, so this check shows that the
        // answer arrived and was applied.
        assertEquals("reader6", text(area, R.id.usernameTextView));
        assertEquals("开通后，即可阅读所有章节", text(area, R.id.descTextView));
        ViewPager pager = area.findViewById(R.id.viewPager);
        RecyclerView best = list(page(pager, 0));
        waitUntil(() -> adapter(best).getData().size() == 3);
        // VIP畅销: VIP comics by reads
        assertEquals(titles("4", "7", "11"), names(best, R.id.name));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) area.findViewById(R.id.tabLayout)).getChildAt(0);
        // Tab 2 is the finished-comics page; of the VIP comics 4, 7 and 11, only 7 is expected
        // there.
        tabs.getChildAt(2).performClick();
        RecyclerView finished = list(page(pager, 2));
        waitUntil(() -> adapter(finished).getData().size() == 1);
        assertEquals(titles("7"), names(finished, R.id.name));
        // The first data row sits at the adapter's header count, so a header cannot shift the tap
        // onto the wrong row.
        tap(finished, row(finished, adapter(finished).getHeaderLayoutCount()));
        assertEquals("7", assertStarted(CartoonCoverAcitivity.class).getStringExtra("id"));

        area.findViewById(R.id.becomeVipTextView).performClick();
        assertStarted(RechargeVipActivity.class);
    }

    @Test
    public void vipHeaderShowsUntilWhenAndExpiry() {
        loggedIn("reader7");
        // A far-future expiry makes the header offer 续费VIP and print the date to the minute; the 9
        // seconds are dropped in 2099-05-06 07:08.
        serverUser().vipDate = LocalDateTime.of(2099, 5, 6, 7, 8, 9);
        VipSpecialAreaActivity area = launch(VipSpecialAreaActivity.class, null);
        waitUntil(() -> "续费VIP".equals(text(area, R.id.becomeVipTextView)));
        assertEquals("VIP截止：2099-05-06 07:08", text(area, R.id.descTextView));

        // An expiry one day back changes the description to 已过期, while the button still offers
        // renewal.
        serverUser().vipDate = LocalDateTime.now().minusDays(1);
        VipSpecialAreaActivity expired = launch(VipSpecialAreaActivity.class, null);
        waitUntil(() -> "已过期".equals(text(expired, R.id.descTextView)));
        assertEquals("续费VIP", text(expired, R.id.becomeVipTextView));
    }

    @Test
    public void completedBooksListFinishedComicsOnly() {
        HomepageActivity home = startApp();
        home.findViewById(R.id.completeLayout).performClick();
        CompleteBookActivity complete = opened(CompleteBookActivity.class);
        ViewPager pager = complete.findViewById(R.id.viewPager);
        RecyclerView popular = list(page(pager, 0));
        waitUntil(() -> adapter(popular).getData().size() == 5);
        // finished comics by reads
        assertEquals(titles("7", "2", "9", "12", "5"), names(popular, R.id.name));
        ((ViewGroup) ((ViewGroup) complete.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView newest = list(page(pager, 1));
        // newest series first
        waitUntil(() -> names(newest, R.id.name).equals(titles("9", "5", "12", "2", "7")));
        // Row 0 of the newest page is comic 9.
        tap(newest, row(newest, 0));
        assertEquals("9", assertStarted(CartoonCoverAcitivity.class).getStringExtra("id"));
    }

    @Test
    public void theFeedOffersTheBrowseEntriesOnlyWhenTheBaseInfoTurnsVipOn() {
        // The flag is changed in the store before start, so the app reads vip=false when it
        // launches.
        server.store.data.getAsJsonObject("base_info").addProperty("vip", false);
        HomepageActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitUntil(() -> adapter(feed).getData().size() > 10);
        // A single header and no vipLayout view mean the block of browse entries is left out
        // entirely.
        assertEquals(1, adapter(feed).getHeaderLayoutCount());
        assertNull(home.findViewById(R.id.vipLayout));
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * Takes either a View, such as a pager page, or an Activity whose window decor view is
     * searched; any other type fails the cast to Activity.
     */
    private static RecyclerView list(Object host) {
        View root = host instanceof View ? (View) host : ((android.app.Activity) host).getWindow().getDecorView();
        return ((BaseRecyclerView<?>) root.findViewById(R.id.baseRecyclerView)).getRecyclerView();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent assertStarted(Class<?> cls) {
        Intent intent = nextStarted();
        // A null intent is compared as null, so a missing start fails the assertion with a message
        // instead of a NullPointerException. The intent is returned so callers can read its
        // extras.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Maps comic ids to their titles in the store's comics map, in the order the ids are given.
     */
    private List<String> titles(String... ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            out.add(server.store.comics.get(id).title);
        }
        return out;
    }

    /** The titles of the first count entries of a data-file list. */
    private List<String> names(String key, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(server.store.data.getAsJsonArray(key).get(i).getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    /** The text of view id in every data row. */
    private List<String> names(RecyclerView list, int id) {
        // Bounds 0 and Integer.MAX_VALUE take every data row from the first.
        return column(list, id, 0, Integer.MAX_VALUE);
    }

    /**
     * Reads R.id.name from the row view at position. It is used where rows of different types are
     * mixed and only some of them carry a name.
     */
    private String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
    }

    /**
     * Gets the page's fragment from the pager adapter's getItem and returns its view, in which
     * list() looks for the BaseRecyclerView.
     */
    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
