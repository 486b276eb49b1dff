/*
 * Draws a simulated loading bar. start() grows the bar's width toward 70% of the background along
 * an arctangent curve, and end() fills the rest in ten quick, jittered steps and then calls back.
 * Both share one Subscription, which destory() cancels before a new timer begins. The interval
 * ticks on an io scheduler, but widths are always updated on the main thread.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PlaceholderProgressView extends ConstraintLayout {

    private View mProgressView, mBackgroundLayout;
    private int mX;
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Fraction of the background width last reached by start(); end() continues from it.
     */
    private double mPercent;
    private Subscription mSubscribe;
    private int time;

    private static final int RUN_TIMES = 10;

    public PlaceholderProgressView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_progress_simple, this);
        mProgressView = this.findViewById(R.id.progress);
        mBackgroundLayout = findViewById(R.id.backgroundLayout);
        mLayoutParams = mProgressView.getLayoutParams();

    }

    public void start() {
        // A timer from an earlier start() or end() is stopped first, so only this run sets the width.
        destory();
        if (mProgressView != null && mLayoutParams != null) {
            updateWidth(0);
        }
        mX = 0;
        mPercent = 0;
        mSubscribe = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        //反正切方式增长
                        if (mProgressView != null && mLayoutParams != null) {
                            mX++;
                            // Tick 1 gives 2*atan(1)/π - 0.3 = 0.2 and tick 2 about 0.405. The
                            // value approaches 0.7 but never reaches it.
                            mPercent = 2 * Math.atan(mX) / Math.PI - 0.3;
                            updateWidth(mPercent);
                        }
                    }
                });
    }

    public void end(OnEndListener listener) {
        destory();
        time = 0;
        // Each of the RUN_TIMES steps covers a tenth of the remaining fraction. From mPercent 0.6,
        // distance is 0.04, so step 5 lands near 0.8.
        double distance = (1 - mPercent) / RUN_TIMES;
        mSubscribe = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The eleventh tick, about 550 ms after end(), stops the timer before
                        // calling the listener, so the last width drawn is that of step 10.
                        if (++time > RUN_TIMES) {
                            destory();
                            if (listener != null) {
                                listener.end();
                            }
                            return;
                        }
                        if (mProgressView != null && mLayoutParams != null) {
                            double base = new Random().nextFloat();
                            // Jitter factor in [0.95, 1.05), so step 10 may end up to 5% of the
                            // remaining distance above or below the full width.
                            base = (base - 0.5) * 0.1 + 1;
                            updateWidth(mPercent + distance * base * time);
                        }
                    }


                });
    }

    private void updateWidth(double percent) {
        // Before the background is laid out its width is 0. The result is floored to 1 pixel so
        // the width is never 0.
        mLayoutParams.width = (int) (mBackgroundLayout.getWidth() * percent);
        if (mLayoutParams.width == 0) {
            mLayoutParams.width = 1;
        }
        mProgressView.setLayoutParams(mLayoutParams);
    }


    public void destory() {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    public interface OnEndListener {
        void end();
    }
}
