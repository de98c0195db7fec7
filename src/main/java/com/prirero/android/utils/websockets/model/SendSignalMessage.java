package com.prirero.android.utils.websockets.model;

import java.util.Map;

/**
 * Sends a signal (a map with at least a "type") through the socket to the other listeners.
 */
public class SendSignalMessage extends WebSocketMessage {
    private static final long serialVersionUID = 1L;

    protected Map<String, Object> signal;

    public SendSignalMessage(Map<String, Object> signal) {
        this.signal = signal;
    }

    @Override
    public String getType() {
        return "signal";
    }
}
