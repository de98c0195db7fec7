/*
 * Stores one animation per call site inside the composer. RemoteActionCompatParcelizer creates the
 * animation once, retargets it whenever the initial or target value changes, and adds it to the
 * provider until disposal removes it again. read is the Float shortcut, animating from 0f to f.
 * Separately, an instance hands a future's completer to its CaptureSession.
 */
package o

import androidx.compose.animation.core.AnimationVector

import androidx.camera.camera2.internal.CaptureSession
import androidx.concurrent.futures.CallbackToFutureAdapter

class collapseActionView : CallbackToFutureAdapter.AudioAttributesCompatParcelizer {
    companion object {
        @JvmStatic
        fun <T, V : AnimationVector> RemoteActionCompatParcelizer(provider: addMenuProvider, initialValue: T, targetValue: T, typeConverter: getCurrentContentInsetRight<T, V>, animationSpec: canShowOverflowMenu<T>, composer: `ClickableKt$clickable$4$gesture$1$2`): `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`<T> {
            // Opens two nested groups with these integer keys. The
            // AudioAttributesImplApi26Parcelizer calls below close them: one after the slot is
            // settled and one just before returning. The opens and closes must stay balanced.
            composer.write(1847699412)
            composer.write(-3687241)
            // Reads the stored slot. When it equals the sentinel, no animation exists yet, so one
            // is built from the arguments and written back, and later passes reuse it.
            var remembered = composer.`MediaSessionCompat$QueueItem`()
            if (remembered === `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                remembered = provider.write<T, V>(initialValue, targetValue, typeConverter, animationSpec as ensureMenu<T>)
                composer.IconCompatParcelizer(remembered)
            }

            composer.AudioAttributesImplApi26Parcelizer()
            val write = remembered as addMenuProvider.write<T, V>
            // Retargets only when initialValue or targetValue differs (by equals) from what the
            // animation last held. For example, changing the target from 1f to 0.5f replaces
            // start, end and spec, recomputes the derived value, and sets the two flags.
            `FocusableKt$focusable$2$2$1`.RemoteActionCompatParcelizer({
                if (initialValue != write.RemoteActionCompatParcelizer || targetValue != write.AudioAttributesImplBaseParcelizer) {
                    run {
                        val animation = write
                        val start = initialValue
                        val end = targetValue
                        val menu = (animationSpec) as ensureMenu<T>
                        animation.RemoteActionCompatParcelizer = start
                        animation.AudioAttributesImplBaseParcelizer = end
                        animation.IconCompatParcelizer = menu
                        // Recomputed from the new spec, the animation's current
                        // AudioAttributesImplApi26Parcelizer value and the new endpoints.
                        animation.AudioAttributesCompatParcelizer = getContentInsetEnd(menu, animation.AudioAttributesImplApi26Parcelizer, start, end)
                        addMenuProvider.write(animation.`MediaBrowserCompat$ItemReceiver`, true)
                        animation.write = false
                        animation.`MediaBrowserCompat$CustomActionResultReceiver` = true
                    }
                }
                Unit
            }, composer)
            // Keyed on write. It adds the animation to the provider's collection, calls
            // provider.read.read(true), and returns the callback that removes it, so every add has
            // a matching removal.
            `FocusableKt$focusable$2$2$1`.AudioAttributesCompatParcelizer(write, { _: `ComposableSingletons$ScaffoldKt$lambda_1$1` ->
                provider.write.AudioAttributesCompatParcelizer(write)
                provider.read.read(true)
                `collapseActionView$2$IconCompatParcelizer`(provider, write)
            }, composer)
            composer.AudioAttributesImplApi26Parcelizer()
            return write as `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`<T>
        }

        @JvmStatic
        fun read(provider: addMenuProvider, f: Float, animationSpec: canShowOverflowMenu<Float>, composer: `ClickableKt$clickable$4$gesture$1$2`): `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`<Float> {
            composer.write(1399864148)
            // Reuses the generic path with the Float converter, starting from 0f, inside one extra
            // group.
            val state = RemoteActionCompatParcelizer(provider, 0.0f, f, getCurrentContentInsetStart.read(Float.Companion), animationSpec, composer)
            composer.AudioAttributesImplApi26Parcelizer()
            return state
        }
    }
    /**
     * The session that receives the completer. It is null when the no-argument constructor is
     * used.
     */
    @JvmField
    var read: CaptureSession? = null
    constructor(read1: CaptureSession?) {
        read = read1
    }

    constructor() {}
    /**
     * Forwards the completer to the stored session. The !! throws NullPointerException if read was
     * never set.
     */
    @Throws(Exception::class)
    override fun AudioAttributesCompatParcelizer(completer: CallbackToFutureAdapter.write): Any? {
        return read!!.IconCompatParcelizer(completer)
    }
}
