/*
 * Settings entry that opens the lock code dialog and serves as the screen its presenter reports
 * back to. The constructor sets the layout and buttons and builds one EditLockCodeDialog with its
 * argument bundle. The interface methods forward to that dialog or set the two flags, and the
 * presenter is reached through the saver field.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.prirero.android.lock.data.LockFieldType;

import o.EditLockCodeContract;
import o.EventLockManager;
import o.EditLockCodePresenter;
import com.grainger.nssm2020.R;

public class EditLockCodePreference extends DialogPreference implements EditLockCodeContract.Screen
{
    /**
     * Built at field initialisation with this preference as its screen. The dialog casts
     * getPreference() to this class and calls save on this field.
     */
    EditLockCodeContract.Saver saver = new EditLockCodePresenter(EventLockManager.INSTANCE, this);

    public EditLockCodeDialog dialog;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    @SuppressWarnings("ConstantConditions")
    public EditLockCodePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // dialog layout resource
        setDialogLayoutResource(R.layout.edit_lock_code_dialog);
        // positive and negative button texts
        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));
        // no dialog icon
        setDialogIcon(null);

        dialog = new EditLockCodeDialog();
        Bundle bundle = new Bundle();
        // super has already read the attributes, so getKey() holds the key from the XML.
        bundle.putString(EditLockCodeDialog.KEY_ARG, getKey());
        // The dialog reads the flag values copied at this point, during construction.
        bundle.putBoolean(EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, showDigitKeyboard);
        bundle.putBoolean(EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, showAppLockAlert);
        dialog.setArguments(bundle);
    }

    // dismisses the dialog
    @Override
    public final void AudioAttributesImplBaseParcelizer() {
        dialog.dismiss();
    }

    // switches to the digit keyboard
    @Override
    public final void getLifecycle() {
        showDigitKeyboard = true;
    }

    // shows an error on the given field
    @Override
    public final void RemoteActionCompatParcelizer(LockFieldType type, final String errorMessage) {
        dialog.showError(type, errorMessage);
    }

    // clears all field errors
    @Override
    public final void MediaBrowserCompat$ItemReceiver() {
        dialog.clearErrors();
    }

    // shows a toast on the main thread
    @Override
    public final void RemoteActionCompatParcelizer(final String message) {
        // Posting to the main looper lets the presenter call this from any thread, since a Toast
        // needs a looper thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // shows the app lock alert instead of the fields
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        showAppLockAlert = true;
    }

}
