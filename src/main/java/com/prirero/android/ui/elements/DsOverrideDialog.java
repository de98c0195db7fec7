/*
 * Shows a modal dialog titled "DS Override" with one address field and OK and Cancel buttons. The
 * field is pre-filled from the string passed to newInstance. That string travels in the fragment
 * arguments, while the listener lives only in mListener.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import com.grainger.nssm2020.R;

public class DsOverrideDialog extends DialogFragment {

    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";
    private EditText mAddress;
    private OnDsOverrideListener mListener;

    /**
     * The string is stored in the arguments under LAST_USED_CUSTOM_DS_URL, so it survives the
     * fragment being recreated; the listener is not stored there and would be null after
     * recreation.
     */
    public static DsOverrideDialog newInstance(String str, OnDsOverrideListener onDsOverrideListener) {
        DsOverrideDialog dsOverrideDialog = new DsOverrideDialog();
        dsOverrideDialog.setDsOverrideDialog(onDsOverrideListener);
        Bundle bundle = new Bundle();
        bundle.putString(LAST_USED_CUSTOM_DS_URL, str);
        dsOverrideDialog.setArguments(bundle);
        return dsOverrideDialog;
    }

    private void setDsOverrideDialog(OnDsOverrideListener dsOverrideDialog) {
        mListener = dsOverrideDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // getArguments() is non-null only for instances built through newInstance; an instance
        // made any other way fails here with NullPointerException.
        String string = getArguments().getString(LAST_USED_CUSTOM_DS_URL);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Back presses and outside touches do not dismiss the dialog; only its buttons close it.
        setCancelable(false);
        // The inflated layout's root must be an EditText for this cast to succeed.
        mAddress = (EditText) inflater.inflate(R.layout.ds_override_address, null);
        mAddress.setText(string);
        builder.setView(mAddress).
                setTitle("DS Override").
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        OnDsOverrideListener overrideListener = mListener;
                        mAddress.getText();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                OnDsOverrideListener onDsOverrideListener = mListener;
            }
        });
        return builder.create();
    }

    public interface OnDsOverrideListener {
    }
}
