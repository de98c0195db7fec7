/*
 * Defines refreshIndicator, a four-argument function (state, trigger, composer, changed). It
 * merges changed and two composer reads into dirty. Depending on dirty and a composer check, it
 * either calls RemoteActionCompatParcelizer with the theme's primary color or calls
 * initViewTreeOwners.
 */
package o

import com.prirero.android.helpers.Themer

internal object `_outputUptoMillion` {
    @Suppress("UNCHECKED_CAST")
    val refreshIndicator: Function4<`Multicaster$channelManager$2`, `ComposedModifierKt$materialize$1`, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit> =
        `ScrollableKt$ModifierLocalScrollableContainer$1`(-985537869, false).apply {
            read { state: `Multicaster$channelManager$2`, trigger: `ComposedModifierKt$materialize$1`, composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int ->
                var dirty: Int = changed
                // For example, with changed 0, read(state) true gives dirty 4, and
                // read(trigger.read) false then adds 16, giving 20.
                if (changed.and(14) == 0) dirty = changed.or(if (composer.read(state)) 4 else 2)
                if (changed.and(112) == 0) dirty = dirty.or(if (composer.read(trigger.read)) 32 else 16)
                // With dirty 20, 20 and 731 is 16, and 16 xor 146 is 130, so the first branch
                // runs. Only dirty and 731 equal to 146, with the composer check true, reaches the
                // else branch.
                if (dirty.and(731).xor(146) != 0 || !composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    // ARGB int turned into a packed color value
                    val contentColor = `WrapContentModifier$measure$1`.read(Themer.getColorPrimary().toLong() shl 32)
                    // The masked argument keeps only dirty's 14 and 112 bits; dirty 20 passes 20.
                    `ChannelManager$Actor$doDispatchValue$1`.RemoteActionCompatParcelizer(
                        state,
                        trigger.read,
                        null,
                        false,
                        false,
                        false,
                        0L,
                        contentColor,
                        null,
                        0.0f,
                        false,
                        0.0f,
                        composer,
                        dirty.and(14).or(dirty.and(112)),
                        0,
                        3964
                    )
                } else {
                    composer.initViewTreeOwners()
                }
            }
        } as Function4<`Multicaster$channelManager$2`, `ComposedModifierKt$materialize$1`, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>
}
