package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for PSPDFKit's toolbar coordinator (see README): shows one contextual toolbar at a time
 * along its top edge.
 */
public class ToolbarCoordinatorLayout extends FrameLayout {
    private ContextualToolbar displayed;

    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    public void displayContextualToolbar(ContextualToolbar toolbar) {
        removeContextualToolbar(false);
        displayed = toolbar;
        if (toolbar.getParent() instanceof ViewGroup) {
            ((ViewGroup) toolbar.getParent()).removeView(toolbar);
        }
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** The stand-in has no animations, so animate changes nothing. */
    public void removeContextualToolbar(boolean animate) {
        if (displayed != null) {
            removeView(displayed);
            displayed = null;
        }
    }

    public boolean isDisplayingContextualToolbar() {
        return displayed != null;
    }
}
