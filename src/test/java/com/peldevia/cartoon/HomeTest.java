/*
 * Robolectric tests of the home screen's tabs and entry points, driven with AppTest's helpers and
 * checked against titles taken from the store. They cover the recommend feed with its batches,
 * banners and refresh, the ranking and category tabs with filters and paging, search, the
 * shelf-update popup, and the routes reached from launch extras, push messages and UrlRoute.jump.
 * Tests change the server's store (server.store, serverUser) before or during a run to steer what
 * the app receives. Home tabs are fragments found by the tags "0" to "3" in the activity's
 * fragment manager. A tab's view is read only after its tab has been clicked and the main looper
 * idled.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.BookListDetailActivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.MyTicketActivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.activity.WebActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.util.tool.UrlRoute;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Store;

/** The home screen's recommend feed, ranking, categories, search, today's updates and routes. */
public class HomeTest extends AppTest {

    @Test
    public void recommendFeedShowsSectionsAndChangesBatchesInACycle() {
        HomepageActivity home = startApp();
        RecyclerView feed = feed(home);
        waitUntil(() -> adapter(feed).getData().size() > 10);
        assertTrue(texts(feed).contains("人气推荐"));
        // first section: six books of batch 1 (comics 1, 4, 2, 6, 7, 9 of the data file), three a row
        assertEquals(titles("1", "4", "2", "6", "7", "9"), names(feed, 1, 6));
        // h is the header count: data index i is adapter position h + i, and row h is the section
        // title holding the 换一批 button.
        int h = headers(feed);
        // Positions h+1 to h+3 share one top, and h+4 starts lower, which is the three-column
        // layout of the first section.
        assertEquals(row(feed, h + 1).getTop(), row(feed, h + 3).getTop());
        assertTrue(row(feed, h + 4).getTop() > row(feed, h + 3).getTop());
        // second section: two a row
        assertEquals(row(feed, h + 9).getTop(), row(feed, h + 10).getTop());
        assertTrue(row(feed, h + 11).getTop() > row(feed, h + 10).getTop());

        // 换一批 shows batch 2, then wraps back to batch 1
        tap(feed, row(feed, h).findViewById(R.id.change));
        // The first tap must bring exactly the six titles of batch 2; the second must return to
        // batch 1.
        waitUntil(() -> names(feed, 1, 6).equals(titles("3", "8", "11", "12", "5", "10")));
        tap(feed, row(feed, h).findViewById(R.id.change));
        waitUntil(() -> names(feed, 1, 6).equals(titles("1", "4", "2", "6", "7", "9")));

        // h+2 is the second book of the restored batch 1, comic 4.
        tap(feed, row(feed, h + 2));
        assertEquals("4", opened(CartoonCoverAcitivity.class).getIntent().getStringExtra("id"));

        // the server now sends nine books a batch: the section's six places take the first six
        server.store.data.getAsJsonArray("recommend").get(0).getAsJsonObject().addProperty("size", 9);
        tap(feed, row(feed, h).findViewById(R.id.change));
        // With nine books per batch, the six places show the first six of the next batch, which is
        // expected to carry on to comics 1, 4 and 2.
        waitUntil(() -> names(feed, 1, 6).equals(titles("12", "5", "10", "1", "4", "2")));
    }

    @Test
    public void feedLinksFollowTheirRoutesAndRefreshReloads() {
        HomepageActivity home = startApp();
        RecyclerView feed = feed(home);
        waitUntil(() -> adapter(feed).getData().size() > 10);
        // top banner page 1: -cartoon-route-v1://cartoonCover?id=1
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter().getCount() == 3 && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("1", assertStarted(CartoonCoverAcitivity.class).getStringExtra("id"));
        // section 2's banner row links to the VIP recharge page
        int bannerRow = headers(feed) + 14;
        tap(feed, row(feed, bannerRow));
        assertStarted(RechargeVipActivity.class);
        // the book-list carousel opens a list with its section as parent
        ViewPager lists = row(feed, headers(feed) + 15).findViewById(R.id.bannerView);
        lists.getChildAt(0).performClick();
        Intent detail = assertStarted(BookListDetailActivity.class);
        assertEquals("1", detail.getStringExtra("id"));
        // recommandId carries the id of the feed section holding the carousel, here 3.
        assertEquals("3", detail.getStringExtra("recommandId"));

        // the server changes the section's link; a pull to refresh shows it
        server.store.data.getAsJsonArray("recommend").get(1).getAsJsonObject().addProperty("banner_url", "http://example.invalid/");
        SmartRefreshLayout refresh = home.findViewById(R.id.smartRefreshLayout);
        // autoRefresh starts a pull-to-refresh from code; a return to state None marks the reload
        // as done.
        refresh.autoRefresh();
        waitUntil(() -> refresh.getState() == RefreshState.None);
        tap(feed, row(feed, bannerRow));
        // A plain http link is outside the app's route scheme, so the tap only shows the toast and
        // starts nothing.
        assertEquals("跳转路径无效，请联系运营设置", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void rankingListsFourOrdersWithRankNumbersAndReselectScrollsUp() {
        HomepageActivity home = startApp();
        ((CommonTabLayout) home.findViewById(R.id.commonTabLayout)).getChildAt(2).performClick();
        idle();
        View ranking = home.getSupportFragmentManager().findFragmentByTag("2").getView();
        ViewPager pager = ranking.findViewById(R.id.viewPager);
        RecyclerView popular = list(page(pager, 0));
        // Twelve rows are every comic in the store.
        waitUntil(() -> adapter(popular).getData().size() == 12);
        // 人气榜: all-time reads, the first three with their rank number
        assertEquals(titles("1", "4", "7"), names(popular, 0, 3));
        // paihang1 to paihang3 are the rank badges of the first three rows. From row 3 on they are
        // INVISIBLE, which keeps their space in the layout.
        assertEquals(View.VISIBLE, row(popular, 0).findViewById(R.id.paihang1).getVisibility());
        assertEquals(View.VISIBLE, row(popular, 2).findViewById(R.id.paihang3).getVisibility());
        assertEquals(View.INVISIBLE, row(popular, 3).findViewById(R.id.paihang1).getVisibility());
        // Row 12, just past the data, is the footer saying there is nothing more.
        assertEquals(Arrays.asList("没有更多了"), texts(row(popular, 12)));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) ranking.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView week = list(page(pager, 2));
        waitUntil(() -> adapter(week).getData().size() == 12);
        // 周排名: reads this week
        assertEquals(titles("4", "1", "6"), names(week, 0, 3));

        // Asking for row 12 scrolls down so that the first visible item leaves 0. Tapping the
        // already selected tab again must scroll back to the top.
        row(week, 12);
        assertTrue(((LinearLayoutManager) week.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        tabs.getChildAt(2).performClick();
        waitUntil(() -> ((LinearLayoutManager) week.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void categoriesFilterAndSeeMoreResetsThem() {
        HomepageActivity home = startApp();
        CommonTabLayout homeTabs = home.findViewById(R.id.commonTabLayout);
        homeTabs.getChildAt(3).performClick();
        idle();
        // Home tab 3 is the categories fragment, tag "3".
        View types = home.getSupportFragmentManager().findFragmentByTag("3").getView();
        RecyclerView list = ((BaseRecyclerView<?>) types.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        waitUntil(() -> adapter(list).getData().size() == 12);
        // The first menu must list base info's classify field split at commas, in order.
        assertEquals(Arrays.asList(AppConfig.getBaseInfoData().getClassify().split(",")), texts(types.findViewById(R.id.menuRecyclerView)));

        // a filter tapped while the list reloads (as after a login): only the filter's answer is listed
        EventBus.getDefault().post(new LoadEventBus());
        // Only the 恋爱 answer may end up listed; the reload posted just before must not replace it.
        click(types.findViewById(R.id.menuRecyclerView), "恋爱");
        // 恋爱, newest update first
        waitUntil(() -> names(list, 0, 99).equals(titles("8", "2")));
        // showShaixuanView opens the panel holding menus 2 to 4 (status, VIP and sort).
        types.findViewById(R.id.showShaixuanView).performClick();
        idle();
        click(types.findViewById(R.id.menu2RecyclerView), "连载");
        waitUntil(() -> names(list, 0, 99).equals(titles("8")));
        click(types.findViewById(R.id.menu3RecyclerView), "VIP");
        // No comic is romance, ongoing and VIP at once, so the no-data text shows and the list
        // stays empty.
        waitUntil(() -> types.findViewById(R.id.nodataTextView).getVisibility() == View.VISIBLE);
        assertTrue(adapter(list).getData().isEmpty());

        click(types.findViewById(R.id.menuRecyclerView), "全部");
        // the loading dialog covers the panel until the answer is in
        waitForAnswer();
        click(types.findViewById(R.id.menu4RecyclerView), "总点击");
        waitForAnswer();
        // ongoing VIP comics by reads
        assertEquals(titles("4", "11"), names(list, 0, 99));
        // Setting status back to 全部 while keeping type 全部, VIP and the reads sort leaves three VIP
        // comics.
        click(types.findViewById(R.id.menu2RecyclerView), "全部");
        waitUntil(() -> adapter(list).getData().size() == 3);
        // The title bar shows the chosen filters, joined by &, once the list is scrolled.
        list.scrollBy(0, 2000);
        idle();
        assertEquals("全部&全部&VIP", ((TextView) types.findViewById(R.id.titleTextView)).getText().toString());

        homeTabs.getChildAt(1).performClick();
        idle();
        RecyclerView feed = feed(home);
        waitUntil(() -> adapter(feed).getData().size() > 10);
        // seeMore in the section at data index 7 switches to the categories tab and reloads it
        // unfiltered, back to all 12 comics.
        tap(feed, row(feed, headers(feed) + 7).findViewById(R.id.seeMore));
        waitUntil(() -> adapter(list).getData().size() == 12);
        // The feed fragment (tag "1") is hidden while the categories view is shown.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        assertTrue(types.isShown());
        // reset as when first opened: no filter named in the title
        list.scrollBy(0, 2000);
        idle();
        assertEquals("分类", ((TextView) types.findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void categoriesKeepTheirRowsWhenTheNextPageIsEmpty() throws Exception {
        // twenty comics: a full first page, and an empty second one
        Constructor<Store.Comic> comic = Store.Comic.class.getDeclaredConstructor(JsonObject.class);
        comic.setAccessible(true);
        for (int id = 13; id <= 20; id++) {
            JsonObject copy = server.store.data.getAsJsonArray("comics").get(2).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(id));
            // Only the comics map grows; the data file's comics array keeps its own entries.
            server.store.comics.put(String.valueOf(id), comic.newInstance(copy));
        }
        HomepageActivity home = startApp();
        ((CommonTabLayout) home.findViewById(R.id.commonTabLayout)).getChildAt(3).performClick();
        idle();
        View types = home.getSupportFragmentManager().findFragmentByTag("3").getView();
        RecyclerView list = list(types);
        waitUntil(() -> adapter(list).getData().size() == 20);
        // Asking for the last row scrolls to the end and loads the next page, which comes back
        // empty.
        row(list, headers(list) + 19);
        // the empty page ends the list with its no-more footer
        waitUntil(() -> adapter(list).getFooterLayoutCount() == 1);
        assertEquals(20, adapter(list).getData().size());
        // The empty page must not blank the list: the no-data text stays gone and the list's
        // refresh parent stays enabled.
        assertEquals(View.GONE, types.findViewById(R.id.nodataTextView).getVisibility());
        assertTrue(((View) list.getParent()).isEnabled());
    }

    @Test
    public void searchShowsHintsAndResultsThatOpenTheirCover() {
        HomepageActivity home = startApp();
        home.findViewById(R.id.searchImageView).performClick();
        SearchCartoonAcitivity search = opened(SearchCartoonAcitivity.class);
        EditText input = search.findViewById(R.id.searchEditText);
        RecyclerView hints = search.findViewById(R.id.hintRecyclerView);
        RecyclerView results = ((BaseRecyclerView<?>) search.findViewById(R.id.baseRecyclerView)).getRecyclerView();

        // an empty query searches nothing
        input.setText("  ");
        search.findViewById(R.id.searchTextView).performClick();
        idle();
        assertEquals(View.GONE, hints.getVisibility());
        // The blank query leaves the results with no data and no child views at all.
        assertTrue(adapter(results).getData().isEmpty() && results.getChildCount() == 0);

        // Typing alone, without submitting, fills the hint list with the matching titles of comics
        // 1 and 9.
        input.setText("星");
        waitUntil(() -> hints.getVisibility() == View.VISIBLE);
        assertEquals(titles("1", "9"), texts(hints));
        // searching also matches authors: 林风 wrote comics 1 and 7
        input.setText("林风");
        // IME_ACTION_SEARCH submits as the keyboard's search key would, and the hints hide once
        // results arrive.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> adapter(results).getData().size() == 2);
        assertEquals(View.GONE, hints.getVisibility());
        assertEquals(titles("1", "7"), names(results, 0, 2));
        tap(results, row(results, 1));
        CartoonCoverAcitivity cover = opened(CartoonCoverAcitivity.class);
        assertEquals("7", cover.getIntent().getStringExtra("id"));
    }

    @Test
    public void todayUpdatesOfTheShelfPopUpAfterStart() {
        loggedIn("reader1");
        // Three comics go onto reader1's server shelf, each stamped with the current time.
        serverUser().shelf.put("2", LocalDateTime.now());
        serverUser().shelf.put("3", LocalDateTime.now());
        serverUser().shelf.put("1", LocalDateTime.now());
        HomepageActivity home = startApp();
        // comics 3 and 1 of the shelf were updated today, comic 2 was not
        waitUntil(() -> popup(home) != null && popup(home).getView() != null);
        View view = popup(home).getView();
        RecyclerView books = view.findViewById(R.id.recyclerView);
        List<String> shown = texts(view);
        // On failure the message prints every text found, and the count 2 stands for comics 3 and
        // 1.
        assertTrue(shown.toString(), shown.contains("嗨~ reader1") && shown.contains("2本漫画更新了，点击单本可直接跳转，还不快看看~"));
        assertEquals(titles("3", "1"), Arrays.asList(texts(row(books, 0)).get(0), texts(row(books, 1)).get(0)));

        // Confirming the popup switches to the bookcase tab, tag "0", and hides the feed.
        view.findViewById(R.id.submitTextView).performClick();
        waitUntil(() -> popup(home) == null);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        // the bookcase was never opened before: it opens on 我的收藏
        ViewPager shelf = home.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.viewPager);
        assertEquals(1, shelf.getCurrentItem());

        // at the next start a comic of the popup opens its cover page
        HomepageActivity again = startApp();
        waitUntil(() -> popup(again) != null && popup(again).getView() != null);
        RecyclerView list = popup(again).getView().findViewById(R.id.recyclerView);
        // Row 1 of the popup's list is comic 1.
        tap(list, row(list, 1));
        assertEquals("1", assertStarted(CartoonCoverAcitivity.class).getStringExtra("id"));
    }

    /**
     * Returns null while no fragment with that tag is added, which is how the tests notice the
     * popup was dismissed.
     */
    private static DialogFragment popup(HomepageActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ToadyUpdateCartoonDialogFragment");
    }

    @Test
    public void routesFromLaunchPushAndLinksOpenTheirScreens() throws Exception {
        loggedIn("reader2");
        // jump_url in the launch intent is routed at start. An h5 route passes its title and url
        // query values on to WebActivity.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class)
                .putExtra("jump_url", "-cartoon-route-v1://h5?title=帮助&url=" + NetWorkApi.BASE_URL + "img/help.png");
        HomepageActivity home = launch(HomepageActivity.class, start);
        Intent web = assertStarted(WebActivity.class);
        assertEquals("帮助", web.getStringExtra("title"));
        assertEquals(NetWorkApi.BASE_URL + "img/help.png", web.getStringExtra("url"));
        // The welcome view must still go away after the launch route has fired.
        waitUntil(() -> home.findViewById(R.id.welcomeView).getVisibility() == View.GONE);

        // a tapped push message goes through the app's push handler to the home screen's router
        Field handler = PushAgent.class.getDeclaredField("mNotificationClickHandler");
        // The click handler is a private field of PushAgent, read by reflection so that launchApp
        // can be called as for a tapped notification.
        handler.setAccessible(true);
        UMessage push = new UMessage();
        // The push's msg extra holds the route to follow, here the bill screen.
        push.extra = Collections.singletonMap("msg", "-cartoon-route-v1://bill");
        ((UmengNotificationClickHandler) handler.get(PushAgent.getInstance(home))).launchApp(home, push);
        idle();
        // the running home screen routes it (started last), after the SDK brought the app forward
        assertStarted(BillRecordsAcitivity.class);
        assertStarted(HomepageActivity.class);

        // Each entry pairs a route with the activity it must start; a trailing slash and query
        // values are accepted.
        Object[][] routes = {
                {"-cartoon-route-v1://cartoonDetail?id=105&title=第5话&bid=1", CartoonDetailAcitivity.class},
                {"-cartoon-route-v1://recharge", RechargeAcitivity.class},
                {"-cartoon-route-v1://rechargeVip/", RechargeVipActivity.class},
                {"-cartoon-route-v1://sharePage", ShareActivity.class},
                {"-cartoon-route-v1://billRecords", BillRecordsAcitivity.class},
                {"-cartoon-route-v1://bindPhone", BindPhoneAcitivity.class},
                {"-cartoon-route-v1://changePass", ChangePasswordAcitivity.class},
                {"-cartoon-route-v1://ticket?position=0", MyTicketActivity.class},
                {"-cartoon-route-v1://ticket", MyTicketActivity.class},
        };
        for (Object[] route : routes) {
            // jump returns true for every route that carries the prefix.
            assertTrue(UrlRoute.jump(home, (String) route[0]));
            assertStarted((Class<?>) route[1]);
        }
        // The share route opens a dialog, not an activity, so it is checked through latestDialog.
        assertTrue(UrlRoute.jump(home, "-cartoon-route-v1://share"));
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.layout2) != null);
        latestDialog().dismiss();
        // The browser route starts an ACTION_VIEW intent whose data is the url query value.
        assertTrue(UrlRoute.jump(home, "-cartoon-route-v1://browser?url=https://example.com/a"));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/a", browser.getDataString());

        // without the prefix nothing opens; an unknown route is taken but opens nothing either
        assertFalse(UrlRoute.jump(home, "cartoon-route-v1://recharge"));
        assertTrue(UrlRoute.jump(home, "-cartoon-route-v1://nowhere"));
        // a browser route with no url, which no app on the phone opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(UrlRoute.jump(home, "-cartoon-route-v1://browser"));
        idle();
        assertNull(nextStarted());
    }

    /**
     * Finds the BaseRecyclerView inside a page or fragment view and returns its inner
     * RecyclerView.
     */
    private static RecyclerView list(View page) {
        return ((BaseRecyclerView<?>) page.findViewById(R.id.baseRecyclerView)).getRecyclerView();
    }

    /**
     * Gets the page's fragment from the pager adapter's getItem and returns its view.
     */
    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The titles (R.id.name) of count data rows from a data index, as far as the data goes. */
    private List<String> names(RecyclerView list, int from, int count) {
        return column(list, R.id.name, from, count);
    }

    /** Clicks the menu entry showing the text. */
    private void click(RecyclerView menu, String text) {
        // Only laid-out children are searched, so an entry scrolled out of view is not found and
        // fails the test.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView tv = menu.getChildAt(i).findViewById(R.id.tv);
            if (tv.getText().toString().equals(text)) {
                tv.performClick();
                // Idling after the click lets the selection's reload begin before the caller waits
                // on it.
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    private Intent assertStarted(Class<?> cls) {
        Intent intent = nextStarted();
        // Reads the next started intent and compares its component class name. A null intent is
        // compared as null, so the assertion fails rather than throwing a NullPointerException.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private RecyclerView feed(HomepageActivity home) {
        // The feed is the recyclerView inside the view of fragment tag "1", the recommend tab.
        return home.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.recyclerView);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static int headers(RecyclerView list) {
        // The header count is the offset between data indexes and adapter positions.
        return adapter(list).getHeaderLayoutCount();
    }

    private List<String> titles(String... ids) {
        // Looks up each id in the store's comics map and keeps the given order.
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            out.add(server.store.comics.get(id).title);
        }
        return out;
    }
}
