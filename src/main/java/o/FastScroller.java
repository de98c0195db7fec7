/*
 * Draws a draggable fast-scroll thumb and track over a RecyclerView and turns drags on a thumb
 * into scrolling. The constructor registers the instance as the view's item decoration, item touch
 * listener and scroll listener: the scroll listener computes thumb size and position, onDrawOver
 * paints them, and the touch methods hit-test the thumbs and call scrollBy. Two state machines
 * share the fields. state (0 hidden, 1 visible, 2 dragging) changes through setState, while
 * animationState (0 hidden, 1 fading in, 2 shown, 3 fading out) follows showHideAnimator, whose
 * value sets the alpha. A posted hideRunnable fades the bars out after a delay.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    /**
     * Maximum drawable alpha; the animator's 0..1 value is multiplied by it.
     */
    private static final int SCROLLBAR_FULL_OPAQUE = 255;
    /**
     * 0 hidden, 1 fading in, 2 fully shown, 3 fading out; set by show, hideRunnable and
     * VisibilityAnimatorListener.
     */
    int animationState;
    RecyclerView recyclerView;
    /**
     * Width and height last seen by onDrawOver; both stay 0 until the first draw, so the scroll
     * listener finds no thumb to show before then.
     */
    int recyclerViewWidth;
    /**
     * 0 hidden, 1 visible, 2 thumb pressed and dragged; after construction it changes only through
     * setState, which also manages the hide timer.
     */
    int state;
    final StateListDrawable verticalThumbDrawable;
    final Drawable verticalTrackDrawable;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Thumb centres and lengths in pixels, computed by the scroll listener from scroll offset and
     * range.
     */
    int horizontalThumbCenterX;
    int verticalThumbCenterY;
    int verticalThumbHeight;
    int horizontalThumbWidth;
    int recyclerViewHeight;
    boolean verticalThumbVisible;
    boolean horizontalThumbVisible;
    /**
     * 0 none, 1 dragging the horizontal thumb, 2 dragging the vertical thumb.
     */
    private int dragState;
    /**
     * Refilled on each move event with [margin, size − margin], the span the finger position is
     * clamped to while dragging.
     */
    private final int[] verticalRange;
    private final int[] horizontalRange;
    final ValueAnimator showHideAnimator;
    private final Runnable hideRunnable;
    private final StateListDrawable horizontalThumbDrawable;
    private final Drawable horizontalTrackDrawable;
    private final int verticalThumbWidth;
    private final int verticalTrackWidth;
    private final int horizontalThumbHeight;
    private final int horizontalTrackHeight;
    final int scrollbarMinimumRange;
    private final int margin;
    private final RecyclerView.OnScrollListener scrollListener;

    private static final int[] STATE_PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    private static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Maps the animator's value to alpha on the vertical thumb and track, e.g. 0.5 gives 127, then
     * redraws.
     */
    final class ThumbAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public final void onAnimationUpdate(final ValueAnimator animation) {
            final float value = (float) animation.getAnimatedValue();
            final int alpha = (int) (SCROLLBAR_FULL_OPAQUE * value);
            verticalThumbDrawable.setAlpha(alpha);
            verticalTrackDrawable.setAlpha(alpha);
            recyclerView.invalidate();
        }
    }

    /**
     * cancel() reports onAnimationCancel and then onAnimationEnd, so the flag makes the end of a
     * cancelled fade be ignored; without it a fade cut short by show or hideRunnable would
     * overwrite animationState for the fade that replaces it.
     */
    final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
        private boolean canceled;

        @Override
        public final void onAnimationEnd(final Animator animation) {
            if (canceled) {
                canceled = false;
                return;
            }

            // Ending at 0 means the fade-out finished, so the bars become hidden; any other end
            // value means the fade-in finished.
            if ((float) showHideAnimator.getAnimatedValue() == 0.0f) {
                animationState = 0;
                setState(0);
            }
            else {
                animationState = 2;
                recyclerView.invalidate();
            }
        }

        @Override
        public final void onAnimationCancel(final Animator animation) {
            canceled = true;
        }

        private VisibilityAnimatorListener() {
            super();
            canceled = false;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(final boolean b) {
    }

    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent motionEvent) {
        // Only a press on a visible thumb starts a drag; while dragging every event is claimed, so
        // the RecyclerView does not scroll itself.
        if (state == 1) {
            final boolean pointInVerticalTrack = isPointInVerticalTrack(motionEvent.getX(), motionEvent.getY());
            final boolean pointInHorizontalTrack = isPointInHorizontalTrack(motionEvent.getX(), motionEvent.getY());
            // Action 0 is ACTION_DOWN; other actions, or a press outside both thumbs, are left to
            // the RecyclerView.
            if (motionEvent.getAction() != 0 || !pointInVerticalTrack && !pointInHorizontalTrack) {
                return false;
            }
            // When the point lies in both thumbs, the horizontal drag wins.
            if (pointInHorizontalTrack) {
                dragState = 1;
                // Truncated to whole pixels before storing.
                lastTouchX = (float) (int) motionEvent.getX();
            }
            else if (pointInVerticalTrack) {
                dragState = 2;
                lastTouchY = (float) (int) motionEvent.getY();
            }
            setState(2);
        }
        else if (state != 2) {
            return false;
        }
        return true;
    }

    /**
     * Hit-tests the vertical thumb: x must lie in the edge strip verticalThumbWidth wide and y
     * within the thumb's extent. Example: width 1080 and thumb width 24 need x ≥ 1056 in
     * left-to-right layouts; centre 500 and height 200 need y in 400..600.
     */
    private boolean isPointInVerticalTrack(final float n, final float n2) {
        final RecyclerView recyclerView = this.recyclerView;
        final int layoutDirection = ViewCompat.getLayoutDirection(recyclerView);
        boolean b = false;
        // 1 is the right-to-left layout direction, where the vertical scrollbar sits on the left edge
        final boolean b2 = layoutDirection == 1;
        if (b2 ? (n > (float) verticalThumbWidth) : (n < (float) (recyclerViewWidth - verticalThumbWidth))) {
            return false;
        }
        final int verticalThumbCenterY = this.verticalThumbCenterY;
        if (n2 >= verticalThumbCenterY - verticalThumbHeight / 2 && n2 <= verticalThumbCenterY + verticalThumbHeight / 2) {
            b = true;
        }
        return b;
    }

    /**
     * Same test for the horizontal thumb: y in the bottom strip of height horizontalThumbHeight, x
     * within half the thumb width of its centre.
     */
    private boolean isPointInHorizontalTrack(final float n, final float n2) {
        if (n2 < recyclerViewHeight - horizontalThumbHeight) {
            return false;
        }
        final int horizontalThumbCenterX = this.horizontalThumbCenterX;
        return n >= (float)(horizontalThumbCenterX - horizontalThumbWidth / 2) && n <= (float)(horizontalThumbCenterX + horizontalThumbWidth / 2);
    }

    /**
     * Starts a fade-in only from hidden or fading out; while fading in or shown it does nothing.
     * The fade starts from the current animated value, so interrupting a fade-out at 0.4 animates
     * 0.4 to 1 over 500 ms instead of jumping.
     */
    private void show() {
        final int animationState = this.animationState;
        if (animationState != 0 && animationState != 3) {
            return;
        }
        if (animationState == 3) {
            showHideAnimator.cancel();
        }
        this.animationState = 1;
        final ValueAnimator showHideAnimator = this.showHideAnimator;
        showHideAnimator.setFloatValues((float)showHideAnimator.getAnimatedValue(), 1.0f);
        this.showHideAnimator.setDuration(500L);
        this.showHideAnimator.setStartDelay(0L);
        this.showHideAnimator.start();
    }

    @Override
    public final void onDrawOver(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.State parcelableVolumeInfo) {
        // A size change records the new size, resets state to 0 and skips this frame; thumb
        // geometry stays as last computed until the next scroll callback.
        if (this.recyclerViewWidth != this.recyclerView.getWidth() || this.recyclerViewHeight != this.recyclerView.getHeight()) {
            this.recyclerViewWidth = this.recyclerView.getWidth();
            this.recyclerViewHeight = this.recyclerView.getHeight();
            this.setState(0);
            return;
        }
        // Nothing is drawn while fully hidden.
        if (this.animationState == 0) {
            return;
        }
        if (this.verticalThumbVisible) {
            // n is the left edge of the right-hand strip, n2 the thumb's top.
            final int n = this.recyclerViewWidth - this.verticalThumbWidth;
            final int n2 = this.verticalThumbCenterY - this.verticalThumbHeight / 2;
            this.verticalThumbDrawable.setBounds(0, 0, this.verticalThumbWidth, this.verticalThumbHeight);
            this.verticalTrackDrawable.setBounds(0, 0, this.verticalTrackWidth, this.recyclerViewHeight);
            final RecyclerView recyclerView2 = this.recyclerView;
            final int layoutDirection = ViewCompat.getLayoutDirection(recyclerView2);
            final boolean b = layoutDirection == 1;
            // In right-to-left layouts the track is drawn at the left edge, and the thumb is
            // mirrored by moving to x = verticalThumbWidth and scaling x by −1, so it spans back
            // to 0.
            if (b) {
                this.verticalTrackDrawable.draw(canvas);
                canvas.translate((float)this.verticalThumbWidth, (float)n2);
                canvas.scale(-1.0f, 1.0f);
                this.verticalThumbDrawable.draw(canvas);
                // Scale and translation are undone in reverse order so the canvas returns to its
                // original matrix for the horizontal bar and later drawing.
                canvas.scale(-1.0f, 1.0f);
                canvas.translate((float)(-this.verticalThumbWidth), (float)(-n2));
            }
            else {
                // Left-to-right: shift to the right strip and draw the full-height track, then
                // shift down to the thumb top; the last translate undoes both shifts.
                canvas.translate((float)n, 0.0f);
                this.verticalTrackDrawable.draw(canvas);
                canvas.translate(0.0f, (float)n2);
                this.verticalThumbDrawable.draw(canvas);
                canvas.translate((float)(-n), (float)(-n2));
            }
        }
        if (this.horizontalThumbVisible) {
            final int recyclerViewHeight = this.recyclerViewHeight;
            final int horizontalThumbHeight = this.horizontalThumbHeight;
            // n3 is the top of the bottom strip, n5 the thumb's left edge.
            final int n3 = recyclerViewHeight - horizontalThumbHeight;
            final int n4 = this.horizontalThumbCenterX;
            final int horizontalThumbWidth = this.horizontalThumbWidth;
            final int n5 = n4 - horizontalThumbWidth / 2;
            this.horizontalThumbDrawable.setBounds(0, 0, horizontalThumbWidth, horizontalThumbHeight);
            this.horizontalTrackDrawable.setBounds(0, 0, this.recyclerViewWidth, this.horizontalTrackHeight);
            canvas.translate(0.0f, (float)n3);
            horizontalTrackDrawable.draw(canvas);
            canvas.translate((float)n5, 0.0f);
            horizontalThumbDrawable.draw(canvas);
            canvas.translate((float)(-n5), (float)(-n3));
        }
    }

    /**
     * Entering 2 shows the pressed thumb and cancels any pending hide; every non-zero state goes
     * through show, while 0 only requests a redraw.
     */
    final void setState(final int n) {
        if (n == 2 && this.state != 2) {
            this.verticalThumbDrawable.setState(STATE_PRESSED_STATE_SET);
            this.recyclerView.removeCallbacks(hideRunnable);
        }
        if (n == 0) {
            this.recyclerView.invalidate();
        }
        else {
            this.show();
        }
        // Releasing a drag queues the fade-out after 1200 ms; becoming visible without a drag
        // restarts a 1500 ms timer, so continued scrolling keeps postponing the hide.
        if (this.state == 2 && n != 2) {
            this.verticalThumbDrawable.setState(EMPTY_STATE_SET);
            this.recyclerView.removeCallbacks(this.hideRunnable);
            this.recyclerView.postDelayed(this.hideRunnable, 1200L);
        }
        else if (n == 1) {
            this.recyclerView.removeCallbacks(this.hideRunnable);
            this.recyclerView.postDelayed(this.hideRunnable, 1500L);
        }
        this.state = n;
    }

    @Override
    public final void onTouchEvent(final RecyclerView rv, final MotionEvent motionEvent) {
        // Touches are ignored while hidden.
        if (state == 0) {
            return;
        }
        // ACTION_DOWN on a thumb starts a drag, as in onInterceptTouchEvent.
        if (motionEvent.getAction() == 0) {
            final boolean pointInVerticalTrack = isPointInVerticalTrack(motionEvent.getX(), motionEvent.getY());
            final boolean pointInHorizontalTrack = isPointInHorizontalTrack(motionEvent.getX(), motionEvent.getY());
            if (pointInVerticalTrack | pointInHorizontalTrack) {
                if (pointInHorizontalTrack) {
                    dragState = 1;
                    lastTouchX = (float) (int) motionEvent.getX();
                }
                else if (pointInVerticalTrack) {
                    dragState = 2;
                    lastTouchY = (float) (int) motionEvent.getY();
                }
                setState(2);
                return;
            }
        }
        else if (motionEvent.getAction() == 1) {
            // ACTION_UP ends the drag: back to visible so the hide timer starts, and the drag
            // bookkeeping is cleared.
            if (state == 2) {
                lastTouchX = 0.0f;
                lastTouchY = 0.0f;
                setState(1);
                dragState = 0;
                return;
            }
        }
        else {
            // ACTION_MOVE during a drag keeps the bars shown, clamps the finger to [margin, size −
            // margin] and scrolls by the finger's movement scaled to the content.
            if (motionEvent.getAction() == 2 && state == 2) {
                show();
                if (dragState == 1) {
                    horizontalRange[0] = margin;
                    horizontalRange[1] = recyclerViewWidth - margin;
                    final float max = Math.max(horizontalRange[0], Math.min(horizontalRange[1], motionEvent.getX()));
                    // Moves ending within 2 px of the current thumb centre are dropped without
                    // updating lastTouchX.
                    if (Math.abs(horizontalThumbCenterX - max) < 2.0f) {
                        return;
                    }
                    final int scrollDelta = getScrollDelta(lastTouchX, max, horizontalRange, recyclerView.computeHorizontalScrollRange(), recyclerView.computeHorizontalScrollOffset(), recyclerViewWidth);
                    if (scrollDelta != 0) {
                        recyclerView.scrollBy(scrollDelta, 0);
                    }
                    // Stored even when the delta was 0, so movement past the scroll ends is
                    // discarded rather than accumulated.
                    lastTouchX = max;
                }
                if (dragState == 2) {
                    verticalRange[0] = margin;
                    verticalRange[1] = recyclerViewHeight - margin;
                    final float max2 = Math.max(verticalRange[0], Math.min(verticalRange[1], motionEvent.getY()));
                    if (Math.abs(verticalThumbCenterY - max2) < 2.0f) {
                        return;
                    }
                    final int scrollDelta2 = getScrollDelta(lastTouchY, max2, verticalRange, recyclerView.computeVerticalScrollRange(), recyclerView.computeVerticalScrollOffset(), recyclerViewHeight);
                    if (scrollDelta2 != 0) {
                        recyclerView.scrollBy(0, scrollDelta2);
                    }
                    lastTouchY = max2;
                }
            }
        }
    }

    /**
     * Converts finger movement n to n2 into a content scroll: its share of the track span array[1]
     * − array[0] times the scrollable extent n3 − n5. Example: span 1888, move 94.4 px, range
     * 10000, viewport 1920 give 0.05 × 8080 = 404.
     */
    private static int getScrollDelta(final float n, final float n2, final int[] array, final int n3, final int n4, final int n5) {
        final int n6 = array[1] - array[0];
        // A zero span gives no scroll.
        if (n6 == 0) {
            return 0;
        }
        final int n7 = (int)((n2 - n) / n6 * (n3 - n5));
        final int n8 = n4 + n7;
        // The delta is used only if the new offset stays in [0, range − viewport); e.g. offset
        // 7800 + 404 = 8204 is not below 8080, so 0 is returned and nothing scrolls.
        if (n8 < n3 - n5 && n8 >= 0) {
            return n7;
        }
        return 0;
    }

    public FastScroller(final RecyclerView recyclerView, final StateListDrawable verticalThumbDrawable, final Drawable verticalTrackDrawable, final StateListDrawable horizontalThumbDrawable, final Drawable horizontalTrackDrawable, final int n, final int scrollbarMinimumRange, final int margin) {
        super();
        this.recyclerViewWidth = 0;
        this.recyclerViewHeight = 0;
        this.verticalThumbVisible = false;
        this.horizontalThumbVisible = false;
        this.state = 0;
        this.dragState = 0;
        this.verticalRange = new int[2];
        this.horizontalRange = new int[2];
        // Runs between 0 and 1; its value is both the alpha fraction and the hidden-or-shown test
        // in VisibilityAnimatorListener.
        this.showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animationState = 0;
        this.hideRunnable = new Runnable() {
            @Override
            public final void run() {
                // From fading in, the running fade is cancelled and control falls through to case
                // 2, which fades out from the current value; hidden or already fading out does
                // nothing.
                switch (FastScroller.this.animationState) {
                    case 1: {
                        FastScroller.this.showHideAnimator.cancel();
                    }
                    case 2: {
                        FastScroller.this.animationState = 3;
                        FastScroller.this.showHideAnimator.setFloatValues((float)FastScroller.this.showHideAnimator.getAnimatedValue(), 0.0f);
                        FastScroller.this.showHideAnimator.setDuration(500L);
                        FastScroller.this.showHideAnimator.start();
                    }
                    default: {
                    }
                }
            }
        };
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
                final int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                final int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                final int computeVerticalScrollRange = FastScroller.this.recyclerView.computeVerticalScrollRange();
                final int recyclerViewHeight = FastScroller.this.recyclerViewHeight;
                // A thumb shows only when the content is longer than the viewport and the viewport
                // is at least scrollbarMinimumRange.
                FastScroller.this.verticalThumbVisible = (computeVerticalScrollRange - recyclerViewHeight > 0 && recyclerViewHeight >= FastScroller.this.scrollbarMinimumRange);
                final int computeHorizontalScrollRange = FastScroller.this.recyclerView.computeHorizontalScrollRange();
                final int recyclerViewWidth = FastScroller.this.recyclerViewWidth;
                FastScroller.this.horizontalThumbVisible = (computeHorizontalScrollRange - recyclerViewWidth > 0 && recyclerViewWidth >= FastScroller.this.scrollbarMinimumRange);
                if (!FastScroller.this.verticalThumbVisible && !FastScroller.this.horizontalThumbVisible) {
                    if (FastScroller.this.state != 0) {
                        FastScroller.this.setState(0);
                    }
                    return;
                }
                if (FastScroller.this.verticalThumbVisible) {
                    // The centre maps the viewport's middle onto the track and the length is the
                    // visible fraction of it. Example: height 1920, range 9600, offset 2880 give
                    // centre 1920 × 3840 / 9600 = 768 and length 1920 × 1920 / 9600 = 384.
                    FastScroller.this.verticalThumbCenterY = (int)(recyclerViewHeight * (computeVerticalScrollOffset + recyclerViewHeight / 2.0f) / computeVerticalScrollRange);
                    FastScroller.this.verticalThumbHeight = Math.min(recyclerViewHeight, recyclerViewHeight * recyclerViewHeight / computeVerticalScrollRange);
                }
                if (FastScroller.this.horizontalThumbVisible) {
                    FastScroller.this.horizontalThumbCenterX = (int)(recyclerViewWidth * (computeHorizontalScrollOffset + recyclerViewWidth / 2.0f) / computeHorizontalScrollRange);
                    FastScroller.this.horizontalThumbWidth = Math.min(recyclerViewWidth, recyclerViewWidth * recyclerViewWidth / computeHorizontalScrollRange);
                }
                // A drag in progress is left alone; otherwise scrolling shows the bars and
                // restarts the hide timer.
                if (FastScroller.this.state == 0 || FastScroller.this.state == 1) {
                    FastScroller.this.setState(1);
                }
            }
        };
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each bar dimension is n, or the drawable's intrinsic width if that is larger.
        this.verticalThumbWidth = Math.max(n, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(n, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(n, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(n, horizontalTrackDrawable.getIntrinsicWidth());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.margin = margin;
        verticalThumbDrawable.setAlpha(SCROLLBAR_FULL_OPAQUE);
        verticalTrackDrawable.setAlpha(SCROLLBAR_FULL_OPAQUE);
        this.showHideAnimator.addListener(new VisibilityAnimatorListener());
        this.showHideAnimator.addUpdateListener(new ThumbAlphaUpdateListener());
        // Registering as decoration, touch listener and scroll listener is what makes the view
        // call onDrawOver, the touch methods and onScrolled.
        if (this.recyclerView != recyclerView) {
            final RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.removeItemDecoration(this);
                this.recyclerView.removeOnItemTouchListener(this);
                this.recyclerView.removeOnScrollListener(this.scrollListener);
                this.recyclerView.removeCallbacks(this.hideRunnable);
            }
            this.recyclerView = recyclerView;
            recyclerView.addItemDecoration(this);
            this.recyclerView.addOnItemTouchListener(this);
            this.recyclerView.addOnScrollListener(this.scrollListener);
        }
    }
}
