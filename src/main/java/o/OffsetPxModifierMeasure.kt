/*
 * Supplies a shared default OffsetEnabledState holder, wraps a modifier with a scope-bearing
 * element, and applies one of two actions to a target depending on the enabled flag.
 */
package o

object OffsetPxModifierMeasure {
    /**
     * Created once and returned by defaultLocal, so every caller gets the same instance.
     */
    private val defaultChild = `ScaffoldKt$Scaffold$child$1`<OffsetEnabledState> { defaultState() }

    private fun defaultState(): OffsetEnabledState {
        // An unchecked cast, which throws ClassCastException if the value does not implement
        // OffsetEnabledState.
        return `IntrinsicMeasureBlocks$VerticalMaxWidth$1`.AudioAttributesCompatParcelizer as OffsetEnabledState
    }

    @JvmStatic
    fun defaultLocal(): `ScaffoldKt$Scaffold$child$1`<OffsetEnabledState> {
        return defaultChild
    }

    @JvmStatic
    fun offsetPx(modifier: `FillModifier$measure$1`, scope: (OffsetEnabledState) -> Unit): `FillModifier$measure$1` {
        // Records the "scope" property only while inspector info is enabled
        val inspectorInfo: (`AlignmentLineKt$LastBaseline$1`) -> Unit =
                if (`TextKt$LocalTextStyle$1`.RemoteActionCompatParcelizer()) {
                    { info ->
                        info.write.AudioAttributesCompatParcelizer.add(`TouchTargetKt$LocalMinimumTouchTargetEnforcement$1`("scope", scope))
                    }
                } else `TextKt$LocalTextStyle$1`.read()
        // scope is captured in the new element and also passed to the inspector lambda, which
        // records it only when inspector info is on.
        return modifier.IconCompatParcelizer(`PaddingKt$padding$$inlined$debugInspectorInfo$1`(scope, inspectorInfo))
    }

    @JvmStatic
    fun applyOffset(target: `SnackbarHostKt$FadeInFadeOutWithScale$1$1`, properties: OffsetEnabledState) {
        // Enabled targets go to read, and disabled ones go to RemoteActionCompatParcelizer.
        if (properties.isEnabled()) {
            `PaddingModifier$measure$1`.read(target)
        } else {
            `PaddingModifier$measure$1`.RemoteActionCompatParcelizer(target)
        }
    }
}
