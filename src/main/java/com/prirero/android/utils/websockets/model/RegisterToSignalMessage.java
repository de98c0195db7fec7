package com.prirero.android.utils.websockets.model;

/**
 * Asks the server to send this socket the signals of one type.
 */
public class RegisterToSignalMessage extends WebSocketMessage {
    private static final long serialVersionUID = 1L;

    protected String signalType;

    public RegisterToSignalMessage(String signalType) {
        this.signalType = signalType;
    }

    @Override
    public String getType() {
        return "register";
    }
}
