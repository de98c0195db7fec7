/*
 * Draws a square focus marker centred on a screen point and reacts to a camera autofocus result.
 * The constructor sizes and places the view from StartParams. Attaching it to a window builds a
 * frame image and a target image and starts their rotate-and-scale animations, which drive the
 * shared animating flag. onAutoFocus recolours the frame and posts a RemoveViewRunnable for this
 * view. It posts after 250 ms, or, while the animation still runs, sets finishWhenDone so the
 * animation listener posts it 100 ms after the end.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.grainger.nssm2020.R;

import java.util.Random;

public class getStartLocation extends RelativeLayout implements Camera.AutoFocusCallback{

    private Random random = new Random();
    /**
     * Set by onAutoFocus while the frame animation runs; the end listener reads and clears it, so
     * that path posts the removal only once.
     */
    boolean finishWhenDone;
    private final Point center;
    private ImageView targetView;
    private int size;
    ViewGroup parentView;
    private ImageView frameView;
    private Interpolator interpolator;
    private int duration;
    /**
     * True between the start and end callbacks of the frame animation set.
     */
    boolean animating;

    /**
     * Public entry point; the byte argument is ignored and all work is delegated to the private
     * constructor.
     */
    public getStartLocation(Context context, StartParams startParams, byte unused) {
        this(context, startParams);
    }

    private getStartLocation(Context context, StartParams startParams) {
        super(context);
        this.center = startParams.center;
        this.duration = 0;
        // size is still 0 here, so the side is always derived from the display: the smaller screen
        // dimension times 25 percent when App.instance.isTablet() is true, else 33.3 percent,
        // truncated to int; for a 1080x1920 screen, 1080 * 33.3 / 100 = 359.64 gives 359 pixels.
        if (size == 0) {
            final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();
            final Point point = new Point();
            display.getSize(point);
            final int smallerDim = Math.min(point.x, point.y);
            size = (int) ((smallerDim * (App.instance.isTablet() ? 25 : 33.3f)) / 100);
        }
        setLayoutParams(new LayoutParams(size, size));
        measure(0, 0);
        // Subtracts half the measured size so the view's centre, not its top-left corner, lands on
        // the given point.
        setX(center.x - getMeasuredWidth() / 2);
        setY(center.y - getMeasuredHeight() / 2);
        setAlpha(1f);
        if (interpolator == null) {
            interpolator = new OvershootInterpolator(3f);
        }
        // These defaults give every animation started on attach an overshooting ease with tension
        // 3 and an 800 ms run.
        if(duration == 0) {
            duration = 800;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clipping is turned off here and on the parent so the overshooting rotation can draw past
        // the view bounds without being cut.
        this.parentView = (ViewGroup) getParent();
        if (parentView != null) {
            parentView.setClipChildren(false);
            parentView.setClipToPadding(false);
        }
        setClipChildren(false);
        setClipToPadding(false);
        // Children are created on each attach; both fill the view and are tinted with -1, which is
        // opaque white, until onAutoFocus recolours the frame.
        frameView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        frameView.setLayoutParams(layoutParams);
        frameView.setImageResource(R.drawable.vector_camera_frame);
        frameView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        addView(frameView);
        targetView = new ImageView(getContext());
        // targetView reuses the same LayoutParams instance as frameView, so changing one view's
        // params changes both.
        layoutParams.addRule(CENTER_IN_PARENT);
        targetView.setLayoutParams(layoutParams);
        targetView.setImageResource(R.drawable.vector_camera_target);
        targetView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        addView(targetView);

        // The frame swings from a random plus or minus 45 degrees back to 0 while shrinking to 70
        // percent, both about its centre; fill-after holds the end state.
        float startAngle = random.nextBoolean() ? -45f : 45f;
        RotateAnimation rotateAnimation = new RotateAnimation(startAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(duration);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setInterpolator(interpolator);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        // Only this set has a listener; the target set runs for the same duration, so the flag
        // covers both.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                if(finishWhenDone) {
                    postDelayed(new RemoveViewRunnable(getStartLocation.this), 100);
                    finishWhenDone = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        frameView.startAnimation(animationSet);

        // The target turns from plus or minus 15 degrees to 0 and grows from 15 to 35 percent,
        // fading in over duration / 3, which is 266 ms for the default 800 after integer division.
        float target = random.nextBoolean() ? -15 : 15;
        RotateAnimation rotateAnimation2 = new RotateAnimation(target, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setInterpolator(interpolator);
        rotateAnimation2.setDuration(duration);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.15f, 0.35f, 0.15f, 0.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(duration);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(duration / 3);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(alphaAnimation2);
        animationSet2.addAnimation(rotateAnimation2);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.setFillAfter(true);
        animationSet2.setFillEnabled(true);
        targetView.startAnimation(animationSet2);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        frameView.setColorFilter(Color.parseColor(success ? "#00E50B" : "#FF7200"), PorterDuff.Mode.SRC_ATOP);
        // When the animation has finished, removal is posted after 250 ms; otherwise it is left to
        // the end listener so the view is not removed mid-animation.
        if(!animating) {
            postDelayed(new RemoveViewRunnable(this), 250);
        } else {
            finishWhenDone = true;
        }
    }

    /**
     * Holds the point the marker is centred on; the constructor reads only center from it.
     */
    public static final class StartParams {
        public final Context context;
        final Point center;

        public StartParams(Context context, Point center) {
            this.context = context;
            this.center = center;
        }
    }
}
