/*
 * Reuses the annotation text dialog built by NewAnnotationDialog and gives it cancel, delete and
 * OK buttons with translated labels.
 */
package com.prirero.android.dialogs;

import androidx.annotation.NonNull;

import o.TranslationLookup;
import o.AnnotationEditText;
import androidx.appcompat.app.AlertDialog;
import o.AppComponents;

public class EditAnnotationDialog extends NewAnnotationDialog {

    public interface EditAnnotationListener {

    }
    private EditAnnotationListener editAnnotationDialogListener;
    public void setEditAnnotationListener(EditAnnotationListener editAnnotationDialogListener) {
        this.editAnnotationDialogListener = editAnnotationDialogListener;
    }

    @Override
    protected AlertDialog.Builder getDialogBuilder(@NonNull final AnnotationEditText editText) {

        final TranslationLookup translations = AppComponents.getTranslator();
        // Calling setNegativeButton and setPositiveButton again on the builder returned by super
        // replaces the buttons super set, so only these handlers remain. Each press still closes
        // the dialog through AlertDialog's default behaviour.
        AlertDialog.Builder dialogBuilder = super.getDialogBuilder(editText)
                .setNegativeButton(translations.translate("general.cancel"), (dialog, which) -> {
                })
                .setNeutralButton(translations.translate("general.delete"), (dialog, which) -> {

                })
                .setPositiveButton(translations.translate("general.ok"), (dialog, which) -> {
                    if (editAnnotationDialogListener != null) {
                        editText.getText();
                    }
                });

        return dialogBuilder;
    }
}
