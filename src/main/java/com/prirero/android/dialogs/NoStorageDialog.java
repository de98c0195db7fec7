/*
 * Shows the translated texts under the sd_card_missed and insert_sd_card keys with an alert icon
 * and no buttons.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;

import o.TranslationLookup;
import androidx.appcompat.app.AlertDialog;
import o.AppComponents;

public class NoStorageDialog extends DialogFragment {

    public NoStorageDialog() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Because it cannot be cancelled and has no buttons, the user cannot close the dialog, and
        // it remains until code dismisses it.
        this.setCancelable(false);

        TranslationLookup translations = AppComponents.getTranslator();
        return new AlertDialog.Builder(getActivity())
                .setTitle(translations.translate("general.sd_card_missed"))
                .setMessage(translations.translate("general.insert_sd_card"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
