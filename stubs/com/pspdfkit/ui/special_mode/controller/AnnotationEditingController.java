package com.pspdfkit.ui.special_mode.controller;

/**
 * Stand-in for PSPDFKit's controller of annotation editing mode: the viewer hands it to the editing toolbar and inspector while an annotation is selected (see README).
 */
public interface AnnotationEditingController {
}
