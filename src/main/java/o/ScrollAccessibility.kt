/*
 * Computes a value from the Long and remembers it in the composer. It then passes that value with
 * the menu to ensureNavButtonView.RemoteActionCompatParcelizer and returns the result. The stored
 * value is recomputed only when the key built from the Long changes, or when the slot still holds
 * the composer's empty marker.
 */
package o

object ScrollAccessibility {
    init {
        `MediaBrowserCompat$CustomActionResultReceiver`.write(0.0f, 0.0f, null, 7)
    }

    @JvmStatic
    fun read(
        value: Long,
        menu: ensureMenu<`WrapContentModifier$measure$1`>,
        composer: `ClickableKt$clickable$4$gesture$1$2`
    ): `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`<`WrapContentModifier$measure$1`> {
        // Each keyed write here is matched by a later AudioAttributesImplApi26Parcelizer call, in
        // reverse order: the inner group closes once the cached value is settled, and the outer
        // one closes just before returning.
        composer.write(-309953786)
        val key = `WrapContentModifier$measure$1`.RemoteActionCompatParcelizer(value)
        composer.write(-3686930)
        val changed = composer.read(key)
        var cached: Any? = composer.`MediaSessionCompat$QueueItem`()
        // Recompute the remembered value when the key changed or nothing is stored yet
        if (!changed) {
            // When the key is unchanged, a stored value other than the marker from
            // IconCompatParcelizer() is reused without recomputing.
            if (cached == `ClickableKt$clickable$4$gesture$1$2`.IconCompatParcelizer.IconCompatParcelizer()) {
                cached = setThumbTintMode.RemoteActionCompatParcelizer(`WrapContentModifier$measure$1`.write)
                    .invoke(`WrapContentModifier$measure$1`.RemoteActionCompatParcelizer(value)) as getCurrentContentInsetRight
                composer.IconCompatParcelizer(cached)
            }
        } else {
            cached = setThumbTintMode.RemoteActionCompatParcelizer(`WrapContentModifier$measure$1`.write)
                .invoke(`WrapContentModifier$measure$1`.RemoteActionCompatParcelizer(value)) as getCurrentContentInsetRight
            composer.IconCompatParcelizer(cached)
        }
        composer.AudioAttributesImplApi26Parcelizer()
        val right = cached as getCurrentContentInsetRight
        // The key passed on is derived separately from the same Long through write, not reused
        // from the remembered value's key.
        val effectsKey = `WrapContentModifier$measure$1`.write(value)
        val scrollAccessibilityState = ensureNavButtonView.RemoteActionCompatParcelizer(effectsKey, right, menu, null, composer, 576)
        composer.AudioAttributesImplApi26Parcelizer()
        return scrollAccessibilityState
    }
}
