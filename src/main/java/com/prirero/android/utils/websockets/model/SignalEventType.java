package com.prirero.android.utils.websockets.model;

/**
 * The kinds of web socket events a script can listen for. A type string that names none of them
 * gives UNKNOWN.
 */
public enum SignalEventType {
    RECONNECTED("reconnected"),
    UNKNOWN("");

    public final String type;

    SignalEventType(String type) {
        this.type = type;
    }

    public static SignalEventType fromString(String type) {
        for (SignalEventType eventType : values()) {
            if (eventType.type.equals(type)) {
                return eventType;
            }
        }
        return UNKNOWN;
    }
}
