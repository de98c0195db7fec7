/*
 * Adds a fixed horizontal skew to the paint's existing skew, both when text is measured and when
 * it is drawn.
 */
package o

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SkewTextSpan(private val skewX: Float) :
    MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }
}
