/*
 * Decides the watermark for an event: visible only for a test event whose user email does not end
 * with emailDomain.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {

    private val emailDomain = "@vendor.example"

    enum class WatermarkState { VISIBLE, GONE }

    fun watermarkState(): WatermarkState {
        // A missing user or email makes the check not true, so such test events keep the
        // watermark.
        val isVisible = event.isTestEvent && event.user?.email?.endsWith(emailDomain) != true
        return if (isVisible) {
            WatermarkState.VISIBLE
        } else {
            WatermarkState.GONE
        }
    }
}
