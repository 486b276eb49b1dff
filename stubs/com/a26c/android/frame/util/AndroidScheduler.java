/* Stand-in for the a26c frame library's AndroidScheduler (not served by any registry), written from this app's calls. */
package com.a26c.android.frame.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * RxJava 1 scheduler for the main thread: every action is posted (delayed actions with a delay)
 * through a Handler on Looper.getMainLooper(), so it runs when the main looper processes it —
 * under Robolectric, when the test idles the main looper. Unsubscribing removes pending actions.
 */
public final class AndroidScheduler {

    private AndroidScheduler() {
    }

    public static Scheduler mainThread() {
        return new LooperScheduler(Looper.getMainLooper());
    }

    private static final class LooperScheduler extends Scheduler {
        private final Handler mHandler;

        LooperScheduler(Looper looper) {
            mHandler = new Handler(looper);
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(mHandler);
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler mHandler;
        private volatile boolean mUnsubscribed;

        HandlerWorker(Handler handler) {
            mHandler = handler;
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            if (mUnsubscribed) return Subscriptions.unsubscribed();
            ScheduledAction scheduled = new ScheduledAction(action, mHandler);
            Message message = Message.obtain(mHandler, scheduled);
            message.obj = this; // token: lets unsubscribe() remove all of this worker's actions
            mHandler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delayTime)));
            if (mUnsubscribed) {
                mHandler.removeCallbacks(scheduled);
                return Subscriptions.unsubscribed();
            }
            return scheduled;
        }

        @Override
        public void unsubscribe() {
            mUnsubscribed = true;
            mHandler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return mUnsubscribed;
        }
    }

    private static final class ScheduledAction implements Runnable, Subscription {
        private final Action0 mAction;
        private final Handler mHandler;
        private volatile boolean mUnsubscribed;

        ScheduledAction(Action0 action, Handler handler) {
            mAction = action;
            mHandler = handler;
        }

        @Override
        public void run() {
            if (!mUnsubscribed) mAction.call();
        }

        @Override
        public void unsubscribe() {
            mUnsubscribed = true;
            mHandler.removeCallbacks(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return mUnsubscribed;
        }
    }
}
