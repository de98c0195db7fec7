// Stand-in for OpenTok's OpentokError (com.opentok.android, not served).
package com.opentok.android;

public class OpentokError {
    private final String message;
    public OpentokError(String message) { this.message = message; }
    @Override public String toString() { return "OpentokError: " + message; }
}
