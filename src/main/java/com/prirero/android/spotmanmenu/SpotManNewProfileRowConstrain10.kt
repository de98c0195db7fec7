/*
 * Lambda that makes two calls to the companion
 * IconCompatParcelizer.AudioAttributesCompatParcelizer. The first passes
 * scope.AudioAttributesImplBaseParcelizer and the second passes scope.IconCompatParcelizer_3, each
 * paired with the captured semanticsKey.RemoteActionCompatParcelizer.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import o.`FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`
import o.`SemanticsPropertyKey$1`

internal class SpotManNewProfileRowConstrain10(private val semanticsKey: `SemanticsPropertyKey$1`) :
    Lambda<Unit>(1),
    Function1<`FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`, Unit> {
        override fun invoke(scope: `FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`) {
            val component1 = scope.AudioAttributesImplBaseParcelizer
            // Both calls share the same second argument and run in this fixed order.
            // AudioAttributesImplBaseParcelizer always goes first and IconCompatParcelizer_3
            // second.
            `FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer(
                component1, semanticsKey.RemoteActionCompatParcelizer
            )
            `FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer(
                scope.IconCompatParcelizer_3, semanticsKey.RemoteActionCompatParcelizer
            )
        }

    }
