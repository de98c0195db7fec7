package com.prirero.android.eventlist

/**
 * An error the event list shows in a dialog: its code and the translation key of its message.
 */
data class ErrorFeature(val errorCode: Int, val errorMessage: String)
