package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

/**
 * Stand-in for PSPDFKit's annotation creation inspector (see README): holds the bound creation
 * controller; the stand-in has no annotation properties to show in its container.
 */
public class DefaultAnnotationCreationInspectorController {
    private AnnotationCreationController controller;

    public DefaultAnnotationCreationInspectorController(Context context, PropertyInspectorCoordinatorLayout container) {
    }

    public void bindAnnotationCreationController(AnnotationCreationController controller) {
        this.controller = controller;
    }

    public void unbindAnnotationCreationController() {
        controller = null;
    }
}
