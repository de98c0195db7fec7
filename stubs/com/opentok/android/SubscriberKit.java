// Stand-in for OpenTok's SubscriberKit (com.opentok.android, not served): a remote participant's
// stream as received; no media is decoded, its view is an empty surface.
package com.opentok.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public class SubscriberKit {
    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    public interface StreamListener {
        void onDisconnected(SubscriberKit subscriber);
        void onReconnected(SubscriberKit subscriber);
        default void onAudioEnabled(SubscriberKit subscriber) { }
        default void onAudioDisabled(SubscriberKit subscriber) { }
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);
        void onVideoDisabled(SubscriberKit subscriber, String reason);
        void onVideoEnabled(SubscriberKit subscriber, String reason);
        void onVideoDisableWarning(SubscriberKit subscriber);
        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        void onError(SubscriberKit subscriber, OpentokError error);
    }

    private final Stream stream;
    private final View view;
    boolean subscribed;
    /**
     * Nothing in this stub calls the listeners below; they are only stored and returned. OpenTok
     * calls them on audio, video and connection events.
     */
    private AudioLevelListener audioLevelListener;
    private StreamListener streamListener;
    private VideoListener videoListener;
    private SubscriberListener subscriberListener;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new GLSurfaceView(context);
    }

    public Stream getStream() { return stream; }
    public View getView() { return view; }
    public AudioLevelListener getAudioLevelListener() { return audioLevelListener; }
    public void setAudioLevelListener(AudioLevelListener listener) { audioLevelListener = listener; }
    public StreamListener getStreamListener() { return streamListener; }
    public void setStreamListener(StreamListener listener) { streamListener = listener; }
    public VideoListener getVideoListener() { return videoListener; }
    public void setVideoListener(VideoListener listener) { videoListener = listener; }
    public SubscriberListener getSubscriberListener() { return subscriberListener; }
    public void setSubscriberListener(SubscriberListener listener) { subscriberListener = listener; }
    /** Nothing is captured or decoded here, so there is nothing to pause. */
    public void onPause() { }
}
