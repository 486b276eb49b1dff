/* Stand-in for SimpleRatingBar (UI library, not served), written from this app's calls. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/** The rating bar type the app's layouts use; behaves exactly like BaseRatingBar. */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
