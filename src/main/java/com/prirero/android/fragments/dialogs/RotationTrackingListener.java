package com.prirero.android.fragments.dialogs;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * An orientation listener that keeps the latest device rotation in degrees (sensor orientation
 * plus the display's rotation), and a rotation a screen saves from it at a moment it picks.
 */
public abstract class RotationTrackingListener extends OrientationEventListener {
    /** The latest rotation. */
    public int rotation;
    /** A rotation saved from {@link #rotation}, such as the one at shutter time. */
    public int read;

    public RotationTrackingListener(Context context) {
        super(context);
    }
}
