/*
 * Tests for the bookcase tab of the home screen and its three child tabs (reading history,
 * favourites, purchases). Each test logs in and builds the account's reads, favourites and
 * purchases through the app's own network API before startApp, so the first load already sees
 * them. openShelf and list reach a tab's RecyclerView, which is then read through the row, column
 * and texts helpers. Edits made in the app are checked twice: in the list and in the server's
 * store for the logged-in user.
 */
package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.setting.SettingActivity;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.ShowBookcasePositionEventBus;
import com.peldevia.cartoon.fragment.A1_BookcaseFragment;
import com.peldevia.cartoon.fragment.ChildBookcaseHistoryFragment;
import com.peldevia.cartoon.fragment.ChildBookcaseLoveFragment;
import com.peldevia.cartoon.fragment.ChildBookcaseMyBuyFragment;
import com.peldevia.cartoon.network.NetWorkApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Store;

/** The bookcase tab with its reading history, favourites and purchases. */
public class BookcaseTest extends AppTest {

    @Test
    public void historyShowsReadComicsUnderDayHeadersAndDeletesTheSelectedOne() throws Exception {
        // read and love go through the API with the login's token, so the account must be logged
        // in first.
        loggedIn("reader8");
        read("502", "0");
        read("201", "0");
        // the comic 5 entry three days old
        Constructor<Store.Read> entry = Store.Read.class.getDeclaredConstructor(String.class, int.class, LocalDateTime.class);
        entry.setAccessible(true);
        LocalDateTime old = LocalDateTime.now().minusDays(3);
        // The history keeps the latest read at index 0 (after comic 2 is deleted, only comic 5
        // remains). So index 1 is the read of 502, and this moves comic 5 three days back, under
        // its own day header.
        serverUser().history.set(1, entry.newInstance("5", 502, old));
        HomepageActivity home = startApp();
        A1_BookcaseFragment shelf = openShelf(home, 0);
        RecyclerView list = list(shelf, ChildBookcaseHistoryFragment.class);
        // Four items: two day headers plus two comic rows.
        waitUntil(() -> list.getAdapter().getItemCount() >= 4);

        assertEquals(Collections.singletonList("今天"), texts(row(list, 0)));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList(title("2"), "上次看到：第1话", "续看")));
        assertEquals(Collections.singletonList(old.format(DateTimeFormatter.ISO_LOCAL_DATE)), texts(row(list, 2)));
        assertTrue(texts(row(list, 3)).contains(title("5")));
        // Outside edit mode a tap opens the comic's cover; the intent is only checked, not
        // launched.
        tap(list, row(list, 1));
        assertEquals("2", started(CartoonCoverAcitivity.class).getStringExtra("id"));
        // The continue button goes to the chapter instead: id is the chapter last read ("201") and
        // bid is its comic.
        tap(list, row(list, 1).findViewById(R.id.xukanLayout));
        Intent detail = started(CartoonDetailAcitivity.class);
        assertEquals(Arrays.asList("201", "2"), Arrays.asList(detail.getStringExtra("id"), detail.getStringExtra("bid")));

        // edit: nothing selected is refused with a toast, then the selected row goes after the confirm dialog
        click(shelf, R.id.editTextView);
        // In edit mode a tap on a row selects it instead of opening a page.
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.editLayout).getVisibility());
        click(shelf, R.id.deleteTextView);
        // With nothing selected, delete gives only a toast; the null dialog shows no confirm was
        // asked.
        assertEquals("您未选中任何漫画", latestToast());
        assertNull(latestDialog());
        tap(list, row(list, 1));
        click(shelf, R.id.deleteTextView);
        confirm("确认删除选中的1条阅读记录？");
        // The test waits on both the server and the list, since the delete request and the reload
        // finish on their own.
        waitUntil(() -> serverUser().history.size() == 1 && !texts(list).contains(title("2")));
        assertEquals("5", serverUser().history.get(0).bid);
        assertTrue(texts(list).contains(title("5")));
    }

    @Test
    public void favouritesAreMarkedWhenUpdatedAndTheSelectedOnesAreRemoved() {
        loggedIn("fan8");
        // Comic 1 is shelved last, so it should be the first row.
        love("2");
        love("1");
        HomepageActivity home = startApp();
        A1_BookcaseFragment shelf = openShelf(home, 1);
        RecyclerView list = list(shelf, ChildBookcaseLoveFragment.class);
        waitUntil(() -> texts(list).contains(title("2")));

        // newest first; comic 1 was updated today
        assertTrue(texts(row(list, 0)).contains(title("1")));
        // Comic 1 was updated today, so its update mark shows. The other row keeps its space with
        // INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.updateImg).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.updateImg).getVisibility());
        tap(list, row(list, 1));
        assertEquals("2", started(CartoonCoverAcitivity.class).getStringExtra("id"));

        click(shelf, R.id.editTextView);
        tap(list, row(list, 0));
        click(shelf, R.id.deleteTextView);
        confirm("您已选中1本漫画，是否确认移出收藏夹？");
        waitUntil(() -> !texts(list).contains(title("1")));
        assertEquals(Collections.singleton("2"), serverUser().shelf.keySet());
        // they stay removed after a reload
        ((BaseRecyclerView<?>) list.getParent().getParent()).callRefreshListener();
        waitUntil(() -> texts(list).contains(title("2")));
        assertFalse(texts(list).contains(title("1")));
    }

    @Test
    public void comicsUpdatedTodayLeadHistoryAndFavouritesInTheServersOrder() {
        loggedIn("sorter8");
        // Chapter ids are the comic id plus a two-digit chapter, e.g. "201" is chapter 01 of comic
        // "2".
        for (String bid : new String[]{"2", "1", "3"}) {
            read(bid + "01", "0");
            love(bid);
        }
        HomepageActivity home = startApp();
        A1_BookcaseFragment shelf = openShelf(home, 0);
        RecyclerView history = list(shelf, ChildBookcaseHistoryFragment.class);
        RecyclerView love = list(shelf, ChildBookcaseLoveFragment.class);
        // the history has a day header over its three rows
        waitUntil(() -> data(history).size() == 4 && data(love).size() == 3);

        // comics 1 and 3 were updated today: they come first, the one read and shelved last first
        List<String> order = Arrays.asList(title("3"), title("1"), title("2"));
        // Data index 0 of the history is the day header, so the three comic names are read from
        // index 1. The love list has no header and starts at 0.
        assertEquals(order, column(history, R.id.name, 1, 3));
        assertEquals(order, column(love, R.id.name, 0, 3));
    }

    @Test
    public void purchasesCountTheBoughtChaptersOfEachComic() {
        loggedIn("buyer8");
        read("204", "1"); // the new account's trial ticket
        read("205", "1");
        read("104", "1");
        HomepageActivity home = startApp();
        A1_BookcaseFragment shelf = openShelf(home, 2);
        RecyclerView list = list(shelf, ChildBookcaseMyBuyFragment.class);
        waitUntil(() -> texts(list).contains(title("2")));

        // Comic 1 was bought from last, and it is row 0. Its count is 1; comic 2 counts its
        // chapters 204 and 205, so 2.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList(title("1"), "已购1话")));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList(title("2"), "已购2话")));
        tap(list, row(list, 1));
        assertEquals("2", started(CartoonCoverAcitivity.class).getStringExtra("id"));
        // no edit here
        click(shelf, R.id.editTextView);
        // Unlike history and favourites, the edit button leaves the edit bar GONE here.
        assertEquals(View.GONE, shelf.getView().findViewById(R.id.editLayout).getVisibility());
    }

    @Test
    public void loggedOutTabsShowTheirPlaceholdersAndALoginReloadsThem() {
        // No loggedIn: each tab loads without a login and shows its empty placeholder.
        HomepageActivity home = startApp();
        A1_BookcaseFragment shelf = openShelf(home, 0);
        RecyclerView history = list(shelf, ChildBookcaseHistoryFragment.class);
        RecyclerView love = list(shelf, ChildBookcaseLoveFragment.class);
        RecyclerView bought = list(shelf, ChildBookcaseMyBuyFragment.class);
        waitUntil(() -> texts(history).contains("还没有阅读记录") && texts(love).contains("书架空空如也")
                && texts(bought).contains("还没有购买过章节"));
        // The assertion needs no idle: the pager has moved by the time post returns.
        EventBus.getDefault().post(new ShowBookcasePositionEventBus(2));
        assertEquals(2, ((ViewPager) shelf.getView().findViewById(R.id.viewPager)).getCurrentItem());

        loggedIn("late8");
        read("301", "0");
        // A login made after startup changes nothing on screen until LoadEventBus asks the tabs to
        // reload.
        EventBus.getDefault().post(new LoadEventBus());
        waitUntil(() -> texts(history).contains(title("3")));
        // Only reads were made, so the favourites still show their placeholder.
        assertTrue(texts(love).contains("书架空空如也"));
        read("204", "1"); // the new account's trial ticket
        love("2");
        EventBus.getDefault().post(new LoadEventBus());
        // all three reloads are in (the history now lists comic 2 too), so none lands after the logout
        waitUntil(() -> texts(history).contains(title("2")) && texts(love).contains(title("2")) && texts(bought).contains(title("2")));

        // logging out empties the three tabs; the next account sees only its own rows
        SettingActivity settings = launch(SettingActivity.class, null);
        // The first click shows a confirm dialog; its submitTextView performs the logout.
        settings.findViewById(R.id.submitButton).performClick();
        idle();
        latestDialog().findViewById(R.id.submitTextView).performClick();
        waitUntil(() -> texts(history).contains("还没有阅读记录") && texts(love).contains("书架空空如也")
                && texts(bought).contains("还没有购买过章节"));
        loggedIn("next8");
        read("101", "0");
        EventBus.getDefault().post(new LoadEventBus());
        waitUntil(() -> texts(history).contains(title("1")));
        // Comic 3 belonged to the previous account; it must not survive into this account's list.
        assertFalse(texts(history).contains(title("3")));
        assertTrue(texts(bought).contains("还没有购买过章节"));
    }

    @Test
    public void aFavouriteRemovedOnItsCoverPageIsNoLongerListed() {
        loggedIn("fickle8");
        love("2");
        HomepageActivity home = startApp();
        A1_BookcaseFragment shelf = openShelf(home, 1);
        RecyclerView list = list(shelf, ChildBookcaseLoveFragment.class);
        waitUntil(() -> texts(list).contains(title("2")));
        tap(list, row(list, 0));
        CartoonCoverAcitivity cover = opened(CartoonCoverAcitivity.class);
        // The home is paused by hand, as Android would do when the cover opens over it, so that
        // the resume later reaches it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // The cover builds its favourite button only after its data arrives, so the test waits for
        // it.
        waitUntil(() -> cover.findViewById(R.id.shoucangLayout) != null);

        // The comic is already shelved, so this click removes it; the server's shelf becomes
        // empty.
        cover.findViewById(R.id.shoucangLayout).performClick();
        waitUntil(() -> serverUser().shelf.isEmpty());
        cover.finish();
        // Resuming the home makes the favourites tab reload, and with nothing left it shows the
        // placeholder.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        waitUntil(() -> texts(list).contains("书架空空如也"));
    }

    /** Opens the bookcase from the home tabs, then its tab at the position. */
    private A1_BookcaseFragment openShelf(HomepageActivity home, int tab) {
        ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0).performClick();
        // Home tab 0 is the bookcase; its fragment is added under tag "0" after the click.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("0") != null);
        A1_BookcaseFragment shelf = (A1_BookcaseFragment) home.getSupportFragmentManager().findFragmentByTag("0");
        waitUntil(() -> shelf.getView() != null);
        ((ViewGroup) ((ViewGroup) shelf.getView().findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(tab).performClick();
        idle();
        return shelf;
    }

    private RecyclerView list(A1_BookcaseFragment shelf, Class<?> tab) {
        for (Fragment page : shelf.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(page)) {
                // BaseRecyclerView wraps the RecyclerView that the row and column helpers need.
                return ((BaseRecyclerView<?>) page.getView().findViewById(R.id.baseRecyclerView)).getRecyclerView();
            }
        }
        // Fails the test rather than returning null when no child fragment is of that class.
        throw new AssertionError("no tab " + tab);
    }

    private static List<?> data(RecyclerView list) {
        // The adapter's data, which for the history includes its day header items.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private void click(A1_BookcaseFragment shelf, int id) {
        // idle lets the handlers the click posted to the main looper run before the next check.
        shelf.getView().findViewById(id).performClick();
        idle();
    }

    private void confirm(String message) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        // Checks the dialog's text before accepting, so a dialog from another action fails the
        // test.
        assertEquals(message, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Intent started(Class<?> cls) {
        // Unlike opened, this only checks the class and extras, without launching the activity.
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void read(String cid, String buy) {
        // The buy argument "1" spends a ticket on the chapter, which then shows under purchases.
        assertEquals(NetWorkApi.ACCESS_CODE_SUCCESS, NetWorkApi.getApi().readCartoon(cid, "0", buy).toBlocking().first().getCode());
    }

    private void love(String bid) {
        assertEquals(NetWorkApi.ACCESS_CODE_SUCCESS, NetWorkApi.getApi().addLove(bid).toBlocking().first().getCode());
    }

    private String title(String bid) {
        // Titles come from the server's comics, so the checks follow whatever data it holds.
        return server.store.comics.get(bid).title;
    }
}
