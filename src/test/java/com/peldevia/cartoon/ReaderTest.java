package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.HomepageActivity;

import org.junit.Test;

import java.time.LocalDateTime;
import java.util.Arrays;

/** Issue 6: the comic cover page and the chapter reader. */
public class ReaderTest extends AppTest {

    @Test
    public void coverPageShowsTheComicAndItsChaptersAndOpensTheReader() {
        loggedIn("reader1");
        serverUser().bought.put(106, LocalDateTime.now());
        CartoonCoverAcitivity cover = openCover(startApp(), "星火战记");
        RecyclerView list = chapters(cover);
        assertEquals(Arrays.asList("星火战记", "热血", "冒险", "8.6", "我要评分", "作者：林风", "连载中", "加入书架", "开始阅读",
                "少年林焰在战火中觉醒星火之力，踏上守护家园的征途。", "章节列表（25）"), texts(row(list, 0)));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("第1话", "免费")));
        assertTrue(texts(row(list, 4)).containsAll(Arrays.asList("第4话", "体验券")));
        assertTrue(texts(row(list, 6)).containsAll(Arrays.asList("第6话", "已购买")));
        assertTrue(texts(row(list, 7)).containsAll(Arrays.asList("第7话", "30金币")));

        row(list, 0).findViewById(R.id.orderImageView).performClick();
        waitUntil(() -> texts(row(list, 1)).contains("第25话"));

        row(list, 0).findViewById(R.id.readTextView).performClick();
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        waitUntil(() -> "第1话".equals(chapter(reader)));
        reader.findViewById(R.id.nextLayout).performClick();
        waitUntil(() -> "第2话".equals(chapter(reader)));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cover);
        assertEquals("续看第2话", ((TextView) row(list, 0).findViewById(R.id.readTextView)).getText().toString());
        row(list, 0).findViewById(R.id.readTextView).performClick();
        assertEquals("102", nextStarted().getStringExtra("id"));
    }

    @Test
    public void readerLoadsChaptersAndItsOverlayMovesBetweenThem() {
        loggedIn("reader3");
        CartoonCoverAcitivity cover = openCover(startApp(), "星火战记");
        RecyclerView list = chapters(cover);
        row(list, 0).findViewById(R.id.readTextView).performClick();
        CartoonDetailAcitivity reader = opened(CartoonDetailAcitivity.class);
        RecyclerView pages = reader.findViewById(R.id.recyclerView);
        waitUntil(() -> "第1话".equals(chapter(reader)) && pages.getAdapter().getItemCount() == 5);
        assertEquals(101, serverUser().history.get(0).cid);
    }

    private CartoonCoverAcitivity openCover(HomepageActivity home, String title) {
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        tap(feed, find(feed, title));
        return opened(CartoonCoverAcitivity.class);
    }

    private RecyclerView chapters(CartoonCoverAcitivity cover) {
        RecyclerView list = ((BaseRecyclerView) cover.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);
        return list;
    }

    /** The chapter title the reader's overlay shows. */
    private static String chapter(CartoonDetailAcitivity reader) {
        return ((TextView) reader.findViewById(R.id.overFrameLayout).findViewById(R.id.titleTextView)).getText().toString();
    }

    /** The first row of a list that shows the text. */
    private View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            if (texts(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError(text + " not in the list");
    }
}
