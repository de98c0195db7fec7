package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

/**
 * Stand-in for PSPDFKit's annotation editing inspector (see README): holds the bound editing
 * controller; the stand-in has no annotation properties to show in its container.
 */
public class DefaultAnnotationEditingInspectorController {
    private AnnotationEditingController controller;

    public DefaultAnnotationEditingInspectorController(Context context, PropertyInspectorCoordinatorLayout container) {
    }

    public void bindAnnotationEditingController(AnnotationEditingController controller) {
        this.controller = controller;
    }

    public void unbindAnnotationEditingController() {
        controller = null;
    }
}
