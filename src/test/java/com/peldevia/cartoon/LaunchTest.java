/*
 * Starts the home activity against the server fixture from AppTest and checks two outcomes. A
 * normal start shows five tabs and lists comics from the server's data. A start where the server
 * has lost its base_info entry keeps the welcome view and shows a toast.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.peldevia.cartoon.activity.HomepageActivity;

import org.junit.Test;

import java.util.Arrays;

/** The program's start: the launcher activity on the stand-in server. */
public class LaunchTest extends AppTest {

    @Test
    public void theWelcomeViewGivesWayToFiveTabsAndTheServersComics() {
        HomepageActivity home = startApp();

        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        assertEquals(Arrays.asList("书架", "推荐", "排行", "分类", "我的"), texts(tabs));
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        // The expected title is read from the store's own comics array, so the check follows
        // whatever data the server holds.
        String firstComic = server.store.data.getAsJsonArray("comics").get(0).getAsJsonObject().get("title").getAsString();
        waitUntil(() -> texts(feed).contains(firstComic));
    }

    @Test
    public void aServerErrorKeepsTheWelcomeViewAndShowsItsMessage() {
        server.store.data.remove("base_info");

        HomepageActivity home = launch(HomepageActivity.class, null);
        waitUntil(() -> latestToast() != null);

        assertEquals("请求格式错误", latestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.welcomeView).getVisibility());
    }
}
