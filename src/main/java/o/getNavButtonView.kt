package o

import androidx.compose.animation.core.AnimationVector

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Rational
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.concurrent.futures.CallbackToFutureAdapter

interface getNavButtonView<V : AnimationVector> :
    getLogo<V> {
    fun AudioAttributesCompatParcelizer(): Int

    fun read(): Int
    class Resolver : CallbackToFutureAdapter.AudioAttributesCompatParcelizer {
        @JvmField
        var logo: FocusMeteringState? = null
        @JvmField
        var action: `AndroidComposeViewAccessibilityDelegateCompat$boundsUpdatesEventLoop$1`.AudioAttributesCompatParcelizer? = null
        @JvmField
        var aspectRatio: Rational? = null

        /**
         * Needs logo to be set first, or the !! throws; the completer is passed into the task
         * built by getTitleMarginBottom and handed to execute, so the future is completed from
         * there, not by this return value, which is a fixed string.
         */
        override fun AudioAttributesCompatParcelizer(completer: CallbackToFutureAdapter.write): Any {
            val logo = this.logo!!
            logo.`MediaBrowserCompat$CustomActionResultReceiver`.execute(
                getTitleMarginBottom(
                    logo,
                    completer,
                    this.action,
                    this.aspectRatio
                )
            )
            return "startFocusAndMetering"
        }

        companion object {
            @JvmStatic
            fun <V : AnimationVector>
                    /**
                     * Works only when the receiver is also a getCurrentContentInsetEnd<V>;
                     * otherwise the cast throws ClassCastException before any work is done.
                     */
                    getNavButtonView<V>.AudioAttributesCompatParcelizer(
                        initialValue : V,
                        targetValue : V,
                        initialVelocity : V ) : V =
            getCurrentContentInsetEnd
            .IconCompatParcelizer.RemoteActionCompatParcelizer(this as getCurrentContentInsetEnd<V>, initialValue, targetValue, initialVelocity)

            @JvmStatic
            fun <V : AnimationVector>
                    getNavButtonView<V>.write(
                        initialValue : V,
                        targetValue : V,
                        initialVelocity : V ) : Long {

                // Adds the two Int durations in milliseconds; e.g. read() = 100 and
                // AudioAttributesCompatParcelizer() = 50 gives 150 ms.
                val delayMs = (this.read() + this.AudioAttributesCompatParcelizer()) /* ms */
                // Multiplying by a Long widens the result, so 150 ms becomes 150_000_000 ns; the
                // vector arguments are not used.
                val delayNs = delayMs * 1_000_000L                              /* ns */

                return delayNs
            }


            @JvmStatic
            fun write(linearLayout : LinearLayout, color: String?) {
                val line =  View(linearLayout.context)
                    .apply {
                        // Full parent width and one pixel high, so the view draws as a thin
                        // horizontal line.
                        layoutParams =  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        background = ColorDrawable(Color.parseColor(color))
                    }
                linearLayout.addView(line)
            }

            @JvmStatic
            fun read(view : View) : Boolean {
                val outValue = TypedValue()
                // Resolves the theme's selectable-item background, following references because
                // the last argument is true.
                val resolved = view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                // If the theme lacks the attribute, the view's background is left as it was and
                // false is returned.
                if (resolved) {
                    view.setBackgroundResource(outValue.resourceId)
                }
                return resolved
            }
        }
    }
}
