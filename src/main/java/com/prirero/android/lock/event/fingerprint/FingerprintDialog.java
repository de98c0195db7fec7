/*
 * Shows a dialog that unlocks an event by fingerprint, with a button to use the master password
 * instead. onCreate creates the presenter. onCreateView translates the labels, inflates the layout
 * and builds a FingerprintAuthCallback tied to the icon and hint views. That callback holds the
 * manager, the cancellation signal and the stopped flag, which onResume, onPause and hide all
 * share. Listening starts only after setCryptoObject has given a crypto object, and a successful
 * match hides the parent ShowLockFragment and then dismisses the dialog.
 */
package com.prirero.android.lock.event.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.grainger.nssm2020.R;
import com.prirero.android.lock.event.show.ShowLockFragment;

import o.App;
import o.AppComponents;
import o.FingerprintAuthCallback;
import o.FingerprintContract;
import o.EventLockManager;
import o.TranslationLookup;
import o.FingerprintDialogPresenter;

public class FingerprintDialog extends DialogFragment implements FingerprintContract.View, FingerprintAuthCallback.Callback {

    private static final String TITLE_TEXT = "event_lock.label.unlock_event";
    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";
    private static final String HINT_TEXT = "event_lock.label.touch_sensor";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";

    private FingerprintContract.Presenter userActionListener;
    /**
     * Created in onCreateView, so onResume, onPause and hide rely on the view having been built
     * first.
     */
    private FingerprintAuthCallback fingerprintCallback;
    private TranslationLookup trHelper = AppComponents.getTranslator();
    /**
     * Null until setCryptoObject is called, and while it is null onResume never starts
     * authentication.
     */
    private FingerprintManager.CryptoObject cryptoObject;

    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The material light dialog theme overrides the default DialogFragment style.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        EventLockManager strength = EventLockManager.INSTANCE;
        // The presenter gets this dialog as its view.
        this.userActionListener = new FingerprintDialogPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each label key is passed to the translator with an empty argument array.
        getDialog().setTitle(trHelper.translate(TITLE_TEXT, new Object[0]));
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // master button or a successful match.
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        TextView noFingerprintAlertTextView = (TextView) rootView.findViewById(R.id.fingerprintHint);
        noFingerprintAlertTextView.setText(trHelper.translate(HINT_TEXT, new Object[0]));
        Button masterButton = (Button) rootView.findViewById(R.id.use_master_button);
        masterButton.setText(trHelper.translate(BUTTON_TEXT, new Object[0]));
        // The master button cancels any running scan through hide before it dismisses.
        masterButton.setOnClickListener(view -> hide());

        FingerprintManager fingerprintManager = (FingerprintManager) App.instance.getSystemService(Context.FINGERPRINT_SERVICE);
        FingerprintAuthCallback.CryptoHolder fingerprintManagerWrapper = new FingerprintAuthCallback.CryptoHolder(fingerprintManager);
        ImageView icon = (ImageView) rootView.findViewById(R.id.fingerprintIcon);
        TextView hint = (TextView) rootView.findViewById(R.id.fingerprintHint);
        // The hint view found here is the same R.id.fingerprintHint view that already holds the
        // translated touch text.
        fingerprintCallback = new FingerprintAuthCallback(fingerprintManagerWrapper.manager, icon, hint, this,
                (byte) 0);
        showNoFingerprintAlertIfNecessary(rootView);
        return rootView;
    }

    private void showNoFingerprintAlertIfNecessary(View rootView) {
        // Negating the AND shows the alert when either the hardware is missing or no fingerprint
        // is enrolled.
        boolean fingerprintUnsupportedOrNoFinegrprintsEnrolled = !(fingerprintCallback.fingerprintManager.isHardwareDetected()
                && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints());
        if (fingerprintUnsupportedOrNoFinegrprintsEnrolled) {
            TextView noFingerprintAlertTextView = (TextView) rootView.findViewById(R.id.noFingerprintAlertTextView);
            noFingerprintAlertTextView.setText(trHelper.translate(NO_FINGERPRINT_REGISTERED_TEXT, new Object[0]));
            noFingerprintAlertTextView.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE);
        }
    }

    public Fragment getParentView() {
        return getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks must pass before scanning starts; otherwise nothing listens and only the
        // master button can close the dialog.
        if (cryptoObject != null) {
            if (fingerprintCallback.fingerprintManager.isHardwareDetected()
                    && fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
                // Start listening for a fingerprint with a fresh cancellation signal
                CancellationSignal signal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                // The stopped flag is cleared together with the new signal, and onPause and hide
                // set it again when they cancel.
                fingerprintCallback.stopped = false;
                // The scan uses flags 0 and no handler.
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, signal, 0, fingerprintCallback, null);
                // The icon is reset to the plain fingerprint drawable at the start of each scan.
                fingerprintCallback.iconRef.get().setImageResource(R.drawable.ic_fp_40px);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop listening while paused; onResume starts again with a fresh signal.
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        // The signal is set to null after cancel, so a later hide, or a second pause, finds
        // nothing to cancel and does no work.
        if (signal != null) {
            fingerprintCallback.stopped = true;
            signal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticated() {
        // The lock view under the dialog is hidden first, and the dialog is dismissed afterwards.
        dismissLockView();
        hide();
    }

    @Override
    public void onError() {
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void show(FragmentManager manager) {
        // A fixed tag identifies the dialog in the fragment manager.
        show(manager, "fingerprint_dialog");
    }

    public void hide() {
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        if (signal != null) {
            fingerprintCallback.stopped = true;
            signal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        dismiss();
    }

    private void dismissLockView() {
        if (getParentFragment() != null) {
            // A parent fragment, when there is one, must be a ShowLockFragment, or this cast
            // throws ClassCastException.
            ShowLockFragment parentFragment = (ShowLockFragment) getParentFragment();
            parentFragment.hideView();
        }
    }
}
