/* Stand-in for KelinBanner's BannerView (UI library, not served), written from this app's calls. */
package com.kelin.banner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one page per entry, built by entry.onCreateView(this). Clicking a page view
 * reports its entry and index to the OnPageClickListener set at click time.
 * setPageTransformer(boolean, PageTransformer) is ViewPager's own.
 */
public class BannerView extends ViewPager {

    public interface OnPageClickListener {
        void onPageClick(BannerEntry entry, int index);
    }

    private OnPageClickListener mOnPageClickListener;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntries(List<? extends BannerEntry> entries) {
        final List<BannerEntry> items = entries == null ? new ArrayList<>() : new ArrayList<BannerEntry>(entries);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final BannerEntry entry = items.get(position);
                View page = entry.onCreateView(container);
                if (page.getParent() == null) {
                    container.addView(page);
                }
                page.setOnClickListener(v -> {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onPageClick(entry, position);
                    }
                });
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }
}
