/*
 * ActiveStateUpdater is a Runnable that copies an active flag into a shared
 * `Config$OptionPriority` object, and it does work only when the flag actually changes. Turning
 * inactive resets IconCompatParcelizer while holding a lock, hands any pending
 * RemoteActionCompatParcelizer an OperationCanceledException and then drops it. Turning active
 * submits one task to an executor, but only when AudioAttributesImplApi21Parcelizer is set. The
 * companion's Spacer emits a layout node through the composer, using MeasurePolicyImpl as its
 * measure policy.
 */
package o

import androidx.camera.core.CameraControl
import androidx.compose.ui.unit.LayoutDirection

class ActiveStateUpdater(
    val optionPriority: `Config$OptionPriority`,
    val active: Boolean
) : Runnable {

    override fun run() {
        // Running twice with the same value is a no-op, so posting this repeatedly is harmless.
        if (optionPriority.AudioAttributesImplApi26Parcelizer != active) {
            optionPriority.AudioAttributesImplApi26Parcelizer = active
            if (!active) {
                // The reset happens inside the monitor of the
                // `MediaBrowserCompat$CustomActionResultReceiver` object, so it is serialized with
                // other code that synchronizes on that same object.
                synchronized(optionPriority.`MediaBrowserCompat$CustomActionResultReceiver`) {
                    optionPriority.IconCompatParcelizer = setShortcut.write()
                }
                // The pending object receives the cancellation once and is then nulled, so a later
                // deactivation finds nothing and does not cancel it again.
                optionPriority.RemoteActionCompatParcelizer?.let {
                    it.AudioAttributesCompatParcelizer(CameraControl.OperationCanceledException("The camera control has became inactive."))
                    optionPriority.RemoteActionCompatParcelizer = null
                }
            } else if (optionPriority.AudioAttributesImplApi21Parcelizer) {
                // The task is built from AudioAttributesCompatParcelizer and run on its write
                // executor.
                optionPriority.AudioAttributesCompatParcelizer.write.execute(
                    onCreate.AudioAttributesCompatParcelizer(optionPriority.AudioAttributesCompatParcelizer)
                )
                // Clearing the flag after submitting means a later activation does not submit the
                // task again unless something sets the flag anew.
                optionPriority.AudioAttributesImplApi21Parcelizer = false
            }
        }
    }

    companion object {
        // Emits an empty layout node that takes the fixed constraints as its size, zero otherwise.
        @JvmStatic
        fun Spacer(modifier: `FillModifier$measure$1`, composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
            val restartComposer = composer.AudioAttributesCompatParcelizer(220050211)
            // When bits 1 to 3 of changed are all zero, the caller has not said whether modifier
            // changed, so the composer compares it: 4 means it differs and 2 means it is the same.
            // For example, changed = 0 with an equal modifier gives dirty = 2.
            val dirty = if ((changed and 0xe) == 0) {
                (if (restartComposer.read(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // Skipping needs bit 1 set and bits 0 and 3 clear. With dirty = 2, (2 and 0xb) xor 2 =
            // 0, so the body may be skipped; with dirty = 4 the result is 2, so the body always
            // runs.
            if (((dirty and 0xb) xor 2) == 0 && restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                restartComposer.initViewTreeOwners()
            } else {
                val measurePolicy: `DrawerKt$Scrim$dismissDrawer$1$1` = MeasurePolicyImpl
                restartComposer.write(1376089394)
                // density, layoutDirection and viewConfiguration are each read from the composer
                // with a key taken from `SwipeableState$draggableState$1`, then cast to the type
                // the node setters expect.
                val density = restartComposer.AudioAttributesCompatParcelizer(
                    `SwipeableState$draggableState$1`.IconCompatParcelizer() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`
                ) as `SnapshotStateList$retainAll$1`
                val layoutDirection = restartComposer.AudioAttributesCompatParcelizer(
                    `SwipeableState$draggableState$1`.read() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`
                ) as LayoutDirection
                val viewConfiguration = restartComposer.AudioAttributesCompatParcelizer(
                    `SwipeableState$draggableState$1`.`MediaBrowserCompat$CustomActionResultReceiver`() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`
                ) as `RippleAnimation$animate$1`
                val nodeFactory: Function0<`ScaffoldKt$Scaffold$child$1$1`> =
                    `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
                val materializer = `DrawerKt$Scrim$dismissDrawer$2$1$1$3`(modifier)
                val composableLambda = `ScrollableKt$ModifierLocalScrollableContainer$1`(-985542424, true)
                composableLambda.read(materializer)
                val skippableUpdate = composableLambda as Function3<Any?, `ClickableKt$clickable$4$gesture$1$2`, Int, Any?>
                val flags = ((((dirty shl 3) and 0x70) shl 9) and 0x1c00) or 6
                // Any other applier type stops composition with IllegalStateException rather than
                // emitting into the wrong tree.
                if (restartComposer.`MediaBrowserCompat$SearchResultReceiver`() !is `BorderKt$drawRoundRectBorder$2`) {
                    throw IllegalStateException("Invalid applier")
                }
                restartComposer.`PlaybackStateCompat$CustomAction`()
                // When this check is true, the node is created from nodeFactory; otherwise
                // getActivityResultRegistry() is called in its place.
                if (restartComposer.`MediaSessionCompat$Token`()) {
                    restartComposer.AudioAttributesCompatParcelizer(nodeFactory)
                } else {
                    restartComposer.getActivityResultRegistry()
                }
                restartComposer.IconCompatParcelizer()
                // Each of the four values is paired with its own setter from
                // `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer and handed to the
                // node through `ScrollState$scrollableState$1`.
                `ScrollState$scrollableState$1`.IconCompatParcelizer(restartComposer, measurePolicy,
                    `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
                `ScrollState$scrollableState$1`.IconCompatParcelizer(restartComposer, density,
                    `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.read())
                `ScrollState$scrollableState$1`.IconCompatParcelizer(restartComposer, layoutDirection,
                    `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.write())
                `ScrollState$scrollableState$1`.IconCompatParcelizer(restartComposer, viewConfiguration,
                    `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
                restartComposer.write()
                // The materializer registered on composableLambda runs here against the wrapped
                // composer.
                skippableUpdate.invoke(`ScrollKt$scroll$2`(restartComposer), restartComposer, (flags shr 3) and 0x70)
                restartComposer.write(2058660585)
                restartComposer.write(348366449)
                if (((((flags shr 9) and 0xe) and 0xb) xor 2) == 0 && restartComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    restartComposer.initViewTreeOwners()
                }
                restartComposer.AudioAttributesImplApi26Parcelizer()
                restartComposer.AudioAttributesImplApi26Parcelizer()
                restartComposer.`MediaBrowserCompat$ItemReceiver`()
                restartComposer.AudioAttributesImplApi26Parcelizer()
            }
            // Recomposition calls Spacer again with bit 0 of changed set. With changed = 2 that
            // gives 3, and (3 and 0xb) xor 2 = 1, so the restarted call never takes the skip
            // branch.
            restartComposer.AudioAttributesImplApi21Parcelizer()?.write { nextComposer, _ ->
                Spacer(modifier, nextComposer, changed or 1)
            }
        }
    }
}
