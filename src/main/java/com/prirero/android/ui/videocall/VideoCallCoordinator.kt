package com.prirero.android.ui.videocall

/** The call's coordinator, written in package o as _parseName. */
typealias VideoCallCoordinator = o._parseName
