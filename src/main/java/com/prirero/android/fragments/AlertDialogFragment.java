/*
 * Alert dialog whose title, message, buttons and before-start flag are set through setters before
 * it is shown. onCreateDialog builds up to three buttons from mButtons maps, in the order
 * negative, positive and neutral, or else a single or translated dismiss button. For mButtons
 * buttons, ButtonClickListener maps the pressed button back to its map, calls the matching
 * subclass hook, and builds a function from the map's "target". It runs that function against the
 * parent nav fragment or this dialog, then dismisses.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.AppComponents;
import o.FunctionFactory;
import o.Logger;
import o.TemplateRenderer;

public class AlertDialogFragment extends DialogFragment {

    protected static final String TAG = AlertDialogFragment.class.getSimpleName();

    /**
     * Used only when rendering button target templates. Button titles are rendered with the fresh,
     * empty mapping created in onCreateDialog instead.
     */
    protected RenderValues mMappings = new RenderValues();
    protected List<Map<String, Object>> mButtons;

    protected String mMessage;
    protected String mTitle;
    protected String mSingleButtonText;
    /**
     * Passed to FunctionFactory.fromTemplate for string targets. When true it also makes the
     * dialog non-cancelable.
     */
    protected boolean mBeforeStart;

    /**
     * Context the target function executes against. When null, the dialog fragment itself is used.
     */
    private Fragment parentNavFragment = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ButtonClickListener buttonListener = new ButtonClickListener();
        RenderValues mapping = new RenderValues();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        boolean hasTitle = !TextUtils.isEmpty(mTitle);
        boolean hasMessage = !TextUtils.isEmpty(mMessage);

        if (hasTitle) {
            builder.setTitle(mTitle);
        }
        if (hasMessage) {
            builder.setMessage(mMessage);
        }

        // Index 0 becomes the negative button, 1 the positive and 2 the neutral; entries past the
        // third are ignored. A non-null but empty list adds no buttons at all and skips both
        // fallbacks below.
        if (mButtons != null) {
            // A failure while adding one button is only logged, so buttons added before it stay on
            // the dialog.
            try {
                if (mButtons.size() > 0) {
                    Object title = mButtons.get(0).get("title");
                    builder.setNegativeButton(TemplateRenderer.render(title == null ? "" : title.toString(), mapping), buttonListener);
                }

                if (mButtons.size() > 1) {
                    Object title = mButtons.get(1).get("title");
                    builder.setPositiveButton(TemplateRenderer.render(title == null ? "" : title.toString(), mapping), buttonListener);

                }

                if (mButtons.size() > 2) {
                    Object title = mButtons.get(2).get("title");
                    builder.setNeutralButton(TemplateRenderer.render(title == null ? "" : title.toString(), mapping), buttonListener);
                }
            } catch (Exception e) {
                Logger.log("%s: %s", TAG, "Unable to add buttons to dialog", e);
            }
        } else if (mSingleButtonText != null) {
            // This button and the default one below use their own dismiss-only listeners, so
            // ButtonClickListener and its mButtons lookups only run for buttons built from
            // mButtons.
            builder.setPositiveButton(mSingleButtonText,
                    (dialog, which) -> dialog.dismiss());
        } else {
            builder.setNegativeButton(AppComponents.getTranslator().translate("general.dismiss"), (dialog, which) -> dialog.dismiss());
        }

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance the dismiss message is cleared, so destroying the view does not
        // deliver a dismiss for the dialog.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    /**
     * Called before the button's target function runs and before the dialog is dismissed.
     */
    protected void onNegativeButtonClick(DialogInterface dialog) {
        // Override if required.
    }

    protected void onNeutralButtonClick(DialogInterface dialog) {
        // Override if required.
    }

    protected void onPositiveButtonClick(DialogInterface dialog) {
        // Override if required.
    }

    public void setButtons(List<Map<String, Object>> buttons) {
        this.mButtons = buttons;
    }

    public void setBeforeStart(boolean beforeStart) {
        this.mBeforeStart = beforeStart;
        // Passing false leaves cancelability as it was; it does not restore a cancelable dialog.
        if (beforeStart) {
            setCancelable(false);
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setSingleButton(String singleButtonText) {
        this.mSingleButtonText = singleButtonText;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return parentNavFragment;
    }

    final class ButtonClickListener implements DialogInterface.OnClickListener {

        private AlertDialogFragment fragment = AlertDialogFragment.this;

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            Map<String, Object> target = null;

            // The which codes map back to the same indexes onCreateDialog used: negative 0,
            // positive 1, neutral 2.
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    fragment.onNeutralButtonClick(dialog);
                    target = fragment.mButtons.get(2);
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    fragment.onPositiveButtonClick(dialog);
                    target = fragment.mButtons.get(1);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    fragment.onNegativeButtonClick(dialog);
                    target = fragment.mButtons.get(0);
                    break;
            }

            if (target != null) {
                try {
                    Object targetValue = target.get("target");
                    PrireRoFunction function;
                    // A map target is turned into a function directly. Anything else, null
                    // included as "", is rendered as a template with mMappings and parsed, with
                    // mBeforeStart passed along.
                    if (targetValue instanceof Map) {
                        function = FunctionFactory.fromMap((Map<String, Object>) targetValue).create();
                    } else {
                        String template = TemplateRenderer.render(targetValue == null ? "" : targetValue.toString(), mMappings);
                        function = FunctionFactory.fromTemplate(template, mBeforeStart).create();
                    }
                    function.execute(fragment.parentNavFragment != null ? fragment.parentNavFragment : fragment);

                    // Broadcasts "before_start_executed" locally so listeners learn that a
                    // before-start function ran without showing UI.
                    if (function.isBeforeStartFunctionWithoutUi()) {
                        Intent auth = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(auth);
                    }
                } catch (Exception e) {
                    Logger.log("%s: %s", TAG, "Unable to execute button template!", e);
                }
            }

            // Dismisses even when building or running the function threw.
            dialog.dismiss();
        }

    }

}
