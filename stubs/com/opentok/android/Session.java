// Stand-in for OpenTok's Session (com.opentok.android, not served). A video call service is not
// rebuilt: connecting succeeds locally and no remote stream ever arrives.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {
    public interface SessionListener {
        void onConnected(Session session);
        void onDisconnected(Session session);
        void onStreamReceived(Session session, Stream stream);
        void onStreamDropped(Session session, Stream stream);
        void onError(Session session, OpentokError error);
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    private final String sessionId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SessionListener sessionListener;
    private boolean connected;

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() { return sessionId; }

    public SessionListener getSessionListener() { return sessionListener; }

    public void setSessionListener(SessionListener listener) { sessionListener = listener; }

    public void connect(String token) {
        connected = true;
        // The token is ignored and connecting always succeeds here, while OpenTok checks it with
        // its server.
        handler.post(() -> { if (sessionListener != null) sessionListener.onConnected(this); });
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        // The listener hears onDisconnected within this call, while OpenTok reports it later from
        // its own callback.
        if (sessionListener != null) sessionListener.onDisconnected(this);
    }

    /** Publishing gives the publisher its own stream, carrying what it sends. */
    public void publish(PublisherKit publisher) {
        publisher.stream = new Stream(publisher.getName(), publisher, Stream.StreamVideoType.StreamVideoTypeCamera, "{}");
    }

    public void unpublish(PublisherKit publisher) { publisher.stream = null; }

    public void subscribe(SubscriberKit subscriber) { subscriber.subscribed = true; }

    public void unsubscribe(SubscriberKit subscriber) { subscriber.subscribed = false; }
}
