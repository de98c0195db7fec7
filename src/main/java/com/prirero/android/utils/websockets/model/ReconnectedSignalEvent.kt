package com.prirero.android.utils.websockets.model

/** An app script to run once the socket is open again after a reconnect; the listener id is its path. */
data class ReconnectedSignalEvent(val appScriptPath: String)
