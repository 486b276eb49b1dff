package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.peldevia.cartoon.activity.HomepageActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The program's start: the launcher activity on the stand-in server. */
public class LaunchTest extends AppTest {

    @Test
    public void theHomeScreenShowsFiveTabsAndTheRecommendFeed() {
        HomepageActivity home = startApp();

        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.addAll(texts(tabs.getChildAt(i)));
        }
        assertEquals(java.util.Arrays.asList("书架", "推荐", "排行", "分类", "我的"), titles);
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        List<String> shown = texts(feed);
        System.out.println(shown);
        assertTrue(shown.toString(), shown.size() > 3);
    }
}
