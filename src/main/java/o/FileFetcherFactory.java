/*
 * Builds fetchers that pair a key, a file and an InputStream source with a fetcher from a delegate
 * factory, and provides a helper that animates a view's translation between two offsets. The
 * animator resumes from a position saved on the scene root's view tag when an earlier run was
 * cancelled. A listener takes that tag over and writes it back on cancel. On pause, and when the
 * runner calls back, it moves the view to the translation it had before the animation.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.grainger.nssm2020.R;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class FileFetcherFactory implements access$200.AudioAttributesCompatParcelizer {

  private final String key;
  private final File file;
  private final Callable<InputStream> callable;
  private final access$200.AudioAttributesCompatParcelizer factory;

  public FileFetcherFactory(String key, File file, Callable<InputStream> callable,
      access$200.AudioAttributesCompatParcelizer factory) {
    this.key = key;
    this.file = file;
    this.callable = callable;
    this.factory = factory;
  }

  /**
   * Each request yields a new tryCaptureView, so the delegate factory is asked again for every
   * request.
   */
  @Override public final access$200 RemoteActionCompatParcelizer(access$200.IconCompatParcelizer request) {
    Context context = request.read;
    return new tryCaptureView(context, key, file, callable,
        request.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer,
        factory.RemoteActionCompatParcelizer(request));
  }

  static Animator createAnimator(View view, getActivity sceneLauncher,
      int startX, int startY, float startTranslateX, float startTranslateY, float endTranslateX,
      float endTranslateY, TimeInterpolator interpolator, prepareCallInternal transitionRunner) {

    final float overriddenTranslateX = view.getTranslationX();
    final float overriddenTranslateY = view.getTranslationY();

    // Check whether we have a better position to return to; if we do
    // use it instead of the default one.
    final int[] savedPosition =
        (int[]) sceneLauncher.RemoteActionCompatParcelizer.getTag(R.id.transition_position);
    // If the saved position is x 120, startX is 100 and the view is already translated by 5, the
    // start becomes 120 - 100 + 5 = 25.
    if (savedPosition != null) {
      startTranslateX = (savedPosition[0] - startX) + overriddenTranslateX;
      startTranslateY = (savedPosition[1] - startY) + overriddenTranslateY;
    }

    // Removes the translation already on the view, so 25 - 5 gives 20 for the example above.
    final int referenceStartX = Math.round(startTranslateX - overriddenTranslateX);
    final int referenceStartY = Math.round(startTranslateY - overriddenTranslateY);

    view.setTranslationX(startTranslateX);
    view.setTranslationY(startTranslateY);

    // When start and end match there is nothing to animate, and null is returned after the start
    // translation has already been applied.
    if (startTranslateX != endTranslateX || startTranslateY != endTranslateY) {
      final ObjectAnimator positionAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
          PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslateX, endTranslateX),
          PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTranslateY, endTranslateY));

      // The actual reference start positions need to be adjusted to
      // account for the previous translation.
      final TransitionPositionListener listener = new TransitionPositionListener(
          view, sceneLauncher.RemoteActionCompatParcelizer, startX + referenceStartX,
          startY + referenceStartY, overriddenTranslateX, overriddenTranslateY);

      // The listener also implements prepareCallInternal.write, so the runner is given it
      // alongside the animator.
      transitionRunner.AudioAttributesCompatParcelizer(listener);
      positionAnimator.addListener(listener);

      // addPauseListener exists only from API 19, so older devices receive no pause or resume
      // callbacks.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        positionAnimator.addPauseListener(listener);
      }

      positionAnimator.setInterpolator(interpolator);

      return positionAnimator;
    } else {
      return null;
    }
  }

  static final class TransitionPositionListener extends AnimatorListenerAdapter
      implements prepareCallInternal.write {

    private final View view;
    private final View sceneRoot;
    private final int startOffsetX;
    private final int startOffsetY;
    /**
     * These hold the translation the view had before the animation, not the animation's end
     * values.
     */
    private final float endTranslationX;
    private final float endTranslationY;

    private float pausedTranslationX;
    private float pausedTranslationY;

    /**
     * When a saved array is taken over, it is reused and overwritten on cancel rather than
     * reallocated.
     */
    private int[] lastPosition;

    TransitionPositionListener(View view, View sceneRoot, int startX, int startY,
        float endTranslationX, float endTranslationY) {
      this.view = view;
      this.sceneRoot = sceneRoot;
      // The view has just been set to its start translation, so for the example, 120 - round(25) =
      // 95.
      this.startOffsetX = startX - Math.round(view.getTranslationX());
      this.startOffsetY = startY - Math.round(view.getTranslationY());
      this.endTranslationX = endTranslationX;
      this.endTranslationY = endTranslationY;

      lastPosition = (int[]) sceneRoot.getTag(R.id.transition_position);
      if (lastPosition != null) {
        // The saved position has been taken over, so clear it from the scene root.
        sceneRoot.setTag(R.id.transition_position, null);
      }
    }

    // ==============================================
    // Override of AnimatorListenerAdapter
    // ==============================================

    @Override public final void onAnimationCancel(Animator animation) {
      if (lastPosition == null) {
        lastPosition = new int[2];
      }

      // If the animation is cancelled at translation 15, the saved x becomes round(95 + 15) = 110,
      // and the next animation can start there.
      lastPosition[0] = Math.round(startOffsetX + view.getTranslationX());
      lastPosition[1] = Math.round(startOffsetY + view.getTranslationY());

      sceneRoot.setTag(R.id.transition_position, lastPosition);
    }

    @Override public final void onAnimationPause(Animator animation) {
      // The live translation is kept so onAnimationResume can restore it after the view is snapped
      // back.
      pausedTranslationX = view.getTranslationX();
      pausedTranslationY = view.getTranslationY();

      view.setTranslationX(endTranslationX);
      view.setTranslationY(endTranslationY);
    }

    @Override public final void onAnimationResume(Animator animation) {
      view.setTranslationX(pausedTranslationX);
      view.setTranslationY(pausedTranslationY);
    }

    // ==============================================
    // Override of prepareCallInternal.write
    // ==============================================

    @Override public final void read(prepareCallInternal runner) {
      // Reset the view to its original translation.
      view.setTranslationX(endTranslationX);
      view.setTranslationY(endTranslationY);

      // Passes the listener back to the runner once the view is reset; no further callbacks of its
      // own follow.
      runner.IconCompatParcelizer(this);
    }

    /**
     * These callbacks need no work here, because position tracking is handled through the animator
     * events.
     */
    @Override public final void AudioAttributesCompatParcelizer() {
    }

    @Override public final void AudioAttributesCompatParcelizer(prepareCallInternal runner) {
    }

    @Override public final void read() {
    }

    @Override public final void write() {
    }
  }
}
