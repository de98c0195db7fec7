package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;

import o._checkRawValueWrite;
import o.onItemsMoved;
import o.typeDesc;

public class NoStorageDialog extends DialogFragment {

    public NoStorageDialog() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Neither back nor an outside tap dismisses this dialog, and the builder adds no buttons,
        // so this class offers no way to close it.
        this.setCancelable(false);

        _checkRawValueWrite translations = typeDesc.RatingCompat();
        return new onItemsMoved(getActivity())
                .IconCompatParcelizer(_checkRawValueWrite.read(translations, "general.sd_card_missed", null, 2, null))
                .write(_checkRawValueWrite.read(translations, "general.insert_sd_card", null, 2, null))
                .read(R.drawable.alert)
                .create();
    }
}
