/*
 * Declares how a vector animation spec reports duration, value at a play time, end velocity and
 * whether it is infinite, all in nanoseconds. The companion adds continueCase, which evaluates a
 * spec at its own duration, plus two error helpers that build a translated message with a numeric
 * code and show it as an ErrorDialog through a FragmentManager or as an ErrorToast on the main
 * thread.
 */
package o

import androidx.compose.animation.core.AnimationVector

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentManager

import com.prirero.android.dialogs.ErrorDialog

import kotlin.jvm.JvmStatic

/**
 * Interface for vectorized animations.
 */
interface VectorizedSpec<V : AnimationVector> {
    /**
     * Duration in nanoseconds.
     */
    fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long

    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V

    fun getValueAtNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V

    fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V

    fun isInfinite(): Boolean

    companion object {
        /**
         * Evaluates [getValueFromNanos] at the full duration of [spec_].
         */
        @JvmStatic
        fun <V : AnimationVector> continueCase(
            spec_: VectorizedSpec<V>,
            initialValue: V,
            targetValue: V,
            initialVelocity: V
        ): V {
            // Using getDurationNanos as the play time yields the value where the animation ends
            // for these start, target and velocity vectors.
            return spec_.getValueFromNanos(
                spec_.getDurationNanos(initialValue, targetValue, initialVelocity),
                initialValue,
                targetValue,
                initialVelocity
            )
        }

        @JvmStatic
        fun showErrorDialog(fragmentManager: FragmentManager, code: Int, prefixDetailMessage: String?, className: String?, times: (() -> Unit)?) {
            // Message shape: translated prefix, then the translated "general.error" text and the
            // code in parentheses, ending with a period, so code 42 gives "<prefix> (<error>
            // 42).".
            val message =
                (AppComponents.translator.translate(prefixDetailMessage) +
                        " (" + AppComponents.translator.translate("general.error") +
                        " " + code + ").")

            ErrorDialog(times).showSelf(fragmentManager, className, message)
        }

        @JvmStatic
        fun showToast(code: Int, prefixDetailMessage: String?) {
            val appContext = App.get().applicationContext
            val message = AppComponents.translator.translate(prefixDetailMessage) + " ($code)"
            // Posting through a main-looper Handler runs ErrorToast on the UI thread whatever
            // thread calls this; the message is the translated prefix followed by the code in
            // parentheses.
            Handler(Looper.getMainLooper()).post(ErrorToast(appContext, message))
        }
    }
}
