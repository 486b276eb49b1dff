package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.flyco.tablayout.CommonTabLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldevia.cartoon.activity.BookListDetailActivity;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.peldevia.cartoon.activity.HomepageActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Issue 4: the home screen's recommend feed, ranking, categories, search, today's updates and routes. */
public class HomeTest extends AppTest {

    @Test
    public void recommendFeedShowsSectionsAndChangesBatchesInACycle() {
        HomepageActivity home = startApp();
        RecyclerView feed = feed(home);
        waitUntil(() -> adapter(feed).getData().size() > 10);
        List<String> shown = texts(feed);
        System.out.println(shown);
        assertTrue(shown.contains("人气推荐"));
        // first section: six books of batch 1 (comics 1, 4, 2, 6, 7, 9 of the data file)
        assertEquals(titles("1", "4", "2", "6", "7", "9"), sectionTitles(feed, 1, 6));

        View change = row(feed, headers(feed)).findViewById(R.id.change);
        tap(feed, change);
        waitUntil(() -> sectionTitles(feed, 1, 6).equals(titles("3", "8", "11", "12", "5", "10")));
        tap(feed, row(feed, headers(feed)).findViewById(R.id.change));
        waitUntil(() -> sectionTitles(feed, 1, 6).equals(titles("1", "4", "2", "6", "7", "9")));

        tap(feed, row(feed, headers(feed) + 2));
        Intent cover = nextStarted();
        assertEquals(CartoonCoverAcitivity.class.getName(), cover.getComponent().getClassName());
        assertEquals("4", cover.getStringExtra("id"));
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
        assertEquals("3", detail.getStringExtra("recommandId"));

        // the server changes the section's link; a pull to refresh shows it
        server.store.data.getAsJsonArray("recommend").get(1).getAsJsonObject().addProperty("banner_url", "http://example.invalid/");
        SmartRefreshLayout refresh = home.findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        waitUntil(() -> refresh.getState() == RefreshState.None);
        tap(feed, row(feed, bannerRow));
        assertEquals("跳转路径无效，请联系运营设置", latestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void rankingListsFourOrdersWithRankNumbersAndReselectScrollsUp() {
        HomepageActivity home = startApp();
        ((CommonTabLayout) home.findViewById(R.id.commonTabLayout)).getChildAt(2).performClick();
        idle();
        View ranking = home.getSupportFragmentManager().findFragmentByTag("2").getView();
        ViewPager pager = ranking.findViewById(R.id.viewPager);
        RecyclerView popular = list(pager.getChildAt(0));
        waitUntil(() -> adapter(popular).getData().size() == 12);
        // 人气榜: all-time reads, the first three with their rank number
        assertEquals(titles("1", "4", "7"), listTitles(popular, 3));
        assertEquals(View.VISIBLE, row(popular, 0).findViewById(R.id.paihang1).getVisibility());
        assertEquals(View.VISIBLE, row(popular, 2).findViewById(R.id.paihang3).getVisibility());
        assertEquals(View.INVISIBLE, row(popular, 3).findViewById(R.id.paihang1).getVisibility());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) ranking.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView week = list(pager.getChildAt(2));
        waitUntil(() -> adapter(week).getData().size() == 12);
        // 周排名: reads this week
        assertEquals(titles("4", "1", "6"), listTitles(week, 3));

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
        View types = home.getSupportFragmentManager().findFragmentByTag("3").getView();
        RecyclerView list = ((BaseRecyclerView<?>) types.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        waitUntil(() -> adapter(list).getData().size() == 12);

        click(types.findViewById(R.id.menuRecyclerView), "恋爱");
        // 恋爱, newest update first
        waitUntil(() -> listTitles(list, 99).equals(titles("8", "2")));
        types.findViewById(R.id.showShaixuanView).performClick();
        idle();
        click(types.findViewById(R.id.menu2RecyclerView), "连载");
        waitUntil(() -> listTitles(list, 99).equals(titles("8")));
        click(types.findViewById(R.id.menu3RecyclerView), "VIP");
        waitUntil(() -> types.findViewById(R.id.nodataTextView).getVisibility() == View.VISIBLE);
        assertTrue(adapter(list).getData().isEmpty());

        click(types.findViewById(R.id.menuRecyclerView), "全部");
        idle();
        click(types.findViewById(R.id.menu4RecyclerView), "总点击");
        // ongoing VIP comics by reads
        waitUntil(() -> listTitles(list, 99).equals(titles("4", "11")));
        click(types.findViewById(R.id.menu2RecyclerView), "全部");
        waitUntil(() -> adapter(list).getData().size() == 3);
        list.scrollBy(0, 2000);
        idle();
        assertEquals("全部&全部&VIP", ((TextView) types.findViewById(R.id.titleTextView)).getText().toString());

        homeTabs.getChildAt(1).performClick();
        idle();
        RecyclerView feed = feed(home);
        waitUntil(() -> adapter(feed).getData().size() > 10);
        tap(feed, row(feed, headers(feed) + 7).findViewById(R.id.seeMore));
        waitUntil(() -> adapter(list).getData().size() == 12);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        assertTrue(types.isShown());
    }

    private static RecyclerView list(View page) {
        return ((BaseRecyclerView<?>) page.findViewById(R.id.baseRecyclerView)).getRecyclerView();
    }

    private List<String> listTitles(RecyclerView list, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Math.min(count, adapter(list).getData().size()); i++) {
            out.add(((TextView) row(list, headers(list) + i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    /** Clicks the menu entry showing the text. */
    private void click(RecyclerView menu, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView tv = menu.getChildAt(i).findViewById(R.id.tv);
            if (tv.getText().toString().equals(text)) {
                tv.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    private Intent assertStarted(Class<?> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private RecyclerView feed(HomepageActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.recyclerView);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static int headers(RecyclerView list) {
        return adapter(list).getHeaderLayoutCount();
    }

    /** The titles shown by count rows of the feed from a data index. */
    private List<String> sectionTitles(RecyclerView feed, int from, int count) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            out.add(((TextView) row(feed, headers(feed) + i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    private List<String> titles(String... ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            out.add(server.store.comics.get(id).title);
        }
        return out;
    }
}
