package com.tallanex.rongxinzhushou.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animation of the home banner: the page in the middle is full size and the pages beside it
 * shrink to 90% as they move away.
 */
public class ZoomInPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
