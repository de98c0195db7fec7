package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;

import o._checkRawValueWrite;
import o.onItemsMoved;
import o.typeDesc;

public class InsufficientSpaceDialog extends DialogFragment {

    public InsufficientSpaceDialog() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back and outside taps cannot dismiss this dialog, and the builder chain adds no buttons,
        // so nothing in this class closes it.
        this.setCancelable(false);

        _checkRawValueWrite translations = typeDesc.RatingCompat();
        return new onItemsMoved(getActivity())
                .IconCompatParcelizer(_checkRawValueWrite.read(translations, "general.insufficient_storage", null, 2, null))
                .write(_checkRawValueWrite.read(translations, "general.insufficient_storage_text", null, 2, null))
                .read(R.drawable.alert)
                .create();
    }
}
