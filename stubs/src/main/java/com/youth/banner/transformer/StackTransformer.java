/*
 * Small working replacement of the Banner library's StackTransformer, written from the app's
 * calls: a ViewPager page transformer that stacks the pages.
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The current page slides away over the next one, which waits in place beneath it instead of
 * scrolling in from the side.
 */
public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // a page to the right (position > 0) is held where the current page stands
        page.setTranslationX(position > 0 ? -page.getWidth() * position : 0f);
    }
}
