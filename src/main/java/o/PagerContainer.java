/*
 * Wraps a ViewPager that must be its child at index 0, turning off child clipping so the pager's
 * content can draw beyond the pager's own bounds. Touches anywhere on the container are shifted
 * and handed to the pager. The container also listens for page changes and redraws itself while a
 * scroll is under way.
 */
package o;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    private boolean scrolling = false;
    private Point center = new Point();
    private Point initialTouch = new Point();
    private ViewPager pager;

    public PagerContainer(Context context) {
        super(context);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        try {
            // An empty container or a first child that is not a ViewPager fails here, and either
            // failure is rethrown as the IllegalStateException below.
            this.pager = (ViewPager) getChildAt(0);
            this.pager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Only the reference used to forward touches is replaced; the listener registration done
        // in onFinishInflate is not repeated for the new pager.
        this.pager = viewPager;
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        // These are integer halves of the container's new size, e.g. 301x200 gives (150, 100).
        this.center.x = i / 2;
        this.center.y = i2 / 2;
    }

    // Forwards touches to the pager as if they started at its center.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            this.initialTouch.x = (int) motionEvent.getX();
            this.initialTouch.y = (int) motionEvent.getY();
        }
        // Every event in a gesture is shifted by the offset taken from its down event, so with a
        // center of (200,100) and a down at (50,80), a later move to (60,80) arrives at the pager
        // as (210,100).
        motionEvent.offsetLocation((float) (this.center.x - this.initialTouch.x), (float) (this.center.y - this.initialTouch.y));
        return this.pager.dispatchTouchEvent(motionEvent);
    }

    public void onPageScrolled(int i, float f, int i2) {
        if (this.scrolling) {
            invalidate();
        }
    }

    public void onPageSelected(int i) {
    }

    public void onPageScrollStateChanged(int i) {
        // Any state other than idle (0) counts as scrolling, so onPageScrolled redraws the
        // container only during a scroll.
        this.scrolling = i != 0;
    }
}
