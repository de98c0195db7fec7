/*
 * ViewPager that turns pages on a timer through a Handler message loop and can scale the speed of
 * its scroll animation. Each scroll message moves one page in the set direction, wraps at either
 * end when cycling is on, and then schedules itself again after the interval. The loop runs until
 * stopAutoScroll, a pausing touch or leaving the window removes the pending message. Touch
 * handling can also pause and resume the loop, and it decides whether the parent may take over
 * drags at the first and last pages.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class _writeCustomStringSegment2 extends ViewPager {
    boolean cycle = true;
    /**
     * 0 steps backward, and any other value steps forward.
     */
    int direction = 1;
    private long interval = 1500;
    private boolean stopScrollWhenTouch = true;
    /**
     * Only 1 and 2 change edge handling in onTouchEvent; with any other value the parent is never
     * allowed to intercept.
     */
    private int slideBorderMode = 0;
    boolean borderAnimation = true;
    private boolean autoScrolling = false;
    /**
     * This is set only when a down event paused the loop, so the matching up event knows to
     * restart it.
     */
    private boolean stoppedByTouch = false;
    private float downX = 0.0f;
    private Handler handler;
    private float touchX = 0.0f;
    private ScaledDurationScroller scroller = null;

    public _writeCustomStringSegment2(Context context) {
        super(context);
        init();
    }

    public _writeCustomStringSegment2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    final class AutoScrollHandler extends Handler {
        private _writeCustomStringSegment2 pager;

        private AutoScrollHandler() {
            this.pager = _writeCustomStringSegment2.this;
        }

        /**
         * This gives package access to the private constructor. As a Handler built without
         * arguments, it binds to the Looper of the thread that runs init.
         */
        AutoScrollHandler(byte b) {
            this();
        }

        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                _writeCustomStringSegment2 pager = this.pager;
                PagerAdapter adapter = pager.getAdapter();
                int currentItem = pager.getCurrentItem();
                if (adapter != null) {
                    int count = adapter.getCount();
                    if (count > 1) {
                        // For example, with 3 pages, direction 1 and current page 2, the next
                        // index 3 equals the count, so with cycling on the pager jumps to page 0;
                        // with cycling off it stays where it is.
                        currentItem = pager.direction == 0 ? currentItem - 1 : currentItem + 1;
                        if (currentItem < 0) {
                            if (pager.cycle) {
                                pager.setCurrentItem(count - 1, pager.borderAnimation);
                            }
                        } else if (currentItem == count) {
                            if (pager.cycle) {
                                pager.setCurrentItem(0, pager.borderAnimation);
                            }
                        } else {
                            pager.setCurrentItem(currentItem, true);
                        }
                    }
                }
                // The message is scheduled again even when no page changed, so the timer keeps
                // running for an empty or single-page adapter.
                _writeCustomStringSegment2 target = this.pager;
                target.handler.removeMessages(0);
                target.handler.sendEmptyMessageDelayed(0, target.interval);
            }
        }
    }

    // Replaces the ViewPager's scroller so the scroll duration can be scaled.
    private void init() {
        this.handler = new AutoScrollHandler((byte) 0);
        try {
            // Both fields are private in ViewPager, so they are reached through reflection.
            // Reusing ViewPager's own interpolator keeps the easing curve and changes only the
            // duration. If either lookup fails, the error is reported and the stock scroller stays
            // in place.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            this.scroller = new ScaledDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {
            Logger.report(e);
        }
    }

    public void setScrollDurationFactor(double d2) {
        // This acts on the scroller installed by init, e.g. 2.0 doubles the duration of every
        // later scroll.
        this.scroller.scrollDurationFactor = d2;
    }

    public void setCycle(boolean z) {
        this.cycle = z;
    }

    public void setDirection(int i) {
        this.direction = i;
    }

    public void setInterval(long j) {
        this.interval = j;
    }

    public void setStopScrollWhenTouch(boolean z) {
        this.stopScrollWhenTouch = z;
    }

    public void setSlideBorderMode(int i) {
        this.slideBorderMode = i;
    }

    public void setBorderAnimation(boolean z) {
        this.borderAnimation = z;
    }

    // Starts auto-scrolling after the current interval.
    public final void startAutoScroll() {
        this.autoScrolling = true;
        // Calling this again restarts the countdown, because any pending message is removed first.
        sendScrollMessage(this.interval);
    }

    // Stops auto-scrolling.
    public final void stopAutoScroll() {
        this.autoScrolling = false;
        // Clearing this flag keeps a later finger lift from restarting a loop that was stopped on
        // purpose.
        this.stoppedByTouch = false;
        this.handler.removeMessages(0);
    }

    private void sendScrollMessage(long j) {
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, j);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.stopScrollWhenTouch) {
            // Action 0 is down and 1 is up. A down pauses a running loop, and the up that ends the
            // same gesture restarts it after a full interval.
            if (motionEvent.getAction() == 0 && this.autoScrolling) {
                this.stoppedByTouch = true;
                this.autoScrolling = false;
                this.handler.removeMessages(0);
            } else if (motionEvent.getAction() == 1 && this.stoppedByTouch) {
                this.stoppedByTouch = false;
                this.autoScrolling = true;
                sendScrollMessage(this.interval);
            }
        }
        if (this.slideBorderMode == 2 || this.slideBorderMode == 1) {
            this.touchX = motionEvent.getX();
            if (motionEvent.getAction() == 0) {
                this.downX = this.touchX;
            }
            int currentItem = getCurrentItem();
            int count = 0;
            PagerAdapter adapter = getAdapter();
            if (adapter != null) {
                count = adapter.getCount();
            }
            // The edge cases are page 0 dragged to the right (down x less than the current x) and
            // the last page dragged to the left; in every other case the pager keeps the drag for
            // itself.
            if ((currentItem != 0 || this.downX >= this.touchX) && (currentItem != count - 1 || this.downX <= this.touchX)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (this.slideBorderMode == 2) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                if (count > 1) {
                    setCurrentItem((count - currentItem) - 1, this.borderAnimation);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(motionEvent);
    }
}
