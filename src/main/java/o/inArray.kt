/*
 * Exposes a ComponentRegistrar through ValueSupplier.read() and holds Header, a function that
 * draws a bar with a title, an optional back button and content, using an explicitly passed
 * composer. Header packs each argument's change state into a dirty bitmask built from changed and
 * defaults. When every argument is reported unchanged and the composer allows it, Header skips all
 * drawing. Otherwise it resolves defaulted arguments and reads three cached slot values: the two
 * colours and the back label. It then builds nested lambdas for the navigation icon and the title
 * and passes them, with the colours, to the bar-drawing call. In either case it ends by
 * registering a restart lambda that calls Header again with the resolved arguments.
 */
package o

import com.google.firebase.components.ComponentRegistrar

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class inArray(private var registrar: ComponentRegistrar) : ValueSupplier {

    companion object {
        /**
         * Bar showing [title], a back button calling [onClick] when one is given, and [content].
         * Bits 1, 2 and 4 of [defaults] make title, onClick and content take their default values.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun Header(
            title: String?,
            onClick: (() -> Unit)?,
            content: Function3<getLifecycleOwner, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>?,
            parentComposer: `ClickableKt$clickable$4$gesture$1$2`,
            changed: Int,
            defaults: Int,
        ) {
            // All later calls use the composer returned for this fixed key, including the
            // registration of the restart lambda at the end.
            val composer = parentComposer.AudioAttributesCompatParcelizer(-2054909338)
            val titleDefault = (defaults and 1) != 0
            val onClickDefault = (defaults and 2) != 0
            val contentDefault = (defaults and 4) != 0
            var resolvedTitle = title
            var resolvedOnClick = onClick
            var resolvedContent = content
            // Records which arguments changed, so an unchanged call can be skipped.
            var dirty = changed
            // Each argument owns three bits of dirty: title 0xe, onClick 0x70, content 0x380. For
            // a defaulted title both 2 and 4 are set. Otherwise, if the caller gave no change
            // information, the composer's comparison picks 4 (changed) or 2 (unchanged).
            if (titleDefault) {
                dirty = dirty or 6
            } else if ((changed and 0xe) == 0) {
                dirty = dirty or (if (composer.read(title)) 4 else 2)
            }
            if (onClickDefault) {
                // 0x30 sets both onClick bits, 16 and 32, matching the title case shifted left by
                // three.
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.read(onClick as Any?)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                // A defaulted content argument is always recorded as unchanged, with 128.
                dirty = dirty or (if (!contentDefault && composer.read(content)) 256 else 128)
            }
            // The mask 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9, and 0x92 is 2 | 16 | 128. Example:
            // with all three arguments unchanged, dirty is 146 (0x92), the XOR is 0, and Header
            // may skip. If the title changed, dirty is 0x94, the masked value is 0x90, the XOR is
            // 2, and Header draws again.
            if (((dirty and 0x2db) xor 0x92) == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.initViewTreeOwners()
            } else {
                // The restart lambda sets bit 0 and passes already-resolved values, so this branch
                // keeps them as they are instead of resolving defaults again.
                if ((changed and 1) != 0 &&
                    !composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
                ) {
                    composer.`_access$001`()
                    if (contentDefault) {
                        dirty = dirty and 0x380.inv()
                    }
                } else {
                    // Defaults are replaced here: an empty title, no click handler (so no back
                    // button), and the empty content from inObject.read().
                    composer.PlaybackStateCompat()
                    if (titleDefault) {
                        resolvedTitle = ""
                    }
                    if (onClickDefault) {
                        resolvedOnClick = null
                    }
                    if (contentDefault) {
                        resolvedContent = inObject.read()
                        // Clearing the content bits stops the substituted default from being
                        // treated as a changed argument.
                        dirty = dirty and 0x380.inv()
                    }
                    composer.RemoteActionCompatParcelizer()
                }

                // Each of the three slot reads follows the same steps: open the group with this
                // key, read the stored slot, and compute and store a value only when the slot
                // holds the empty marker.
                composer.write(-3687241)
                var backgroundColor: Any? = composer.`MediaSessionCompat$QueueItem`()
                // The identity comparison means the value is computed only on the first pass.
                // Later passes reuse whatever is stored.
                if (backgroundColor === `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                    backgroundColor = `WrapContentModifier$measure$1`.write(_outputFullBillion.AudioAttributesCompatParcelizer())
                    composer.IconCompatParcelizer(backgroundColor)
                }
                composer.AudioAttributesImplApi26Parcelizer()
                val backgroundColorValue = (backgroundColor as `WrapContentModifier$measure$1`).read

                composer.write(-3687241)
                var contentColor: Any? = composer.`MediaSessionCompat$QueueItem`()
                if (contentColor === `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                    contentColor = `WrapContentModifier$measure$1`.write(_outputFullBillion.RemoteActionCompatParcelizer())
                    composer.IconCompatParcelizer(contentColor)
                }
                composer.AudioAttributesImplApi26Parcelizer()
                val contentColorValue = (contentColor as `WrapContentModifier$measure$1`).read

                composer.write(-3687241)
                var backLabel: Any? = composer.`MediaSessionCompat$QueueItem`()
                if (backLabel === `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                    // The back label is translated once and then kept in the slot, so later passes
                    // do not look it up again.
                    backLabel = AppComponents.translator.translate("general.back")
                    composer.IconCompatParcelizer(backLabel)
                }
                composer.AudioAttributesImplApi26Parcelizer()
                val backText = backLabel as String?

                val navigationIcon = resolvedOnClick?.let { action ->
                    val buttonContent: (`ClickableKt$clickable$4$gesture$1$2`, Int) -> Unit = { buttonComposer, buttonChanged ->
                        if (((buttonChanged and 0xb) xor 2) == 0 && buttonComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                            buttonComposer.initViewTreeOwners()
                        } else {
                            val iconContent: (`ClickableKt$clickable$4$gesture$1$2`, Int) -> Unit = { iconComposer, iconChanged ->
                                if (((iconChanged and 0xb) xor 2) == 0 && iconComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                    iconComposer.initViewTreeOwners()
                                } else {
                                    `SuspendAnimationKt$animate$6$1`.read(
                                        `MediaBrowserCompat$CustomActionResultReceiver`.AudioAttributesCompatParcelizer(
                                            `VectorConvertersKt$SizeToVector$1`.AudioAttributesCompatParcelizer()
                                        ),
                                        backText, null, 0L, iconComposer, 48, 12
                                    )
                                }
                            }
                            // Shifting dirty right by three moves onClick's bits (0x70) into the
                            // 0xe position. Example: an unchanged onClick (16) becomes 2.
                            `SuspendAnimationKt$animate$3`.RemoteActionCompatParcelizer(
                                action, null, false, null,
                                `MediaBrowserCompat$CustomActionResultReceiver`.read(buttonComposer, -819895641, iconContent)
                                    as Function2<`ClickableKt$clickable$4$gesture$1$2`, Int, Unit>,
                                buttonComposer, ((dirty shr 3) and 0xe) or 0x6000, 14
                            )
                        }
                    }
                    `MediaBrowserCompat$CustomActionResultReceiver`.read(composer, -819895677, buttonContent)
                        as Function2<`ClickableKt$clickable$4$gesture$1$2`, Int, Unit>
                }

                // The bar's elevation is fixed at 8.0f.
                val elevation = `ComposedModifierKt$materialize$1`.IconCompatParcelizer(8.0f)
                val titleContent: (`ClickableKt$clickable$4$gesture$1$2`, Int) -> Unit = { titleComposer, titleChanged ->
                    if (((titleChanged and 0xb) xor 2) == 0 && titleComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                        titleComposer.initViewTreeOwners()
                    } else {
                        // dirty and 0xe passes the title's change bits on to the text call.
                        `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
                            resolvedTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                            null, titleComposer, dirty and 0xe, 64, 65534
                        )
                    }
                }
                // Shifting dirty left by three moves content's bits (0x380) into 0x1c00. Example:
                // 128 becomes 1024 (0x400).
                `CrossfadeKt$Crossfade$4$1`.write(
                    `MediaBrowserCompat$CustomActionResultReceiver`.read(composer, -819895792, titleContent)
                        as Function2<`ClickableKt$clickable$4$gesture$1$2`, Int, Unit>,
                    null, navigationIcon, resolvedContent, backgroundColorValue, contentColorValue, elevation,
                    composer, ((dirty shl 3) and 0x1c00) or 0x1b6006, 2
                )
            }

            // Setting bit 0 forces the resolved-arguments branch. defaults is passed unchanged.
            val restart: (`ClickableKt$clickable$4$gesture$1$2`, Int) -> Unit = { restartComposer, _ ->
                Header(resolvedTitle, resolvedOnClick, resolvedContent, restartComposer, changed or 1, defaults)
            }
            // When the composer returns null here, no restart lambda is registered.
            composer.AudioAttributesImplApi21Parcelizer()?.write(restart)
        }
    }

    override fun read(): Any? {
        return registrar
    }
}
