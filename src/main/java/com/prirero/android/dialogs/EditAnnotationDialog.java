package com.prirero.android.dialogs;

import androidx.annotation.NonNull;

import o.TranslationLookup;
import o._writePPFieldName;
import o.onItemsMoved;
import o.AppComponents;

public class EditAnnotationDialog extends NewAnnotationDialog {

    public interface AudioAttributesCompatParcelizer {

    }
    private AudioAttributesCompatParcelizer editAnnotationDialogListener;
    public void setEditAnnotationListener(AudioAttributesCompatParcelizer editAnnotationDialogListener) {
        this.editAnnotationDialogListener = editAnnotationDialogListener;
    }

    @Override
    protected onItemsMoved getDialogBuilder(@NonNull final _writePPFieldName editText) {

        // Translations are fetched once and shared by all three button labels.
        final TranslationLookup translations = AppComponents.getTranslator();
        // This chains onto super.getDialogBuilder, so these button calls come after the parent's
        // OK and cancel calls on the same builder methods.
        onItemsMoved dialogBuilder = super.getDialogBuilder(editText)
                .AudioAttributesCompatParcelizer(translations.translate("general.cancel"), (dialog, which) -> {
                })
                .IconCompatParcelizer(translations.translate("general.delete"), (dialog, which) -> {

                })
                .AudioAttributesImplApi26Parcelizer(translations.translate("general.ok"), (dialog, which) -> {
                    // Does nothing unless a listener was set through setEditAnnotationListener.
                    if (editAnnotationDialogListener != null) {
                        editText.getText();
                    }
                });

        return dialogBuilder;
    }
}
