/*
 * Sets and reads a view's alpha through the transition-alpha methods, falling back to plain alpha
 * once those methods turn out to be missing.
 */
package o;

import android.view.View;

class ViewAlphaUtils extends onCreateAnimator {

    /**
     * Shared by all instances; the first NoSuchMethodError clears it, so later calls skip the try
     * entirely.
     */
    private static boolean transitionAlphaSupported = true;

    @Override
    public void AudioAttributesCompatParcelizer(View view) {
    }

    @Override
    public void RemoteActionCompatParcelizer(View view) {
    }

    @Override
    public void IconCompatParcelizer(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;

            } catch (NoSuchMethodError e) {
                // Control falls through to setAlpha, so the value is still applied.
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    public float IconCompatParcelizer(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }
}
