/*
 * Lambda that passes scope.AudioAttributesImplBaseParcelizer and the captured
 * semanticsKey.RemoteActionCompatParcelizer to the companion
 * IconCompatParcelizer.AudioAttributesCompatParcelizer, once per call. Its body is the same as
 * SpotManNewProfileRowConstrain41.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import o.`FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`
import o.`SemanticsPropertyKey$1`

internal class SpotManNewProfileRowConstrain11(private val semanticsKey: `SemanticsPropertyKey$1`) :
    Lambda<Unit>(1),
    Function1<`FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`, Unit> {
        override fun invoke(scope: `FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`) {
            `FocusPropertiesKt$focusProperties$$inlined$debugInspectorInfo$1`.IconCompatParcelizer.AudioAttributesCompatParcelizer(
                scope.AudioAttributesImplBaseParcelizer,
                semanticsKey.RemoteActionCompatParcelizer
            )
        }

    }
