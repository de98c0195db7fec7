/*
 * Shows a text-entry dialog whose title, hint and starting text come from the fragment arguments.
 * onCreateDialog reads the three argument keys into fields, builds an AnnotationEditText from them
 * and passes it to getDialogBuilder, which subclasses override to change the buttons. The builder
 * reads annotationTitleArg, so it relies on onCreateDialog having stored that field first.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import o.TranslationLookup;
import o.AnnotationEditText;
import androidx.appcompat.app.AlertDialog;
import o.AppComponents;

public class NewAnnotationDialog extends DialogFragment {

    /**
     * These are the argument keys read in onCreateDialog; if a key is left out, Bundle.getString
     * gives null for that title, hint or text.
     */
    public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
    public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
    public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";
    private String annotationTitleArg;
    private String annotationHintArg;
    private String annotationTextArg;

    public interface NewAnnotationListener {
    }
    private NewAnnotationListener annotationDialogListener;

    public void setNewAnnotationListener(NewAnnotationListener annotationDialogListener) {
        this.annotationDialogListener = annotationDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must return a Bundle, so the fragment has to be given arguments before it
        // is shown; otherwise this line throws NullPointerException.
        annotationTitleArg = this.getArguments().getString(ANNOTATION_TITLE_ARG);
        annotationHintArg = this.getArguments().getString(ANNOTATION_HINT_ARG);
        annotationTextArg = this.getArguments().getString(ANNOTATION_TEXT_ARG);

        AnnotationEditText input = new AnnotationEditText(getActivity(), null);
        input.setHint(annotationHintArg);
        input.setText(annotationTextArg);

        return getDialogBuilder(input).create();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    protected AlertDialog.Builder getDialogBuilder(final @NonNull AnnotationEditText editText) {
        // The ScrollView wraps the edit text so a long annotation scrolls inside the dialog, and
        // it is sized to fill its parent in both directions.
        ScrollView scrollView = new ScrollView(getActivity());
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(fp);
        scrollView.addView(editText);

        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) { }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (annotationDialogListener != null) {
                }
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(annotationTitleArg)
                .setView(scrollView)
                .setPositiveButton(AppComponents.getTranslator().translate("general.ok"), new DialogInterface.OnClickListener() {
                    // The text is read only when a listener has been set; pressing either button
                    // also closes the dialog through AlertDialog's default behaviour.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (annotationDialogListener != null) {
                            editText.getText();
                        }
                    }
                }).setNegativeButton(AppComponents.getTranslator().translate("general.cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (annotationDialogListener != null) {
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the dialog from being
        // dismissed while its view is destroyed during a configuration change.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }
}
