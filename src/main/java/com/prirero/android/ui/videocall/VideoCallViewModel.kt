package com.prirero.android.ui.videocall

/** The call screen's view model, written in package o as CallViewModel. */
typealias VideoCallViewModel = o.CallViewModel
