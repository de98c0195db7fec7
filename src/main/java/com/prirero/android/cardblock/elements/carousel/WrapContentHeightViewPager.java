/*
 * Lets a pager size itself to its tallest child when switched on; it is off by default, and then
 * measuring is left to ViewPager unchanged.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that, when asked, takes the height of its tallest page instead of filling its parent. */
public class WrapContentHeightViewPager extends ViewPager {

    private boolean heightWrapContent;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public void enableHeightWrapContent() {
        heightWrapContent = true;
    }

    public void disableHeightWrapContent() {
        heightWrapContent = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightWrapContent) {
            // Each child is measured with the pager's own width spec and an unbounded height so it
            // reports its natural height; pages of 120 and 200 px give an exact height of 200, and
            // no children give 0.
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
