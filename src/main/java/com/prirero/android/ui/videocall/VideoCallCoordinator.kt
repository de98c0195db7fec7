package com.prirero.android.ui.videocall

/** The call's coordinator, written in package o as CallCoordinator. */
typealias VideoCallCoordinator = o.CallCoordinator
