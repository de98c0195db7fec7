/*
 * Holds a nullable Rational and a composable dropdown menu function. dropdownMenu packs a 3-bit
 * change state for each of its six parameters into dirty and skips the body when none changed.
 * Otherwise it fills in defaulted arguments and keeps a remembered transition state whose target
 * follows expanded. While that state is current or target true, it shows a popup placed by a
 * MenuPositionProvider, whose callback updates a remembered transform origin. A restart lambda
 * re-runs the function with the arguments already resolved.
 */
package o

import android.util.Rational

class ColorToVector1 {
    @JvmField
    var rational: Rational? = null

    companion object {
        /** Shows [content] in a popup while the menu is expanded or still transitioning. */
        @JvmStatic
        fun dropdownMenu(
            expanded: Boolean,
            onDismissRequest: () -> Unit,
            modifier: FillModifier?,
            offset: Long,
            properties: FocusEventModifier?,
            content: (SkipChildren, ClickableGestureScope, Int) -> Unit,
            parentComposer: ClickableGestureScope,
            changed: Int,
            defaults: Int,
        ) {
            var dirty = changed
            val composer = parentComposer.startRestartGroup(-803033665)
            // Each parameter has a 3-bit slot: expanded in 0xe, onDismissRequest in 0x70, modifier
            // in 0x380, offset in 0x1c00, properties in 0xe000 and content in 0x70000. A slot
            // holds 4 when the composer reports a change, 2 when it reports none, and 6 when the
            // argument was defaulted.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(expanded)) 4 else 2) or changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(onDismissRequest)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var menuModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val offsetDefault = defaults and 8
            var menuOffset = offset
            if (offsetDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(offset)) 2048 else 1024)
            }
            var menuProperties = properties
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(properties)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 196608
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changed(content)) 131072 else 65536)
            }
            // The mask keeps bit 0 plus two bits of each slot. The result equals 0x12492 only when
            // the force bit is clear and every slot holds 2 or 6. A single slot at 4 changes the
            // result and prevents skipping.
            if (((dirty and 0x5b6db) xor 0x12492) == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // A forced restart with valid defaults skips the defaults group. The restart
                // lambda already passes resolved modifier, offset and properties, so they are not
                // recomputed.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        menuModifier = FillModifier.Empty
                    }
                    if (offsetDefault != 0) {
                        val x = DpValue.create(0.0f)
                        val y = DpValue.create(0.0f)
                        // Packs x's float bits into the high 32 bits and y's into the low 32,
                        // masked so that a negative y cannot overwrite x.
                        menuOffset = OffsetValue.create(
                            (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
                        )
                    }
                    if ((defaults and 0x10) != 0) {
                        menuProperties = FocusEventModifier(true, false, false, null, false, false, 62)
                        dirty = dirty and 0xe000.inv()
                    }
                }
                composer.endDefaults()

                composer.startReplaceableGroup(-3687241)
                // The state is created once with current false and kept across recompositions.
                // Only its target is updated on each pass.
                var menuStateValue = composer.rememberedValue()
                if (menuStateValue === ClickableGestureScope.Companion.getEmpty()) {
                    menuStateValue = MenuTransitionState(false)
                    composer.updateRememberedValue(menuStateValue)
                }
                composer.endReplaceableGroup()
                val menuState = menuStateValue as MenuTransitionState<Boolean>
                menuState.targetState.setValue(expanded)

                // Checking currentState as well keeps the popup in the composition while a closing
                // transition runs after expanded becomes false.
                if ((menuState.currentState as ReadableState).getValue() as Boolean ||
                    (menuState.targetState as ReadableState).getValue() as Boolean
                ) {
                    composer.startReplaceableGroup(-3687241)
                    var originValue = composer.rememberedValue()
                    if (originValue === ClickableGestureScope.Companion.getEmpty()) {
                        // The transform origin starts at the center until the first positioning
                        // callback replaces it.
                        originValue = StateFactory.mutableStateOf(MenuOrigin.box(MenuOrigin.center()), null)
                        composer.updateRememberedValue(originValue)
                    }
                    composer.endReplaceableGroup()
                    val transformOriginState = originValue as MutableValue<MenuOrigin>
                    val density = composer.consume(DensityLocals.getLocalDensity() as LocalKey) as DensityValue

                    composer.startReplaceableGroup(-3686930)
                    val originChanged = composer.changed(transformOriginState)
                    var onPositioned = composer.rememberedValue()
                    // The callback is rebuilt only when the origin state object changes. Otherwise
                    // the remembered one is reused, so the position provider receives the same
                    // function.
                    if (originChanged || onPositioned === ClickableGestureScope.Companion.getEmpty()) {
                        onPositioned = { parentBounds: IntBounds, menuBounds: IntBounds ->
                            transformOriginState.setValue(
                                MenuOrigin.box(MenuLayout.transformOrigin(parentBounds, menuBounds))
                            )
                        }
                        composer.updateRememberedValue(onPositioned)
                    }
                    composer.endReplaceableGroup()
                    val positionProvider = MenuPositionProvider(
                        menuOffset,
                        density,
                        onPositioned as (IntBounds, IntBounds) -> Unit,
                        0.toByte(),
                    )

                    // These values are copied into vals so that popupContent captures fixed
                    // values.
                    val popupModifier = menuModifier
                    val popupDirty = dirty
                    val popupContent = { innerComposer: ClickableGestureScope, innerChanged: Int ->
                        if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.isSkipping()) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            MenuLayout.content(
                                menuState,
                                transformOriginState,
                                popupModifier,
                                content,
                                innerComposer,
                                (popupDirty and 0x380) or 0x30 or ((popupDirty shr 6) and 0x1c00),
                                0,
                            )
                        }
                    }
                    PopupHost.show(
                        positionProvider,
                        onDismissRequest,
                        menuProperties,
                        StateFactory.composableLambda(composer, -819891089, popupContent)
                            as (ClickableGestureScope, Int) -> Unit,
                        composer,
                        (dirty and 0x70) or 0xc00 or ((dirty shr 6) and 0x380),
                        0,
                    )
                }
            }
            val restartModifier = menuModifier
            val restartProperties = menuProperties
            val restartOffset = menuOffset
            composer.endRestartGroup()?.updateScope { nextComposer: ClickableGestureScope, _: Int ->
                dropdownMenu(
                    expanded,
                    onDismissRequest,
                    restartModifier,
                    restartOffset,
                    restartProperties,
                    content,
                    nextComposer,
                    changed or 1,
                    defaults,
                )
            }
        }
    }
}
