package com.pspdfkit.ui.special_mode.controller;

/**
 * Stand-in for PSPDFKit's controller of text selection mode: the viewer hands it to the text selection toolbar while text is selected (see README).
 */
public interface TextSelectionController {
}
