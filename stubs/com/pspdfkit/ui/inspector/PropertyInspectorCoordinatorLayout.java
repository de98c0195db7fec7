package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for PSPDFKit's property inspector container (see README): the layer the annotation
 * inspectors belong to.
 */
public class PropertyInspectorCoordinatorLayout extends FrameLayout {

    public PropertyInspectorCoordinatorLayout(Context context) {
        super(context);
    }
}
