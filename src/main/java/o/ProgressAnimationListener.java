/*
 * Animator listener that copies each animated float value into the target's
 * AudioAttributesCompatParcelizer field, then invalidates the target so it redraws with that
 * value.
 */
package o;

import android.animation.ValueAnimator;

public final class ProgressAnimationListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

  private getRootFragmentManager view;

  public ProgressAnimationListener(getRootFragmentManager view) {
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    getRootFragmentManager target = this.view;
    target.AudioAttributesCompatParcelizer = ((Float) animation.getAnimatedValue()).floatValue();
    target.invalidate();
  }

}
