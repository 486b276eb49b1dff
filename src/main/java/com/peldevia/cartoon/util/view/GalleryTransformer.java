/*
 * Shrinks and fades ViewPager pages by 10% per page of distance from the centre, and raises the
 * page nearest the centre above its neighbours.
 */
package com.peldevia.cartoon.util.view;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @Description:自定义ViewPagerTransform
 */

public class GalleryTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = 1 - .1f * Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
        // The pivot lies well outside the page, so scaling also shifts the page sideways. At
        // position 0.5 it is width * (1 - 0.5 - 0.85) * 1.8 = -0.63 * width.
        float trans = page.getWidth() * (1 - position - .85f * ((position > 0) ? 1 : -1)) * 1.8f;
        page.setPivotX(trans);
        page.setPivotY(page.getHeight() / 2f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            page.setElevation((position > -.25 && position < .25) ? 1 : 0);
        }
    }


}
