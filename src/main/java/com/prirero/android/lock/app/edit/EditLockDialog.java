/*
 * A dialog for changing the app lock secret that acts as the view side of AppLockContract, with a
 * ChangePasswordPresenter as its user action listener. The presenter is built in onCreate with the
 * lock service and this dialog. The fields are bound in onCreateView, and onResume then calls the
 * presenter's no-argument AudioAttributesCompatParcelizer. The presenter drives the screen back
 * through the view methods: title, subtitle, hints, keyboard type per lock type, field errors,
 * toasts and hide. OK hands the three entered strings to the three-argument
 * AudioAttributesCompatParcelizer, and every dismissal is forwarded to the listener set via
 * setOnDismissListener.
 */
package com.prirero.android.lock.app.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.grainger.nssm2020.R;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import o.AppComponents;
import o.ChangePasswordPresenter;
import o.AppLockContract;
import o.DeviceUtils;

public class EditLockDialog extends DialogFragment implements AppLockContract.View
{
    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;

    private TextInputEditText oldPasswordTextInputEditText;
    private TextInputEditText newPasswordTextInputEditText;
    private TextInputEditText newPasswordConfirmTextInputEditText;

    private TextView editLockSubtitleTextView;
    private Button okButton;
    private Button cancelButton;

    /**
     * Button labels applied in onCreateView; nothing else in this class changes them.
     */
    private String okText = "OK";
    private String cancelText = "CANCEL";
    /**
     * Created in onCreate, but its callbacks touch view fields that are bound only from
     * onCreateView on.
     */
    private AppLockContract.UserActionListener userActionListener;
    private DialogInterface.OnDismissListener dismissListener;

    public static EditLockDialog newInstance()
    {
        return new EditLockDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL keeps the window title area that showTitle fills, unlike a no-title style.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        // The presenter receives this dialog as its view, which is how it reaches showTitle,
        // showError and the other callbacks.
        userActionListener = new ChangePasswordPresenter(AppComponents.lockService(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.edit_app_lock_dialog, container, false);

        oldPasswordTextInputLayout = (TextInputLayout) contentView.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = (TextInputLayout) contentView.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = (TextInputLayout) contentView.findViewById(R.id.newPasswordConfirmTextInputLayout);
        oldPasswordTextInputEditText = (TextInputEditText) contentView.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = (TextInputEditText) contentView.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = (TextInputEditText) contentView.findViewById(R.id.newPasswordConfirmTextInputEditText);
        editLockSubtitleTextView = (TextView) contentView.findViewById(R.id.edit_lock_subtitle);
        okButton = (Button) contentView.findViewById(R.id.ok);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);

        okButton.setText(okText);
        cancelButton.setText(cancelText);

        initListener();
        return contentView;
    }

    private void initListener()
    {
        okButton.setOnClickListener(v ->
        {
            // The texts are passed untrimmed in old, new, confirm order; this class does no
            // checking of its own.
            String oldPassword = oldPasswordTextInputEditText.getText().toString();
            String newPassword = newPasswordTextInputEditText.getText().toString();
            String confirmPassword = newPasswordConfirmTextInputEditText.getText().toString();
            userActionListener.AudioAttributesCompatParcelizer(oldPassword, newPassword, confirmPassword);
        });

        cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on each resume, after the views are bound, not only on the first display.
        userActionListener.AudioAttributesCompatParcelizer();
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Requires setOnDismissListener to have been called first, since the listener is used
        // without a null check.
        dismissListener.onDismiss(getDialog());
    }

    @Override
    public void showKeyboard(LockType lockType)
    {
        setKeyboardLayout(lockType);
    }

    private void setKeyboardLayout(LockType lockType)
    {
        // The old secret field always gets masked text input. Only PIN switches the two new fields
        // to a numeric keyboard, still masked, while PASSWORD and any other type get the same
        // masked text setup as the old field.
        switch (lockType)
        {
            case PIN:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Set after setInputType so the digits stay masked, because a plain number input
                // type is not a password variation.
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;

            case PASSWORD:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;

            default:
                oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }

    @Override
    public void hide()
    {
        dismiss();
    }

    @Override
    public void showError(LockFieldType lockFieldType, String error)
    {
        // Each case enables and fills the error of one TextInputLayout; other field types are
        // ignored, and errors already shown on other fields stay.
        switch (lockFieldType)
        {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(error);
                break;

            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(error);
                break;

            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(error);
                break;

            default:
                break;
        }
    }

    @Override
    public void clearErrors()
    {
        // Hides the keyboard first, then switches off and empties the errors on all three fields,
        // whichever of them had one.
        DeviceUtils.hideKeyboard(getContext(), getView());

        // With the error disabled, the layout no longer reserves space for error text.
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }

    @Override
    public void showToastMessage(String message)
    {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitle(String title)
    {
        // Sets the title on the Dialog window itself, so it works only while the fragment is shown
        // as a dialog.
        getDialog().setTitle(title);
    }

    @Override
    public void showSubtitle(String subtitle)
    {
        editLockSubtitleTextView.setText(subtitle);
    }

    @Override
    public void showOldPasswordHint(String oldPasswordHint)
    {
        // The hint goes on the TextInputLayout, not the edit text, so it floats above the field
        // once text is entered.
        oldPasswordTextInputLayout.setHint(oldPasswordHint);
    }

    @Override
    public void showNewPasswordHint(String newPasswordHint)
    {
        newPasswordTextInputLayout.setHint(newPasswordHint);
    }

    @Override
    public void showConfirmNewPasswordHint(String confirmNewPasswordHint)
    {
        newPasswordConfirmTextInputLayout.setHint(confirmNewPasswordHint);
    }

    /**
     * Must be called before any dismissal; see onDismiss.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }
}
