/*
 * Draws one diagnostics row as two text calls inside the rowWithInfo scope: first
 * row.IconCompatParcelizer, then row.AudioAttributesCompatParcelizer with a modifier built by
 * rowWithInfo.read. The change bits are completed first, and when they show nothing new and the
 * composer agrees, the row is skipped.
 */
package o

import kotlin.jvm.functions.Function3

/**
 * @suppress
 */
class DiagnosticsRowContent(private val row: DiagnosticsRow.RemoteActionCompatParcelizer) : Function3<getLifecycleOwner, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit> {
    /** @suppress */
    override fun invoke(rowWithInfo: getLifecycleOwner, composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
        var flags = changed
        // If the bits in 14 (values 2, 4 and 8) are all zero, the caller gave no change state for
        // rowWithInfo, so composer.read decides: true adds 4 and false adds 2.
        if (flags and 14 == 0) {
            flags = flags or if (composer.read(rowWithInfo)) 4 else 2
        }
        // The row skips only when flags masked with 91 equals 18, which needs bits 2 and 16 set
        // and bits 1, 8 and 64 clear. For example, changed 16 with a false read gives 18 and may
        // skip. A true read gives 20, which masks to 16, so the texts are drawn.
        if (flags and 91 xor 18 == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.initViewTreeOwners()
        } else {
            val label = row.IconCompatParcelizer
            `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
                    label,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    `SnapshotStateList$addAll$1`.IconCompatParcelizer(`SnapshotStateList$addAll$1`.`MediaBrowserCompat$ItemReceiver`()),
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    1073741824,
                    64,
                    65022)
            // The last number has a bit set for each argument left at its placeholder. 65020 is
            // 65535 minus 515, so bits 0, 1 and 9 are clear: the text, the modifier and the tenth
            // argument are supplied. The first call's 65022 also sets bit 1 because its modifier
            // is null.
            `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
                    row.AudioAttributesCompatParcelizer,
                    rowWithInfo.read(`FillModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `FillModifier$measure$1`, 1.0f, true),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    `SnapshotStateList$addAll$1`.IconCompatParcelizer(`SnapshotStateList$addAll$1`.IconCompatParcelizer()),
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    1073741824,
                    64,
                    65020)
        }
    }
}
