package com.prirero.android.views;

import android.content.Context;
import android.util.AttributeSet;

import o.getWidth;

/** An image view whose picture is loaded from a URL (a text block's left and right images): the rounded image view its binding names. */
public class RemoteImageView extends getWidth {
    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
