/*
 * Emits one dropdown entry per string in item.IconCompatParcelizer. Each entry is drawn by
 * stream.RemoteActionCompatParcelizer with a click callback that clears expanded and then forwards
 * the string to onSelect. That callback is stored in the composer and rebuilt only when expanded
 * or onSelect reports a change.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/** @suppress */
internal class DropdownMenuContent(private val item: DiagnosticsRow.read, private val stream: reportStrangeStream, private val expanded: `HoverableKt$hoverable$$inlined$debugInspectorInfo$1`<Boolean>, private val onSelect: Function1<String, Unit>, private val flags: Int) : Function3<OpenSourceContract, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit> {
    /** @suppress */
    override operator fun invoke(scope: OpenSourceContract, composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
        // Skips when changed masked with 81 equals 16, which needs bit 16 set and bits 1 and 64
        // clear. Otherwise every string is emitted again, with its own stored callback.
        if (changed and 81 xor 16 == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.initViewTreeOwners()
        } else {
            for (str in item.IconCompatParcelizer) {
                composer.write(-3686552)
                val stateChanged = composer.read(expanded)
                val callbackChanged = composer.read(onSelect)
                var onClick = composer.`MediaSessionCompat$QueueItem`()
                // reuse the remembered callback unless its inputs changed or none is stored yet
                if (stateChanged or callbackChanged || onClick === `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                    onClick = HoverTextCallback(onSelect, expanded)
                    composer.IconCompatParcelizer(onClick)
                }
                composer.AudioAttributesImplApi26Parcelizer()
                // flags and 896 keeps only the 128, 256 and 512 bits of the constructor's flags.
                // For example, 1023 becomes 896 and 100 becomes 0.
                stream
                        .RemoteActionCompatParcelizer(
                                str,
                                onClick as Function1<String, Unit>,
                                composer,
                                flags and 896)
            }
        }
    }

}
