// Stand-in for OpenTok's PublisherKit (com.opentok.android, not served): the local camera and
// microphone; no media is captured, its view is an empty surface.
package com.opentok.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public class PublisherKit {
    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }

    Stream stream;
    private final String name;
    private final View view;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private boolean frontCamera = true;
    private AudioLevelListener audioLevelListener;

    PublisherKit(Context context, String name) {
        this.name = name;
        this.view = new GLSurfaceView(context);
    }

    public String getName() { return name; }
    public Stream getStream() { return stream; }
    public View getView() { return view; }
    public boolean getPublishAudio() { return publishAudio; }
    public void setPublishAudio(boolean value) { publishAudio = value; }
    public boolean getPublishVideo() { return publishVideo; }
    public void setPublishVideo(boolean value) { publishVideo = value; }
    public AudioLevelListener getAudioLevelListener() { return audioLevelListener; }
    public void setAudioLevelListener(AudioLevelListener listener) { audioLevelListener = listener; }
    public void cycleCamera() { frontCamera = !frontCamera; }
    /** Nothing is captured or decoded here, so there is nothing to pause. */
    public void onPause() { }
}
