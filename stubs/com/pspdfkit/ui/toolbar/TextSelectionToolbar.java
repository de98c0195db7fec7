package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

/**
 * Stand-in for PSPDFKit's text selection toolbar (see README): holds the text selection controller
 * while text is selected.
 */
public class TextSelectionToolbar extends ContextualToolbar {
    private TextSelectionController controller;

    public TextSelectionToolbar(Context context) {
        super(context);
    }

    public void bindController(TextSelectionController controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }
}
