package com.prirero.android.utils.analytics.events

import o._startNumberLeadingZero

class PictureInPictureEvent protected constructor() : _startNumberLeadingZero() {
    /**
     * value is the lowercase string that stands for each state.
     */
    enum class State(val value: String) {
        ACTIVE("active"),
        THEATRE("theatre")
    }
}
