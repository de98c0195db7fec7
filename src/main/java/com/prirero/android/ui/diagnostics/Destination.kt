package com.prirero.android.ui.diagnostics

/** Screens outside the app that the diagnostics screen opens. */
enum class Destination {
    Settings,
    LatestApp
}
