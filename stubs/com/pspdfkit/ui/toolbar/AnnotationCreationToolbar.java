/*
 * Shows only a Highlight text item, unlike PSPDFKit's toolbar, which offers many annotation tools.
 */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.grainger.nssm2020.R;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

/**
 * Stand-in for PSPDFKit's annotation creation toolbar (see README): shows the highlight tool while
 * a creation controller is bound.
 */
public class AnnotationCreationToolbar extends ContextualToolbar {
    private AnnotationCreationController controller;

    public AnnotationCreationToolbar(Context context) {
        super(context);
        TextView highlight = new TextView(context);
        highlight.setId(R.id.pspdf__annotation_creation_toolbar_item_highlight);
        highlight.setText("Highlight");
        highlight.setTextColor(Color.WHITE);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        highlight.setPadding(padding, padding, padding, padding);
        addView(highlight);
    }

    public void bindController(AnnotationCreationController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }
}
