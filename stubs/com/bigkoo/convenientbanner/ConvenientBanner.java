/* Stand-in for ConvenientBanner 2.0.x (UI library, not served), written from this app's calls. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: child 0 is a ViewPager with one page per data item (Holder.createView + UpdateUI),
 * child 1 a row of indicator ImageViews over the bottom of the pages. startTurning advances one
 * page every interval on the main looper; past the last page it wraps to 0 only while canLoop.
 * Clicking a page view calls OnItemClickListener.onItemClick(position).
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicators;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private int[] mIndicatorRes;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningTime;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mDatas.size();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next < count) {
                    mViewPager.setCurrentItem(next, true);
                } else if (mCanLoop) {
                    mViewPager.setCurrentItem(0, true);
                }
            }
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicators = new LinearLayout(context);
        mIndicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mIndicators, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        final List<T> items = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        mDatas = items;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View page = holder.createView(getContext());
                container.addView(page);
                holder.UpdateUI(getContext(), position, items.get(position));
                page.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators();
        return this;
    }

    /**
     * Here canLoop only decides whether auto-turning wraps from the last page to page 0. Hand
     * swipes still stop at the first and last pages. In ConvenientBanner, canLoop switches its
     * looping pager, which also lets the user swipe past either end.
     */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /** Advances one page every {@code autoTurningTime} ms until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        mHandler.removeCallbacks(mTurnTask);
        mTurning = true;
        mTurningTime = autoTurningTime;
        mHandler.postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    /** {unselected drawable id, selected drawable id}. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        mIndicatorRes = pageIndicatorId;
        buildIndicators();
        return this;
    }

    /**
     * The align argument is ignored and the indicators stay bottom-centred. With CENTER_HORIZONTAL
     * as the only value this stub defines, that gives the same placement as the library.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicators.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicators.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    private void buildIndicators() {
        mIndicators.removeAllViews();
        if (mIndicatorRes == null || mIndicatorRes.length < 2) {
            return;
        }
        int pad = dp(3);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            mIndicators.addView(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (mIndicatorRes == null || mIndicatorRes.length < 2) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            ImageView dot = (ImageView) mIndicators.getChildAt(i);
            dot.setSelected(i == current);
            dot.setImageResource(i == current ? mIndicatorRes[1] : mIndicatorRes[0]);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
