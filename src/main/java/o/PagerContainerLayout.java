package o;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds a ViewPager narrower than itself, so the neighbouring pages show at its sides; touches
 * anywhere in the container go to the pager, so those visible neighbours can be swiped too.
 */
public class PagerContainerLayout extends FrameLayout {

    private ViewPager viewPager;
    private final Point center = new Point();
    private final Point initialTouch = new Point();

    public PagerContainerLayout(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center.set(w / 2, h / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialTouch.set((int) event.getX(), (int) event.getY());
        }
        // The pager sees the touch as if it started at its own centre.
        event.offsetLocation(center.x - initialTouch.x, center.y - initialTouch.y);
        return viewPager.dispatchTouchEvent(event);
    }
}
