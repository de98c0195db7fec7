package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.functions.Function2

/**
 * @suppress
 */
class ReportStrangeStreamContent(private val section: checkUTF32, private val stream: reportStrangeStream, private val listener: illegalSurrogateDesc, private val flags: Int) : Function2<`ClickableKt$clickable$4$gesture$1$2`, Int, Unit> {
    /** @suppress */
    override operator fun invoke(composer: `ClickableKt$clickable$4$gesture$1$2`, changed: Int) {
        // This evaluates as (changed and 11) == 2, so changed = 2 or 6 qualifies. Then only
        // initViewTreeOwners runs and none of the layout below is built.
        if (changed and 11 xor 2 == 0 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.initViewTreeOwners()
        } else {
            // The same 16F padding value is used here and again for the title modifier below.
            val padded = `SequentialExecutor$WorkerRunningState`.IconCompatParcelizer(
                    `FillModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `FillModifier$measure$1`,
                    `ComposedModifierKt$materialize$1`.IconCompatParcelizer(16F))
            val animationSpec = `MediaBrowserCompat$CustomActionResultReceiver`.write(0F, 0F, null, 7) as addChildrenForExpandedActionView
            val modifier = `ColumnKt$columnMeasurePolicy$1$1`.write(padded,
                    if (`TextKt$LocalTextStyle$1`.RemoteActionCompatParcelizer()) `setTrackTintMode$1`(animationSpec, null) else `TextKt$LocalTextStyle$1`.read(),
                    `setTrackTintMode$2`(null, animationSpec))
            composer.write(-1113030915)
            val arrangement = CameraUnavailableException.RemoteActionCompatParcelizer()
            val measurePolicy = `UseCase$State`.write(arrangement, `BoxWithConstraintsKt$BoxWithConstraints$2`.read.IconCompatParcelizer(), composer)
            composer.write(1376089394)
            val density = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.IconCompatParcelizer() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`) as `SnapshotStateList$retainAll$1`
            val layoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.read() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`) as LayoutDirection
            val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$CustomActionResultReceiver`() as `ClickableKt$genericClickableWithoutGesture$clickSemantics$1$1`) as `RippleAnimation$animate$1`
            val factory = `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.IconCompatParcelizer()
            val content = `DrawerKt$Scrim$dismissDrawer$2$1$1`.RemoteActionCompatParcelizer(modifier)
            // Fails fast when the composer reports a different kind of object than expected,
            // before any node is started.
            if (composer.`MediaBrowserCompat$SearchResultReceiver`() !is `BorderKt$drawRoundRectBorder$2`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`PlaybackStateCompat$CustomAction`()
            // Only one of the two calls runs: the factory is passed only when the check is true.
            if (composer.`MediaSessionCompat$Token`()) {
                composer.AudioAttributesCompatParcelizer(factory)
            } else {
                composer.getActivityResultRegistry()
            }
            composer.IconCompatParcelizer()
            // These four calls pair the measure policy, density, layout direction and view
            // configuration read above with their matching setter from the same source. Each value
            // must go with its own setter.
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, measurePolicy, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer())
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, density, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.read())
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, layoutDirection, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.write())
            `ScrollState$scrollableState$1`.IconCompatParcelizer(composer, viewConfiguration, `ScaffoldKt$Scaffold$child$1$1`.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`())
            composer.write()
            // Runs after the four values are applied, so the content sees them.
            content.invoke(`ScrollKt$scroll$2`(composer), composer, 0)
            composer.write(2058660585)
            composer.write(276693625)
            val primaryColor: Int = Themer.AudioAttributesCompatParcelizer()
            // ARGB colour packed into the upper 32 bits
            val titleColor = `WrapContentModifier$measure$1`.read((primaryColor.toULong() shl 32).toLong())
            val titleModifier = `SequentialExecutor$WorkerRunningState`.IconCompatParcelizer(
                    `FillModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver` as `FillModifier$measure$1`,
                    0F, 0F, 0F, `ComposedModifierKt$materialize$1`.IconCompatParcelizer(16F), 7)
            `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(section.write, titleModifier, titleColor, 0L, null,
                    `ComposableLambdaImpl$invoke$18`.IconCompatParcelizer(), null, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer, 48, 64, 65496)
            // An empty list leaves only the title. Every entry, including the first, gets the
            // separator-style call before it.
            for (entry in section.RemoteActionCompatParcelizer) {
                `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.IconCompatParcelizer(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                reportStrangeStream
                        .RemoteActionCompatParcelizer(
                                stream,
                                entry,
                                listener,
                                composer,
                                flags and 896 or 64)
            }
            // These five closing calls run once after the loop, not per entry. There are four
            // AudioAttributesImplApi26Parcelizer calls against the four keyed write calls above,
            // so adding or removing a keyed write means adjusting these too.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        }
    }

}
