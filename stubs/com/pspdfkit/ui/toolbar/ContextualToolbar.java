package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Stand-in for PSPDFKit's contextual toolbar (see README): the bar that the toolbar coordinator
 * shows while a mode is active.
 */
public class ContextualToolbar extends LinearLayout {

    public ContextualToolbar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.DKGRAY);
    }
}
