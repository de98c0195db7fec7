package com.prirero.android.dialogs;

import androidx.annotation.NonNull;

import o._checkRawValueWrite;
import o._writePPFieldName;
import o.onItemsMoved;
import o.typeDesc;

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
        final _checkRawValueWrite translations = typeDesc.RatingCompat();
        // This chains onto super.getDialogBuilder, so these button calls come after the parent's
        // OK and cancel calls on the same builder methods.
        onItemsMoved dialogBuilder = super.getDialogBuilder(editText)
                .AudioAttributesCompatParcelizer(_checkRawValueWrite.read(translations, "general.cancel", null, 2, null), (dialog, which) -> {
                })
                .IconCompatParcelizer(_checkRawValueWrite.read(translations, "general.delete", null, 2, null), (dialog, which) -> {

                })
                .AudioAttributesImplApi26Parcelizer(_checkRawValueWrite.read(translations, "general.ok", null, 2, null), (dialog, which) -> {
                    // Does nothing unless a listener was set through setEditAnnotationListener.
                    if (editAnnotationDialogListener != null) {
                        editText.getText();
                    }
                });

        return dialogBuilder;
    }
}
