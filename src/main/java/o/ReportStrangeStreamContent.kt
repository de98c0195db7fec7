/*
 * Renders a section and builds the screen around it. ReportStrangeStreamContent renders one
 * section as a padded column: a coloured title, then one stream row per entry. Screen builds a
 * scaffold whose top bar holds a back icon and the title Diagnostics, and whose body is a list
 * that hands each section to stream.write. Screen also collects the event flow of
 * illegalSurrogateDesc and routes each event to a snackbar, the stream, DeviceStatus or
 * NotificationScheduler. Every composable step first tests its change bits and skips itself when
 * those bits and the composer both allow it.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.material.SnackbarDuration
import com.prirero.android.models.DeviceStatus

/**
 * @suppress
 */
class ReportStrangeStreamContent(private val section: checkUTF32, private val stream: reportStrangeStream, private val listener: illegalSurrogateDesc, private val flags: Int) : Function2<`ClickableKt$clickable$4$gesture$1$2`, Int, Unit> {
    /** @suppress */
    override operator fun invoke(composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
        // Skips when changed masked with 11 equals 2, which needs bit 2 set and bits 1 and 8
        // clear. For example, changed 2 may skip, but changed 3 gives 1 after the xor and never
        // does.
        if (changed and 11 xor 2 == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.initViewTreeOwners()
        } else {
            val padded = `SequentialExecutor$WorkerRunningState`.IconCompatParcelizer(
                    `FillModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `FillModifier$measure$1`,
                    `ComposedModifierKt$materialize$1`.IconCompatParcelizer(16F))
            val animationSpec = `MediaBrowserCompat$CustomActionResultReceiver`.write(0F, 0F, null, 7) as addChildrenForExpandedActionView
            // The middle argument depends on
            // TextKt$LocalTextStyle$1.RemoteActionCompatParcelizer(). When it is true,
            // animationSpec is wrapped in setTrackTintMode$1; otherwise
            // TextKt$LocalTextStyle$1.read() is used. The third argument always takes
            // animationSpec.
            val modifier = `ColumnKt$columnMeasurePolicy$1$1`.write(padded,
                    if (`TextKt$LocalTextStyle$1`.RemoteActionCompatParcelizer()) `setTrackTintMode$1`(animationSpec, null) else `TextKt$LocalTextStyle$1`.read(),
                    `setTrackTintMode$2`(null, animationSpec))
            composer.write(-1113030915)
            val arrangement = CameraUnavailableException.RemoteActionCompatParcelizer()
            val measurePolicy = `UseCase$State`.write(arrangement, `BoxWithConstraintsKt$BoxWithConstraints$2`.read.IconCompatParcelizer(), composer)
            composer.write(1376089394)
            // The density, layoutDirection and viewConfiguration fetched here are stored on the
            // node below, together with measurePolicy, in that order.
            val density = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.IconCompatParcelizer() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`) as `SnapshotStateList$retainAll$1`
            val layoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.read() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`) as LayoutDirection
            val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$CustomActionResultReceiver`() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`) as `RippleAnimation$animate$1`
            val factory = `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
            val content = `DrawerKt$Scrim$dismissDrawer$2$1$1`.RemoteActionCompatParcelizer(modifier)
            // Any other applier type stops composition with IllegalStateException before a node is
            // made.
            if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `BorderKt$drawRoundRectBorder$2`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            // When MediaSessionCompat$Token() is true, the node comes from factory; otherwise
            // getActivityResultRegistry() runs. In both cases the four setters below run on every
            // pass that is not skipped.
            if (composer.`MediaSessionCompat$Token`()) {
                composer.AudioAttributesCompatParcelizer(factory)
            } else {
                composer.getActivityResultRegistry()
            }
            composer.IconCompatParcelizer()
            // Each call pairs one value with a member of
            // ScaffoldKt$Scaffold$child$1$1.RemoteActionCompatParcelizer: first measurePolicy,
            // then density, layoutDirection and viewConfiguration.
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, measurePolicy, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, density, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.read())
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, layoutDirection, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.write())
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, viewConfiguration, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
            composer.write()
            // content was built from modifier above. It receives a ScrollKt$scroll$2 wrapper
            // around this composer and 0 as its change bits.
            content.invoke(`ScrollKt$scroll$2`(composer), composer, 0)
            composer.write(2058660585)
            composer.write(276693625)
            val primaryColor: Int = Themer.AudioAttributesCompatParcelizer()
            // ARGB colour packed into the upper 32 bits
            val titleColor = `WrapContentModifier$measure$1`.read((primaryColor.toULong() shl 32).toLong())
            val titleModifier = `SequentialExecutor$WorkerRunningState`.IconCompatParcelizer(
                    `FillModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `FillModifier$measure$1`,
                    0F, 0F, 0F, `ComposedModifierKt$materialize$1`.IconCompatParcelizer(16F), 7)
            // 65496 is 65535 minus 39, so bits 0, 1, 2 and 5 are clear. That matches the supplied
            // title text, titleModifier, titleColor and the sixth argument taken from
            // ComposableLambdaImpl$invoke$18.
            `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(section.write, titleModifier, titleColor, 0L, null,
                    `ComposableLambdaImpl$invoke$18`.IconCompatParcelizer(), null, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer, 48, 64, 65496)
            // Each entry first gets a call with all four leading arguments at placeholders (mask
            // 15), then its stream row. An empty list leaves only the title under the column.
            for (entry in section.RemoteActionCompatParcelizer) {
                `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.IconCompatParcelizer(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                // The expression groups as (flags and 896) or 64: the 128, 256 and 512 bits
                // survive and 64 is always added. So flags 0 passes 64, and 1023 passes 960.
                reportStrangeStream
                        .RemoteActionCompatParcelizer(
                                stream,
                                entry,
                                listener,
                                composer,
                                flags and 896 or 64)
            }
            // These five calls run once per pass that is not skipped, after every entry row and
            // always in this fixed order.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        }
    }

    // The screen-level content, which came as a second piece of this class.
    /**
     * This class renders the UI for the Report Strange Stream screen.
     * It handles the scaffold, back button, events collection, and stream rendering.
     */
    class Screen(private val stream: reportStrangeStream) :
            (`ClickableKt$clickable$4$gesture$1$2`, Int) -> Unit {

        /**
         * Builds the whole screen through one call. Its content lambda, wrapped under -819895465,
         * is the only argument besides composer with a real value; mask 63 covers the six
         * placeholders before it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
            // Nothing changed and the composer may skip: skip the whole group
            if (((changed and 0xb) xor 2) == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.initViewTreeOwners()
            } else {
                `VectorConvertersKt$DpToVector$1`.RemoteActionCompatParcelizer(null, null, 0L, 0L, null, 0.0f,
                        `MediaBrowserCompat$CustomActionResultReceiver`.read(composer, -819895465,
                                { scaffoldComposer: `ClickableKt$clickable$4$gesture$1$2`, scaffoldChanged: Int ->
                                    if (((scaffoldChanged and 0xb) xor 2) == 0 && scaffoldComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                        scaffoldComposer.initViewTreeOwners()
                                    } else {
                                        // stream is used as the read whose viewModelStore and
                                        // defaultViewModelProviderFactory feed setFactory. The
                                        // Lazy it returns is read through value later, by the
                                        // event collector and by the list.
                                        val activity: read = stream
                                        val viewModel: Lazy<illegalSurrogateDesc> = setFactory(illegalSurrogateDesc::class,
                                                { activity.viewModelStore },
                                                { activity.defaultViewModelProviderFactory })

                                        // scaffoldState is made once per run of this lambda. The
                                        // scaffold call and collectEvents share it, so snackbar
                                        // events land on this scaffold.
                                        val scaffoldState = `TransitionKt$createTransitionAnimation$1`.RemoteActionCompatParcelizer(scaffoldComposer)

                                        // 131065 sets every bit from 0 to 16 except bits 1 and 2.
                                        // That leaves scaffoldState, the top bar lambda and, at
                                        // index 17, the body lambda as the supplied arguments.
                                        `TransitionKt$createTransitionAnimation$1`.AudioAttributesCompatParcelizer(null, scaffoldState,
                                                // Top bar
                                                `MediaBrowserCompat$CustomActionResultReceiver`.read(scaffoldComposer, -819896242,
                                                        { topBarComposer: `ClickableKt$clickable$4$gesture$1$2`, topBarChanged: Int ->
                                                            if (((topBarChanged and 0xb) xor 2) == 0 && topBarComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                                                topBarComposer.initViewTreeOwners()
                                                            } else {
                                                                // The bar colour uses the same Themer value and
                                                                // 32-bit shift as the section title. Mask 29 (1 + 4
                                                                // + 8 + 16) covers the null, 0L, 0.0f and null
                                                                // placeholders around the colour.
                                                                val colorPrimary: Int = Themer.AudioAttributesCompatParcelizer()
                                                                `CrossfadeKt$Crossfade$4$1`.write(null,
                                                                        `WrapContentModifier$measure$1`.read(colorPrimary.toLong() shl 32),
                                                                        0L, 0.0f, null,
                                                                        `MediaBrowserCompat$CustomActionResultReceiver`.read(topBarComposer, -819895915,
                                                                                { scope: getLifecycleOwner, barComposer: `ClickableKt$clickable$4$gesture$1$2`, barChanged: Int ->
                                                                                    backButton(scope, barComposer, barChanged)
                                                                                }) as Function3<getLifecycleOwner, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>,
                                                                        topBarComposer, 196608, 29)
                                                            }
                                                        }) as Function2<`ClickableKt$clickable$4$gesture$1$2`, Int, Unit>,
                                                null, null, null, 0, false, null, false, null, 0.0f,
                                                0L, 0L, 0L, 0L, 0L,
                                                // Body
                                                `MediaBrowserCompat$CustomActionResultReceiver`.read(scaffoldComposer, -819892349,
                                                        { padding: ContentPadding, contentComposer: `ClickableKt$clickable$4$gesture$1$2`, contentChanged: Int ->
                                                            if (((contentChanged and 0x51) xor 0x10) == 0 && contentComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                                                contentComposer.initViewTreeOwners()
                                                            } else {
                                                                // The constant true is passed as the first argument
                                                                // and collectEvents as the block. collect returns
                                                                // only when the flow completes, so the block
                                                                // normally stays suspended while events arrive.
                                                                `FocusableKt$focusable$2$2$1`.read(true, { collectEvents(viewModel, scaffoldState) }, contentComposer)

                                                                // streams wraps viewModel.value.read for this
                                                                // composer. Inside the list builder, its read() is
                                                                // cast to List<checkUTF32>.
                                                                val streams = `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(viewModel.value.read,
                                                                        null, contentComposer)

                                                                `LifecycleCameraRepository$LifecycleCameraRepositoryObserver`.read(null, null, null, false, null, null, null,
                                                                        { scope: includeNull ->
                                                                            val list = streams.read() as List<checkUTF32>
                                                                            // size and list come from the same read, so the
                                                                            // count handed to scope.write matches the list that
                                                                            // the item lambda indexes.
                                                                            val size = list.size
                                                                            // The holder is created with the fixed -985537722
                                                                            // and true. It receives the item lambda through read
                                                                            // and is then passed to scope.write as a Function4.
                                                                            val itemContent = `ScrollableKt$ModifierLocalScrollableContainer$1`(-985537722, true)
                                                                            itemContent.read({ itemScope: needMoreInput, index: Int, itemComposer: `ClickableKt$clickable$4$gesture$1$2`, itemChanged: Int ->
                                                                                var dirty = itemChanged
                                                                                // If the bits in 14 are zero, no state was given for
                                                                                // itemScope, so composer.read picks 4 or 2. The 112
                                                                                // check does the same for index, picking 32 or 16.
                                                                                if ((itemChanged and 0xe) == 0) {
                                                                                    dirty = (if (itemComposer.read(itemScope)) 4 else 2) or itemChanged
                                                                                }
                                                                                if ((itemChanged and 0x70) == 0) {
                                                                                    dirty = dirty or (if (itemComposer.read(index)) 32 else 16)
                                                                                }
                                                                                // Skips only when dirty masked with 0x2db (731)
                                                                                // equals 0x92 (146), which needs bits 2, 16 and 128
                                                                                // set and bits 1, 8, 64 and 512 clear. A changed
                                                                                // itemScope gives 4 instead of 2, and a changed
                                                                                // index gives 32 instead of 16. Either change
                                                                                // removes a required bit, so the item is drawn
                                                                                // again.
                                                                                if (((dirty and 0x2db) xor 0x92) == 0 && itemComposer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                                                                    itemComposer.initViewTreeOwners()
                                                                                } else {
                                                                                    val item = list[index]
                                                                                    // Each list element goes to stream.write together
                                                                                    // with viewModel.value, with 72 as its change bits.
                                                                                    stream.write(item, viewModel.value, itemComposer, 72)
                                                                                }
                                                                            })
                                                                            scope.write(size, null,
                                                                                    itemContent as Function4<needMoreInput, Int, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>)
                                                                        }, contentComposer, 0, 127)
                                                            }
                                                        }) as Function3<ContentPadding, `ClickableKt$clickable$4$gesture$1$2`, Int, Unit>,
                                                scaffoldComposer, 2097536, 12582912, 131065)
                                    }
                                }) as Function2<`ClickableKt$clickable$4$gesture$1$2`, Int, Unit>,
                        composer, 1572864, 63)
            }
        }

        /**
         * Fills the top bar: a back icon whose click calls stream.finish(), followed by the title
         * text Diagnostics. It uses the same 81/16 skip test as the scaffold body.
         */
        @Suppress("UNCHECKED_CAST")
        private fun backButton(scope: getLifecycleOwner, composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
            if (((changed and 0x51) xor 0x10) == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.initViewTreeOwners()
            } else {
                val imageVector = `MediaBrowserCompat$CustomActionResultReceiver`.AudioAttributesCompatParcelizer(`VectorConvertersKt$SizeToVector$1`.read.IconCompatParcelizer)
                val modifier = `SequentialExecutor$WorkerRunningState`.IconCompatParcelizer(`FillModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`,
                        `ComposedModifierKt$materialize$1`.IconCompatParcelizer(16.0f))

                // Remember the back action for as long as the stream stays the same
                composer.write(-3686930)
                val streamChanged = composer.read(stream)
                var onBack: Any? = composer.`MediaSessionCompat$QueueItem`()
                if (streamChanged || onBack == `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                    onBack = { stream.finish() }
                    composer.IconCompatParcelizer(onBack)
                }
                composer.AudioAttributesImplApi26Parcelizer()

                // Mask 8 marks only the fourth argument, 0L, as a placeholder. The clickable
                // wrapper built from modifier carries onBack, so a tap runs the stored lambda.
                `SuspendAnimationKt$animate$6$1`.read(imageVector, "Back",
                        hideOverflowMenu.AudioAttributesCompatParcelizer(modifier, false, null, null, onBack as Function0<Unit>, 7),
                        0L, composer, 48, 8)

                // 65534 leaves only bit 0 clear, so the title string is the one supplied argument.
                `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer("Diagnostics", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 64, 65534)
            }
        }

        /**
         * Event collector - fires events to the right recipients.
         */
        private suspend inline fun collectEvents(viewModel: Lazy<illegalSurrogateDesc>, scaffoldState: `ButtonKt$Button$2`) = viewModel.value.RemoteActionCompatParcelizer.collect(
                object : FlowCollector<convertSurrogate> {
                    // Events are handled one at a time, in the order they are collected. A value
                    // that matches none of the four branches does nothing, because this when has
                    // no else.
                    override suspend fun emit(value: convertSurrogate) {
                        when (value) {
                            is tryMatch -> {
                                // tryMatch shows its message on the shared scaffoldState, with
                                // null as the second argument and SnackbarDuration.Short.
                                scaffoldState.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(value.IconCompatParcelizer, null, SnackbarDuration.Short)
                            }
                            is skipSpace -> {
                                // skipSpace hands its value to the stream through the two-argument
                                // reportStrangeStream.IconCompatParcelizer.
                                reportStrangeStream.IconCompatParcelizer(stream, value.AudioAttributesCompatParcelizer)
                            }
                            // The last two branches compare against fixed instances rather than
                            // types, so only those exact values match them.
                            illegalSurrogate.write -> {
                                DeviceStatus.updateDeviceStatusDocument()
                            }
                            handleBOM.RemoteActionCompatParcelizer -> {
                                (NotificationScheduler.AudioAttributesCompatParcelizer().value as NotificationScheduler).read()
                            }
                        }
                    }
                }
        )
    }
}
