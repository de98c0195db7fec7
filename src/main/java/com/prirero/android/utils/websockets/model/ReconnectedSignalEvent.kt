package com.prirero.android.utils.websockets.model

/**
 * An app script's listener for the signal socket's reconnection: the socket runs the script at
 * appScriptPath (the listener id the script registered with) each time it reconnects.
 */
class ReconnectedSignalEvent(val appScriptPath: String)
