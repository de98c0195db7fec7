/*
 * Groups the picture-in-picture states, each mapped to its string value.
 */
package com.prirero.android.utils.analytics.events

import o.AnalyticsEvent

class PictureInPictureEvent protected constructor() : AnalyticsEvent() {
    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }
}
