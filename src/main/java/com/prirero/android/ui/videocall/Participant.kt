package com.prirero.android.ui.videocall

/** One person in the call, written in package o as VideoCallItem. */
typealias Participant = o.VideoCallItem
