/*
 * Shows a modal dialog that asks for a diagnostic password and calls the listener only when the
 * typed text equals one of the fixed entries in passwords. The title and message come from the
 * translator under the diagnostic.validation keys. A wrong password or Cancel just closes the
 * dialog with no callback.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;

import o.TranslationLookup;
import androidx.appcompat.app.AlertDialog;
import o.AppComponents;
import com.grainger.nssm2020.R;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    private String mEnteredPassword;
    /**
     * List.contains uses String.equals, so the match is exact and case-sensitive, with no trimming
     * of spaces.
     */
    private List<String> passwords = Arrays.asList("DIAGNOSTIC_PASSWORD_1", "DIAGNOSTIC_PASSWORD_2", "DIAGNOSTIC_PASSWORD_3");
    private OnPasswordMatchedListener mListener;

    /**
     * The listener is kept only in a field, not in the arguments, so an instance the system
     * recreates has a null listener, and a correct password then triggers nothing.
     */
    public static DiagnosticSignInDialogFragment newInstance(OnPasswordMatchedListener onPasswordMatchedListener) {
        DiagnosticSignInDialogFragment diagnosticSignInDialogFragment = new DiagnosticSignInDialogFragment();
        diagnosticSignInDialogFragment.setMatchedPasswordListener(onPasswordMatchedListener);
        return diagnosticSignInDialogFragment;
    }

    private void setMatchedPasswordListener(OnPasswordMatchedListener onPasswordMatchedListener) {
        mListener = onPasswordMatchedListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        TranslationLookup themeTexts = AppComponents.getTranslator();
        // Back presses and outside touches do not dismiss the dialog; only its two buttons close
        // it.
        setCancelable(false);
        // The layout's root view must be an EditText, or this cast throws ClassCastException.
        final EditText input = (EditText) inflater.inflate(R.layout.dialog_diagnostic_password, null);
        final DiagnosticSignInDialogFragment dialog = this;
        builder.setView(input).
                setTitle(themeTexts.translate("diagnostic.validation.alert.title", new Object[0])).
                setMessage(themeTexts.translate("diagnostic.validation.alert.text", new Object[0])).
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The text is stored in mEnteredPassword before the check, whether or not
                        // it matches.
                        mEnteredPassword = input.getText().toString();
                        if (dialog.passwords.contains(mEnteredPassword)) {
                            if (mListener != null) {
                                mListener.onPasswordMatched(getContext());
                            }
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        return builder.create();
    }

    public interface OnPasswordMatchedListener {
        void onPasswordMatched(Context context);
    }
}
