package com.pspdfkit.ui.special_mode.controller;

/**
 * Stand-in for PSPDFKit's controller of annotation creation mode: the viewer hands it to the creation toolbar and inspector while the user adds annotations (see README).
 */
public interface AnnotationCreationController {
}
