package com.prirero.android.ui.videocall

/** The call screen's view model, written in package o as _skipUtf8_4. */
typealias VideoCallViewModel = o._skipUtf8_4
