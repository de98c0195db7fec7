/*
 * Draws a row that shows item.read and item.write as two texts, followed by a dropdown. The
 * dropdown's visibility comes from expanded, and its entries come from a DropdownMenuContent built
 * with the same item, stream, expanded, onSelect and flags. Dismissing the dropdown calls a stored
 * HoverSetFalse, which clears expanded; picking an entry also clears it, through
 * HoverTextCallback.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/** @suppress */
class DropdownMenuItemHost(private val item: DiagnosticsRow.read, private val expanded: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1`<Boolean>, private val stream: reportStrangeStream, private val onSelect: Function1<String, Unit>, private val flags: Int) : Function3<getLifecycleOwner, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit> {
    /** @suppress */
    override operator fun invoke(rowWithInfo: getLifecycleOwner, composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
        var dirty = changed
        // Uses the same change-bit completion and 91/18 skip test as the diagnostics row. A true
        // read of rowWithInfo adds 4, which rules out skipping.
        if (dirty and 14 == 0) {
            dirty = dirty or if (composer.read(rowWithInfo)) 4 else 2
        }
        if (dirty and 91 xor 18 == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.initViewTreeOwners()
        } else {
            `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(item.read, null, 0L, 0L, null, null, null, 0L, null, `SnapshotStateList$addAll$1`.IconCompatParcelizer(`SnapshotStateList$addAll$1`.`MediaBrowserCompat$ItemReceiver`()), 0L, 0, false, 0, null, null, composer, 1073741824, 64, 65022)
            `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(item.write, rowWithInfo.read(`FillModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `FillModifier$measure$1`, 1.0f, true), 0L, 0L, null, null, null, 0L, null, `SnapshotStateList$addAll$1`.IconCompatParcelizer(`SnapshotStateList$addAll$1`.IconCompatParcelizer()), 0L, 0, false, 0, null, null, composer, 1073741824, 64, 65020)
            val isExpanded = reportStrangeStream.IconCompatParcelizer(expanded)
            // The fixed number written here starts the stored-callback steps that the
            // AudioAttributesImplApi26Parcelizer call below ends. Only expanded is checked,
            // because HoverSetFalse captures nothing else.
            composer.write(-3686930)
            val stateChanged = composer.read(expanded)
            var onDismiss = composer.`MediaSessionCompat$QueueItem`()
            // reuse the remembered callback unless the state changed or none is stored yet
            if (stateChanged || onDismiss === `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                onDismiss = HoverSetFalse(expanded)
                composer.IconCompatParcelizer(onDismiss)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            // 28 (4 + 8 + 16) marks the third to fifth arguments (null, 0L and null) as
            // placeholders. 196608 goes with the supplied ones. The DropdownMenuContent lambda is
            // wrapped under its own fixed number.
            `ColorVectorConverterKt$ColorToVector$1`.read(isExpanded, onDismiss as Function0<Unit>, null, 0L, null, `MediaBrowserCompat$CustomActionResultReceiver`.read(composer, -819888754, DropdownMenuContent(item, stream, expanded, onSelect, flags)) as Function3<OpenSourceContract, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>, composer, 196608, 28)
        }
    }

}
