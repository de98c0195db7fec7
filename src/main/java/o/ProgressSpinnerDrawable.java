/*
 * Runs two animations on a host view that write into a shared State, and draws the arc from that
 * State. Every State change goes through a callback that invalidates this drawable. start either
 * plays SpinnerFinishAnimation to close a visible arc and then hands over to the endlessly
 * repeating rotation animation, or zeroes State and starts the rotation animation at once. stop
 * clears the view's animation and zeroes State. Apart from the arc angles, the rotation animation
 * also turns the whole canvas through a separate rotation field.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.ArrayList;

// Indeterminate circular progress spinner drawn as a rotating, growing and shrinking arc.
final class ProgressSpinnerDrawable extends Drawable implements Animatable {
   private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
   /**
    * The two half interpolators split each rotation cycle, so the arc's end moves in the first
    * half and its start in the second.
    */
   private static final Interpolator END_HALF_INTERPOLATOR = new ProgressSpinnerDrawable.EndHalfInterpolator((byte)0);
   private static final Interpolator START_HALF_INTERPOLATOR = new ProgressSpinnerDrawable.StartHalfInterpolator((byte)0);
   private static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
   private static final int[] COLORS = new int[]{-16777216};
   /**
    * Counts rotation repeats modulo 5 and sets how far the whole drawable has turned.
    */
   private float cycle;
   final ProgressSpinnerDrawable.State state;
   private Animation sweepAnimation;
   private Animation rotationAnimation;
   private final Resources resources;
   private final View view;
   private double height;
   private double width;
   private final ArrayList<Animation> animations;
   /**
    * Canvas rotation in degrees, applied in draw. It is separate from State.rotation, which is a
    * fraction of a turn added to both arc angles.
    */
   float rotation;

   public ProgressSpinnerDrawable(Context context, View view) {
      // State reports each change through this callback, which forwards to this drawable so its
      // host redraws it.
      Drawable.Callback callback = new Drawable.Callback(){

         public final void invalidateDrawable(Drawable drawable) {
            ProgressSpinnerDrawable.this.invalidateSelf();
         }

         public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
            ProgressSpinnerDrawable.this.scheduleSelf(runnable, when);
         }

         public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
            ProgressSpinnerDrawable.this.unscheduleSelf(runnable);
         }
      };
      this.animations = new ArrayList<Animation>();
      this.view = view;
      this.resources = context.getResources();
      this.state = new ProgressSpinnerDrawable.State(callback);
      this.state.colors = COLORS;
      this.state.colorIndex = 0;
      final ProgressSpinnerDrawable.State ringState = this.state;
      float density = this.resources.getDisplayMetrics().density;
      double scale = density;
      // Example at density 2: width and height are 80 px, the stroke is 5 px and the ring size is
      // 17.5 px.
      this.width = 40.0 * scale;
      this.height = this.width;
      ringState.strokeWidth = 2.5f * density;
      float strokeWidth = ringState.strokeWidth;
      ringState.arcPaint.setStrokeWidth(strokeWidth);
      ringState.callback.invalidateDrawable((Drawable)null);
      ringState.ringSize = 8.75 * scale;
      ringState.colorIndex = 0;
      ringState.arrowWidth = (int)(10.0f * density);
      ringState.arrowHeight = (int)(5.0f * density);
      float minSize = Math.min((int)this.width, (int)this.height);
      float inset;
      // Without a usable ring size the arc is inset by half the stroke width only
      if (ringState.ringSize <= 0.0 || minSize < 0.0f) {
         inset = (float)Math.ceil(ringState.strokeWidth / 2.0f);
      } else {
         // At density 2 the inset is 80 / 2 - 17.5 = 22.5, so 80 px bounds leave a 35 px arc
         // rectangle whose radius equals the ring size. The inset is fixed here from the intrinsic
         // size, so other bounds give a different radius.
         inset = (float)((double)(minSize / 2.0f) - ringState.ringSize);
      }
      ringState.inset = inset;
      this.sweepAnimation = new SpinnerFinishAnimation(ringState);
      this.sweepAnimation.setInterpolator(ACCELERATE_INTERPOLATOR);
      // Closes the arc in 666 ms; its end listener takes a snapshot of the result and then starts
      // the rotation animation.
      this.sweepAnimation.setDuration(666L);
      this.sweepAnimation.setAnimationListener(new Animation.AnimationListener(){

         public final void onAnimationEnd(Animation animation) {
            // With the single default colour, (0 + 1) % 1 keeps the index at 0.
            ringState.colorIndex = (ringState.colorIndex + 1) % ringState.colors.length;
            // The rotation animation interpolates from these prev values, so they must be stored
            // before it starts.
            ringState.prevTrimStart = ringState.trimStart;
            ringState.prevTrimEnd = ringState.trimEnd;
            ringState.prevRotation = ringState.rotation;
            ProgressSpinnerDrawable.this.view.startAnimation(ProgressSpinnerDrawable.this.rotationAnimation);
         }

         public final void onAnimationRepeat(Animation animation) {
         }

         public final void onAnimationStart(Animation animation) {
         }
      });
      this.rotationAnimation = new Animation(){

         public final void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Keeps the arc at least one stroke width long
            float minTrimOffset = (float)Math.toRadians(ringState.strokeWidth / (ringState.ringSize * 6.283185307179586));
            float startingTrimEnd = ringState.prevTrimEnd;
            float startingTrimStart = ringState.prevTrimStart;
            float startingRotation = ringState.prevRotation;
            // At t = 0.5 trimEnd is prevTrimEnd + 0.8 - minTrimOffset while trimStart is still
            // prevTrimStart, so the arc is at its longest. By t = 1 both ends have moved on by
            // about 0.8.
            ringState.trimEnd = START_HALF_INTERPOLATOR.getInterpolation(interpolatedTime) * (0.8f - minTrimOffset) + startingTrimEnd;
            ringState.callback.invalidateDrawable((Drawable)null);
            ringState.trimStart = END_HALF_INTERPOLATOR.getInterpolation(interpolatedTime) * 0.8f + startingTrimStart;
            ringState.callback.invalidateDrawable((Drawable)null);
            // Adds a quarter turn per cycle to both arc ends, which is 90 degrees once draw
            // multiplies it by 360.
            ringState.rotation = 0.25f * interpolatedTime + startingRotation;
            ringState.callback.invalidateDrawable((Drawable)null);
            // The drawable turns 144 degrees per cycle and 720 over five cycles, so nothing jumps
            // when cycle wraps from 4 to 0: cycle 4 at t = 1 gives 576 + 144 = 720, the same angle
            // as 0. Example: cycle 2 at t = 0.5 gives 288 + 72 = 360.
            ProgressSpinnerDrawable.this.rotation = ProgressSpinnerDrawable.this.cycle / 5.0f * 720.0f + interpolatedTime * 144.0f;
            ProgressSpinnerDrawable.this.invalidateSelf();
         }
      };
      // A repeat count of -1 means no limit, and each repeat restarts the animation, so
      // onAnimationRepeat below runs once per cycle.
      this.rotationAnimation.setRepeatCount(-1);
      this.rotationAnimation.setRepeatMode(1);
      this.rotationAnimation.setInterpolator(LINEAR_INTERPOLATOR);
      this.rotationAnimation.setDuration(1333L);
      this.animations.add(this.sweepAnimation);
      this.animations.add(this.rotationAnimation);
      this.rotationAnimation.setAnimationListener(new Animation.AnimationListener(){

         public final void onAnimationEnd(Animation animation) {
         }

         public final void onAnimationRepeat(Animation animation) {
            // The snapshot is taken before trimStart is moved, so the next cycle still
            // interpolates from the old start. The collapsed arc shows only until the next
            // transformation recomputes trimStart.
            ringState.prevTrimStart = ringState.trimStart;
            ringState.prevTrimEnd = ringState.trimEnd;
            ringState.prevRotation = ringState.rotation;
            ringState.colorIndex = (ringState.colorIndex + 1) % ringState.colors.length;
            ringState.trimStart = ringState.trimEnd;
            ringState.callback.invalidateDrawable((Drawable)null);
            // Wraps at 5 to match the 720 degrees the drawable turns over five cycles.
            ProgressSpinnerDrawable.this.cycle = (ProgressSpinnerDrawable.this.cycle + 1.0f) % 5.0f;
         }

         public final void onAnimationStart(Animation animation) {
            // Each fresh start of the rotation animation turns the drawable from 0 degrees.
            ProgressSpinnerDrawable.this.cycle = 0.0f;
         }
      });
   }

   public final void draw(Canvas canvas) {
      Rect rect = this.getBounds();
      // restoreToCount at the end undoes this rotation, so later drawing on the same canvas is not
      // turned.
      int saveCount = canvas.save();
      canvas.rotate(this.rotation, rect.exactCenterX(), rect.exactCenterY());
      ProgressSpinnerDrawable.State ringState = this.state;
      RectF rectF = ringState.arcBounds;
      rectF.set(rect);
      // The bounds are read on each draw, but the inset was fixed in the constructor.
      rectF.inset(ringState.inset, ringState.inset);
      float trimStart = ringState.trimStart;
      float ringRotation = ringState.rotation;
      // Trims and ring rotation are fractions of a turn, and the ring rotation cancels out of the
      // sweep. Example: trimStart 0.1, trimEnd 0.5 and rotation 0.25 give a startAngle of 126 and
      // a sweepAngle of 144 degrees.
      float startAngle = (trimStart + ringRotation) * 360.0f;
      float sweepAngle = (ringState.trimEnd + ringRotation) * 360.0f - startAngle;
      ringState.arcPaint.setColor(ringState.colors[ringState.colorIndex]);
      canvas.drawArc(rectF, startAngle, sweepAngle, false, ringState.arcPaint);
      // The circle is drawn after the arc, on top of it, with opacity 255 - alpha: alpha 255 draws
      // no circle, and alpha 55 draws it at 200.
      if (ringState.alpha < 255) {
         ringState.circlePaint.setColor(ringState.circleColor);
         ringState.circlePaint.setAlpha(255 - ringState.alpha);
         canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2, ringState.circlePaint);
      }
      canvas.restoreToCount(saveCount);
   }

   public final int getAlpha() {
      return this.state.alpha;
   }

   public final int getIntrinsicHeight() {
      return (int)this.height;
   }

   public final int getIntrinsicWidth() {
      return (int)this.width;
   }

   public final boolean isRunning() {
      // The spinner counts as running while either animation has started and not yet ended.
      ArrayList<Animation> arrayList = this.animations;
      int size = arrayList.size();
      int index = 0;
      while (index < size) {
         Animation animation = arrayList.get(index);
         if (animation.hasStarted() && !animation.hasEnded()) {
            return true;
         }
         ++index;
      }
      return false;
   }

   public final void setAlpha(int alpha) {
      // The value is only stored and takes effect at the next draw, through the circle overlay's
      // opacity.
      this.state.alpha = alpha;
   }

   public final void setColorFilter(ColorFilter colorFilter) {
      ProgressSpinnerDrawable.State ringState = this.state;
      // The filter is applied to the arc paint only; the circle overlay keeps its own colour.
      ringState.arcPaint.setColorFilter(colorFilter);
      ringState.callback.invalidateDrawable((Drawable)null);
   }

   public final void start() {
      // The reset makes a repeated start begin the rotation animation from its first frame.
      this.rotationAnimation.reset();
      ProgressSpinnerDrawable.State state = this.state;
      // Taking this snapshot lets SpinnerFinishAnimation close the arc from where it stands now.
      state.prevTrimStart = state.trimStart;
      state.prevTrimEnd = state.trimEnd;
      state.prevRotation = state.rotation;
      // A visible arc is first finished off before the spinning starts again
      if (this.state.trimEnd != this.state.trimStart) {
         this.view.startAnimation(this.sweepAnimation);
         return;
      }
      // No visible arc: every value starts from zero, and the rotation animation begins at once.
      this.state.colorIndex = 0;
      ProgressSpinnerDrawable.State state2 = this.state;
      state2.prevTrimStart = 0.0f;
      state2.prevTrimEnd = 0.0f;
      state2.prevRotation = 0.0f;
      state2.trimStart = 0.0f;
      state2.callback.invalidateDrawable((Drawable)null);
      state2.trimEnd = 0.0f;
      state2.callback.invalidateDrawable((Drawable)null);
      state2.rotation = 0.0f;
      state2.callback.invalidateDrawable((Drawable)null);
      this.view.startAnimation(this.rotationAnimation);
   }

   public final void stop() {
      // Clears whatever animation the host view holds, which stops both spinner animations.
      this.view.clearAnimation();
      // Zeroing both rotations and both trims makes a later start take the path with no visible
      // arc.
      this.rotation = 0.0f;
      this.invalidateSelf();
      this.state.colorIndex = 0;
      ProgressSpinnerDrawable.State state = this.state;
      state.prevTrimStart = 0.0f;
      state.prevTrimEnd = 0.0f;
      state.prevRotation = 0.0f;
      state.trimStart = 0.0f;
      state.callback.invalidateDrawable((Drawable)null);
      state.trimEnd = 0.0f;
      state.callback.invalidateDrawable((Drawable)null);
      state.rotation = 0.0f;
      state.callback.invalidateDrawable((Drawable)null);
   }

   public final int getOpacity() {
      return -3;
   }

   // Geometry, colours and paints of the spinning arc.
   static final class State {
      int arrowHeight;
      /**
       * Stroke width in pixels; the constructor replaces this default with 2.5 dp.
       */
      float strokeWidth = 5.0f;
      final Paint arcPaint;
      /**
       * The prev fields hold the trims and rotation at the start of the current cycle, and the
       * animations interpolate from them.
       */
      float prevRotation;
      float rotation = 0.0f;
      final RectF arcBounds;
      /**
       * Holds 1 minus SpinnerFinishAnimation's progress.
       */
      float remaining;
      final Paint fillPaint;
      /**
       * Arc start and end as fractions of a turn. Equal values draw no arc and make start reset
       * State instead of closing the arc.
       */
      float trimStart = 0.0f;
      int colorIndex;
      final Paint circlePaint;
      /**
       * Defaults to 0, which draws the circle overlay fully opaque until setAlpha raises it.
       */
      int alpha;
      double ringSize;
      int arrowWidth;
      /**
       * The constructor replaces this default with a value derived from the intrinsic size and the
       * ring size.
       */
      float inset = 2.5f;
      float prevTrimStart;
      float prevTrimEnd;
      int[] colors;
      float trimEnd;
      int circleColor;
      final Drawable.Callback callback;

      public State(Drawable.Callback callback) {
         this.arcBounds = new RectF();
         this.arcPaint = new Paint();
         this.fillPaint = new Paint();
         this.circlePaint = new Paint();
         this.trimEnd = 0.0f;
         this.callback = callback;
         // A square cap extends each arc end by half the stroke width.
         this.arcPaint.setStrokeCap(Paint.Cap.SQUARE);
         this.arcPaint.setAntiAlias(true);
         this.arcPaint.setStyle(Paint.Style.STROKE);
         this.fillPaint.setStyle(Paint.Style.FILL);
         this.fillPaint.setAntiAlias(true);
      }
   }

   // Runs the whole curve within the first half of the animation.
   static final class StartHalfInterpolator
   extends AccelerateDecelerateInterpolator {
      private StartHalfInterpolator() {
      }

      public final float getInterpolation(float f) {
         // Doubles the input and caps it at 1: an input of 0.25 becomes 0.5 and gives 0.5 out, and
         // every input from 0.5 on gives 1.
         return super.getInterpolation(Math.min(1.0f, f * 2.0f));
      }

      StartHalfInterpolator(byte by) {
         this();
      }
   }

   // Runs the whole curve within the second half of the animation.
   static final class EndHalfInterpolator
   extends AccelerateDecelerateInterpolator {
      private EndHalfInterpolator() {
      }

      public final float getInterpolation(float f) {
         // Shifts and doubles the input and floors it at 0: every input up to 0.5 gives 0, and
         // 0.75 becomes 0.5 and gives 0.5 out.
         return super.getInterpolation(Math.max(0.0f, (f - 0.5f) * 2.0f));
      }

      EndHalfInterpolator(byte by) {
         this();
      }
   }

}
