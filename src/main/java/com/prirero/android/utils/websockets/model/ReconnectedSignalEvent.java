package com.prirero.android.utils.websockets.model;

/**
 * A script's wish to hear of the web socket reconnecting: the app script at appScriptPath runs
 * after each reconnection.
 */
public class ReconnectedSignalEvent {
    public final String appScriptPath;

    public ReconnectedSignalEvent(String appScriptPath) {
        this.appScriptPath = appScriptPath;
    }
}
