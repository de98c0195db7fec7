package com.prirero.android.utils.websockets.model;

/**
 * Tells the server to stop sending this socket the signals of one type.
 */
public class UnregisterFromSignalMessage extends WebSocketMessage {
    private static final long serialVersionUID = 1L;

    protected String signalType;

    public UnregisterFromSignalMessage(String signalType) {
        this.signalType = signalType;
    }

    @Override
    public String getType() {
        return "unregister";
    }
}
