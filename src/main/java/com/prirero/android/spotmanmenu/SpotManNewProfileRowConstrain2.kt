/*
 * Singleton lambda that, unlike the classes taking a semanticsKey, gets its second argument from
 * the scope itself. It passes scope.write.IconCompatParcelizer, together with
 * scope.AudioAttributesImplBaseParcelizer, to the companion
 * IconCompatParcelizer.AudioAttributesCompatParcelizer.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import o.`FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`

internal object SpotManNewProfileRowConstrain2 :
    Lambda<Unit>(1), Function1<`FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`, Unit> {
        override fun invoke(scope: `FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`) {
            val component1 = scope.AudioAttributesImplBaseParcelizer
            val component2 = scope.write
            val key = component2.IconCompatParcelizer
            `FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer(
                component1,
                key
            )
        }

    }
