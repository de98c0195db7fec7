/*
 * Blends two packed ARGB colors for property animations, doing the red, green and blue mixing in a
 * gamma-decoded space and blending alpha linearly.
 */
package o;

import android.animation.TypeEvaluator;

/**
 * Evaluator for colors with gamma interpolation.
 */
public final class ArgbGammaEvaluator implements TypeEvaluator {

  /**
   * Holds no state, so this single shared instance can serve any number of animators.
   */
  public static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    return interpolate(fraction, (Integer)startValue, (Integer)endValue);
  }

  public static Integer interpolate(float fraction, Integer startValue, Integer endValue) {
    final double gamma = 2.2;
    int startInt = startValue;
    // Alpha is read with an unsigned shift and never gamma-decoded; each color channel is masked
    // to one byte, scaled to 0..1 and raised to 2.2.
    float startA = ((startInt >>> 24) / 255.0f);
    float startR = (float)Math.pow(((startInt >> 16) & 0xff) / 255.0f, gamma);
    float startG = (float)Math.pow(((startInt >>  8) & 0xff) / 255.0f, gamma);
    float startB = (float)Math.pow(((startInt)       & 0xff) / 255.0f, gamma);

    int endInt = endValue;
    float endA = ((endInt >>> 24) / 255.0f);
    float endR = (float)Math.pow((endInt >> 16 & 0xff) / 255.0f, gamma);
    float endG = (float)Math.pow((endInt >> 8 & 0xff) / 255.0f, gamma);
    float endB = (float)Math.pow((endInt & 0xff) / 255.0f, gamma);

    // Use fraction to interpolate between the two colors.
    float a = startA + (endA - startA) * fraction;
    // Re-encoding with 1/2.2 keeps midpoints bright: black to white at 0.5 gives 0.5^(1/2.2) ≈
    // 0.7297, times 255 rounds to 186 (0xBA), not 128.
    float r = (float)Math.pow(startR + (endR - startR) * fraction, 1.0 / gamma);
    float g = (float)Math.pow(startG + (endG - startG) * fraction, 1.0 / gamma);
    float b = (float)Math.pow(startB + (endB - startB) * fraction, 1.0 / gamma);

    return (int) Math.round(a * 255) << 24 |
            (int) Math.round(r * 255) << 16 |
            (int) Math.round(g * 255) << 8 |
            (int) Math.round(b * 255);
  }
}
