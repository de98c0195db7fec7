/*
 * Passes the receiver and the captured measurer to Rgb$2.RemoteActionCompatParcelizer.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import o.`Camera2Config$DefaultProvider`
import o.`ComposerImpl$startProviders$currentProviders$1`
import o.`Rgb$2`
import o.`Rgb$4`

class SpotManNewProfileRowConstraintLayout1(private val measurer: `Rgb$4`) : Lambda<Unit>(1), Function1<`ComposerImpl$startProviders$currentProviders$1`, Unit> {
    override fun invoke(receiver: `ComposerImpl$startProviders$currentProviders$1`) {
        // The cast throws ClassCastException if measurer is not also a
        // Camera2Config$DefaultProvider, even though the constructor accepts any Rgb$4.
        `Rgb$2`.RemoteActionCompatParcelizer(receiver, measurer as `Camera2Config$DefaultProvider`)
    }

}
