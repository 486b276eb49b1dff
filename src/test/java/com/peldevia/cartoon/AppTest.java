package com.peldevia.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.util.NormalUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.CartoonServer;
import server.Store;

/**
 * Base of the tests: the stand-in server on this machine, the app started as Android starts it, and
 * helpers that let the main looper and the network answers run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected CartoonServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = CartoonServer.start();
        server.reset();
        // The app keeps its login and base info in static fields; each test starts logged out.
        for (String name : new String[]{"sInstance", "sLoginData", "sBaseInfoData"}) {
            Field field = AppConfig.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife turns clicks back on from a task on the looper; a test that ended before it
        // ran must not swallow the next test's first click.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // a phone driven by a finger is in touch mode: no view takes focus, so no list scrolls to one
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Android's animation clock never runs back: per thread, AnimationUtils keeps the latest time
        // it reported. Robolectric starts each test's clock anew on the same thread, so that time is
        // taken from this test's clock; a previous test's later one would put a scroll's start in the
        // future and stop the scroll at once.
        AnimationUtils.currentAnimationTimeMillis();
    }

    @After
    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /**
     * Registers an account on the server through the app's own API and keeps the login as the app
     * does after logging in; tests whose job is not the login itself start from here.
     */
    protected LoginData loggedIn(String account) {
        LoginData login = NetWorkApi.getApi().register(account, NormalUtil.getPassword("secret1"), false).toBlocking().first();
        assertEquals(login.getMsg(), NetWorkApi.ACCESS_CODE_SUCCESS, login.getCode());
        AppConfig.setLoginData(login);
        LoginData info = NetWorkApi.getApi().getUserInfo().toBlocking().first();
        info.setAccount(account);
        info.setUid(login.getUid());
        info.setToken(login.getToken());
        AppConfig.setLoginData(info);
        return info;
    }

    /** The server's account for the logged-in user. */
    protected Store.User serverUser() {
        return server.store.users.get(AppConfig.getUid());
    }

    /** Launches the launcher activity and waits until the home screen has replaced the welcome view. */
    protected HomepageActivity startApp() {
        HomepageActivity home = launch(HomepageActivity.class, null);
        waitUntil(() -> home.findViewById(R.id.welcomeView).getVisibility() == View.GONE);
        return home;
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Opens the activity the app asked Android to start last, checking its class. */
    protected <T extends Activity> T opened(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper (advancing its clock a little each round) until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the screen did not reach the expected state in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits, as a finger must, for the answers that the last tap asked for: until no loading dialog
     * (its spinner covers the screen while a request is on its way) is showing.
     */
    protected void waitForAnswer() {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && spinning(d.getWindow().getDecorView())));
    }

    private static boolean spinning(View view) {
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view inside a RecyclerView the way a finger does: a DOWN and an UP at its centre. */
    protected void tap(RecyclerView list, View target) {
        int[] listAt = new int[2];
        int[] at = new int[2];
        list.getLocationInWindow(listAt);
        target.getLocationInWindow(at);
        float x = at[0] - listAt[0] + target.getWidth() / 2f;
        float y = at[1] - listAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The row view at an adapter position, scrolled into view first. */
    protected View row(RecyclerView list, int adapterPosition) {
        return row(list, adapterPosition, () -> false);
    }

    /** As row(list, position), but null when stop holds first (the list changed under the wait). */
    protected View row(RecyclerView list, int adapterPosition, BooleanSupplier stop) {
        list.scrollToPosition(adapterPosition);
        waitUntil(() -> stop.getAsBoolean() || list.findViewHolderForAdapterPosition(adapterPosition) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The text of view id in the data rows from data index from (count at most): one stable reading,
     * taken again whenever the list's data changes while it is read.
     */
    protected List<String> column(RecyclerView list, int id, int from, int count) {
        List<String> out = new ArrayList<>();
        waitUntil(() -> {
            out.clear();
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            List<?> data = adapter.getData();
            int size = data.size();
            BooleanSupplier changed = () -> list.getAdapter() != adapter || adapter.getData() != data || data.size() != size;
            for (int i = from; i < Math.min(from + count, size); i++) {
                View row = row(list, adapter.getHeaderLayoutCount() + i, changed);
                if (changed.getAsBoolean()) {
                    return false;
                }
                out.add(((TextView) row.findViewById(id)).getText().toString());
            }
            return true;
        });
        return out;
    }

    /** Every text shown under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
