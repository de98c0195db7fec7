/*
 * Dialog for changing the lock code, with three masked fields for the old, new and confirmed code.
 * onBindDialogView reads two flags from the arguments, binds the views, sets translated hints, and
 * picks the keyboard. When the alert flag is set, it hides the fields behind a fixed message.
 * onClick records the pressed button and onDismiss acts on it: after a positive click, and only
 * without the alert, the three texts go to the owning preference's saver. That saver can then call
 * showError or clearErrors, which mark the fields and can show the dismissed dialog again.
 */
package com.prirero.android.lock.event.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;
import com.prirero.android.lock.data.LockFieldType;

import o.TranslationLookup;
import o.AppComponents;

public class EditLockCodeDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment
{
    /**
     * Shown as is, without the translator, in place of the subtitle when the fields are hidden.
     */
    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";
    /**
     * These are translation keys, not display text; setI18NTranslations looks each one up.
     */
    private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";
    private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";
    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";
    private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";

    /**
     * Argument names filled by the preference; "key" is the name the base class reads to find its
     * preference.
     */
    public static final String KEY_ARG = "key";
    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";

    /**
     * The code of the last button passed to onClick. onDismiss resets it to 0, which is not
     * BUTTON_POSITIVE, so a later dismiss without a click does not save.
     */
    private int whichButtonClicked;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputEditText oldPasswordTextInputEditText;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputEditText newPasswordTextInputEditText;

    private TextInputLayout newPasswordConfirmTextInputLayout;
    private TextInputEditText newPasswordConfirmTextInputEditText;

    private TextView editLockSubtitleTextView;

    /**
     * Set only in onDismiss, so it stays null until the first dismiss, and showError cannot reshow
     * the dialog before then.
     */
    private AlertDialog alertDialog;

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Needs arguments to be set, which the preference does when it creates this dialog. The
        // views are bound before the three helpers run because each helper uses them.
        showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);
        showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);
        oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);
        oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);
        editLockSubtitleTextView = view.findViewById(R.id.event_lock_subtitle);

        // Order matters: the translated subtitle is set first, so showAppLockAlert can overwrite
        // it with its fixed message.
        setI18NTranslations();
        useDigitKeyboard();
        showAppLockAlert();

    }

    private void useDigitKeyboard() {
        if (showDigitKeyboard) {
            // The old code stays a masked text field in both branches; only the new and confirm
            // fields switch to digits. TYPE_CLASS_NUMBER alone does not mask, so the password
            // transformation is set after it.
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void showAppLockAlert() {
        if (showAppLockAlert) {
            // With all three layouts gone only the subtitle remains, and onDismiss skips saving
            // while this flag is set.
            oldPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordConfirmTextInputLayout.setVisibility(View.GONE);
            editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
        }
    }

    private void setI18NTranslations() {
        // The keys take no format arguments, so an empty array is passed.
        TranslationLookup translator = AppComponents.getTranslator();
        oldPasswordTextInputLayout.setHint(translator.translate(PASSWORD_OLD_HINT_TEXT, new Object[0]));
        newPasswordTextInputLayout.setHint(translator.translate(PASSWORD_NEW_HINT_TEXT, new Object[0]));
        newPasswordConfirmTextInputLayout.setHint(translator.translate(PASSWORD_CONFIRM_HINT_TEXT, new Object[0]));
        editLockSubtitleTextView.setText(translator.translate(SUBTITLE_TEXT, new Object[0]));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The base class keeps its own result; the button code is stored because onDismiss runs
        // after the click and needs it.
        super.onClick(dialog, which);
        whichButtonClicked = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Kept so showError can reshow the dialog; the cast relies on the base class building an
        // AlertDialog.
        alertDialog = (AlertDialog) dialog;

        if (showAppLockAlert == false) {
            if (whichButtonClicked == Dialog.BUTTON_POSITIVE) {
                // The texts are read before super.onDismiss, while the views are still bound. They
                // are passed as typed, with no trimming or checks here.
                String oldPassword = oldPasswordTextInputEditText.getText().toString();
                String newPassword = newPasswordTextInputEditText.getText().toString();
                String confirmPassword = newPasswordConfirmTextInputEditText.getText().toString();
                ((EditLockCodePreference) getPreference()).saver.save(oldPassword, newPassword, confirmPassword);
            }
        }
        // Reset before the base dismiss, so the next dismiss only saves if a new positive click is
        // recorded.
        whichButtonClicked = 0;
        super.onDismiss(dialog);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // it is needed to override this, just do nothing
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return getPreference();
    }

    /**
     * setErrorEnabled(true) comes before setError so the layout has room to show the text. A type
     * with no case here marks no field, but the dialog is still reshown.
     */
    public void showError(LockFieldType type, String errorMessage)
    {
        switch (type) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(errorMessage);
                break;
            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(errorMessage);
                break;
            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(errorMessage);
                break;
            default:
                break;
        }

        // Reshows the dialog kept by onDismiss so the marked error is seen; before the first
        // dismiss nothing is shown.
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public void clearErrors()
    {
        // Reverses showError for all three fields: the error is turned off and its text emptied.
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

}
