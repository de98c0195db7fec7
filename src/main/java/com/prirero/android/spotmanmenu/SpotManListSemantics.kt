/*
 * Singleton that writes the fixed text "SpotMan Menu Content" onto the given receiver through
 * ComposerImpl$startReaderGroup$1.write. It holds no state, so one shared instance serves every
 * call.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import o.`ComposerImpl$startProviders$currentProviders$1`
import o.`ComposerImpl$startReaderGroup$1`

internal object SpotManListSemantics :
    Lambda<Unit>(1), Function1<`ComposerImpl$startProviders$currentProviders$1`, Unit> {
        override fun invoke(receiver: `ComposerImpl$startProviders$currentProviders$1`) {
            `ComposerImpl$startReaderGroup$1`.write(receiver, "SpotMan Menu Content")
        }

    }
