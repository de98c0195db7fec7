/*
 * Passes content, with one of two color sets built once when the object loads, to
 * SuspendAnimationKt$animate$6.IconCompatParcelizer. The contrast flag comes from the caller, or,
 * when bit 1 of defaults is set, from whether the contrast helper's appearance differs from
 * Default. Bits in changed and dirty record whether each argument changed, so drawing can be
 * skipped. A restart lambda re-invokes read with the same arguments.
 */
package o

import com.prirero.android.helpers.ContrastModeHelper

object ThemedSurface {
    private val contrastColors = `SizeAnimationModifier$animateTo$data$1$1`.RemoteActionCompatParcelizer(detectEncoding.AudioAttributesCompatParcelizer(), detectEncoding.read(), detectEncoding.IconCompatParcelizer())
    private val defaultColors = `SizeAnimationModifier$animateTo$data$1$1`.read(detectEncoding.write(), detectEncoding.read(), detectEncoding.IconCompatParcelizer())

    @JvmStatic
    fun read(
        contrast: Boolean,
        content: (`ClickableKt$clickable$4$gesture$1$2`, Int) -> Unit,
        composer: `ClickableKt$clickable$4$gesture$1$2`,
        changed: Int,
        defaults: Int
    ) {
        var useContrast = contrast
        val restartComposer = composer.AudioAttributesCompatParcelizer(1078938470)
        // Mask 14 holds the contrast bits: with changed 0, defaults 0 and write reporting a
        // change, dirty becomes 4, and an unchanged value gives 2.
        var dirty = if (changed and 14 == 0) { (if (defaults and 1 == 0 && restartComposer.write(useContrast)) 4 else 2) or changed } else changed
        dirty = if (defaults and 2 != 0) dirty or 48 else if (changed and 112 == 0) dirty or (if (restartComposer.read(content)) 32 else 16) else dirty
        // With dirty 18, meaning both arguments are unchanged, (18 and 91) xor 18 is 0, so drawing
        // is skipped when the composer allows it.
        if ((dirty and 91) xor 18 != 0 || !restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            if (changed and 1 == 0 || restartComposer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
                restartComposer.PlaybackStateCompat()
                // Without an explicit value, follow the current contrast appearance
                if (defaults and 1 != 0) {
                    useContrast = AppComponents.contrastModeHelper.write != ContrastModeHelper.Appearance.Default
                    dirty = dirty and 14.inv()
                }
                restartComposer.RemoteActionCompatParcelizer()
            } else {
                restartComposer.`_access$001`()
                if (defaults and 1 != 0) {
                    dirty = dirty and 14.inv()
                }
            }
            // Shifting moves the content bits into mask 7168: dirty 32 gives 2048, and or 432 then
            // gives 2480.
            `SuspendAnimationKt$animate$6`.IconCompatParcelizer(if (useContrast) contrastColors else defaultColors, constructReader.IconCompatParcelizer(), constructParser.read(), content, restartComposer, (dirty shl 6) and 7168 or 432, 0)
        } else restartComposer.initViewTreeOwners()
        val scope = restartComposer.AudioAttributesImplApi21Parcelizer()
        if (scope != null) {
            scope.write { nextComposer: `ClickableKt$clickable$4$gesture$1$2`, _: Int -> read(useContrast, content, nextComposer, changed or 1, defaults) }
        }
    }
}
