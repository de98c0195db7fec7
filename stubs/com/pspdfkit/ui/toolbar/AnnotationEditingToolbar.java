package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

/**
 * Stand-in for PSPDFKit's annotation editing toolbar (see README): holds the editing controller
 * while an annotation is selected.
 */
public class AnnotationEditingToolbar extends ContextualToolbar {
    private AnnotationEditingController controller;

    public AnnotationEditingToolbar(Context context) {
        super(context);
    }

    public void bindController(AnnotationEditingController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }
}
