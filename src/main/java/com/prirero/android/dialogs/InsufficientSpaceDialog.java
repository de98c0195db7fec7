/*
 * Shows the translated texts under the insufficient_storage keys with an alert icon and no
 * buttons.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;

import o.TranslationLookup;
import androidx.appcompat.app.AlertDialog;
import o.AppComponents;

public class InsufficientSpaceDialog extends DialogFragment {

    public InsufficientSpaceDialog() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // With cancelling turned off and no buttons added, back presses and outside touches cannot
        // close the dialog, so it stays until code dismisses it.
        this.setCancelable(false);

        TranslationLookup translations = AppComponents.getTranslator();
        return new AlertDialog.Builder(getActivity())
                .setTitle(translations.translate("general.insufficient_storage"))
                .setMessage(translations.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
