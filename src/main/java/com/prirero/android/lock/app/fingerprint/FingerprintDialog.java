/*
 * Builds a translated fingerprint unlock dialog and runs one FingerprintManager authentication per
 * resume. onCreate creates the listener, and onCreateView builds the views and the
 * FingerprintAuthCallback that every later method reads. setCryptoObject must supply a crypto
 * object before onResume, or no scan begins. onResume, onPause and hide share the callback's
 * cancellationSignal and stopped fields: resume opens a signal, and pause and hide cancel and
 * clear it. A match reaches onAuthenticated, which calls IconCompatParcelizer on the listener.
 */
package com.prirero.android.lock.app.fingerprint;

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

import o.App;
import o.AppComponents;
import o.FingerprintAuthCallback;
import o.AppLockContract;
import o.TranslationLookup;
import o.includeNull;

/**
 * Unlock dialog that listens for a fingerprint while resumed and passes a successful match to
 * AppLockContract.Inclusion. Both buttons just close it through hide().
 */
public class FingerprintDialog extends DialogFragment
		implements includeNull.write, FingerprintAuthCallback.Callback {

	/**
	 * Keys handed to the translator; the text the user sees is whatever the lookup returns for
	 * them.
	 */
	private static final String TITLE_TEXT = "app_lock.label.unlock_event";
	private static final String HINT_TEXT = "app_lock.label.touch_sensor";
	private static final String NO_FINGERPRINT_REGISTERED_TEXT = "app_lock.error.fingerprint_setup_android";
	private static final String BUTTON_TEXT = "app_lock.label.enter_master_password";

	private final TranslationLookup translator = AppComponents.getTranslator();
	/**
	 * Created in onCreate and called from onAuthenticated, so it exists before any match can be
	 * reported.
	 */
	private includeNull.AudioAttributesCompatParcelizer userActionListener;

	private FingerprintAuthCallback fingerprintCallback;
	/**
	 * Null until setCryptoObject runs; while it is null, onResume starts no authentication.
	 */
	private FingerprintManager.CryptoObject cryptoObject;


	public static FingerprintDialog newInstance() {
		return new FingerprintDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
		userActionListener = new AppLockContract.Inclusion(AppComponents.lockService(), this);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().setTitle(translator.translate(TITLE_TEXT));
		// Back presses and outside taps no longer dismiss the dialog, so the user leaves through
		// the buttons, which cancel any running scan through hide().
		setCancelable(false);

		View view = inflater.inflate(R.layout.fragment_lock_fingerprint, container, false);

		TextView view_hint = view.findViewById(R.id.fingerprintHint);
		view_hint.setText(translator.translate(HINT_TEXT));

		Button cancel = view.findViewById(R.id.cancel);
		cancel.setText(translator.translate("general.cancel"));
		cancel.setOnClickListener(v -> hide());

		Button db = view.findViewById(R.id.use_master_button);
		db.setText(translator.translate(BUTTON_TEXT));
		db.setOnClickListener(v -> hide());

		FingerprintAuthCallback.CryptoHolder manager =
				new FingerprintAuthCallback.CryptoHolder(
						(FingerprintManager) App.instance.getSystemService(Context.FINGERPRINT_SERVICE));

		ImageView icon = view.findViewById(R.id.fingerprintIcon);
		// Built here rather than in onCreate, so onResume, onPause and hide depend on onCreateView
		// having run first.
		fingerprintCallback = new FingerprintAuthCallback(manager.manager, icon, view_hint, this, (byte) 0);

		showNoFingerprintAlertIfNecessary(view);
		return view;
	}

	private void showNoFingerprintAlertIfNecessary(View view) {
		// The alert appears when the hardware is missing or no fingerprint is enrolled, the same
		// test onResume uses to decide whether to scan.
		if (!(fingerprintCallback.fingerprintManager.isHardwareDetected()
				&& fingerprintCallback.fingerprintManager.hasEnrolledFingerprints())) {
			TextView alertTextView = view.findViewById(R.id.noFingerprintAlertTextView);
			alertTextView.setText(translator.translate(NO_FINGERPRINT_REGISTERED_TEXT));
			alertTextView.setVisibility(View.VISIBLE);
		}
		else { view.findViewById(R.id.noFingerprintAlertTextView).setVisibility(View.GONE); }
	}

	/**
	 * getParentFragment() is null when the dialog was shown from an activity's fragment manager
	 * rather than a fragment's.
	 */
	@Override public Fragment getParentView() { return getParentFragment(); }

	@Override
	public void onResume() {
		super.onResume();
		// With no crypto object the sensor stays idle and the dialog only waits for a button.
		if (cryptoObject == null) { return; }
		if (fingerprintCallback.fingerprintManager.isHardwareDetected()
				&& fingerprintCallback.fingerprintManager.hasEnrolledFingerprints()) {
			// Each resume gets a new signal because a cancelled CancellationSignal stays
			// cancelled. stopped is cleared so this attempt starts as not cancelled by the
			// dialog.
			CancellationSignal signal = fingerprintCallback.cancellationSignal = new CancellationSignal();
			fingerprintCallback.stopped = false;
			// Flags 0 and a null handler; results go to fingerprintCallback.
			fingerprintCallback.fingerprintManager.authenticate(cryptoObject, signal, 0, fingerprintCallback, null);
			// iconRef can return null, so it is checked before the icon is set to ic_fp_40px.
			if (fingerprintCallback.iconRef.get() != null) {
				fingerprintCallback.iconRef.get().setImageResource(R.drawable.ic_fp_40px);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// These are the same cancel steps as hide() without dismissing, so leaving the screen
		// stops the sensor and the next onResume opens a fresh signal.
		CancellationSignal signal = fingerprintCallback.cancellationSignal;
		if (signal != null) {
			fingerprintCallback.stopped = true;
			signal.cancel();
			fingerprintCallback.cancellationSignal = null;
		}
	}

	@Override public void onAuthenticated() { userActionListener.IconCompatParcelizer(); }

	/**
	 * Errors trigger no action here, and the dialog stays open.
	 */
	@Override public void onError() {}

	@Override
	public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
		this.cryptoObject = cryptoObject;
	}

	public void show(FragmentManager manager) { show(manager, "fingerprint_dialog"); }

	/**
	 * stopped is set before cancel() so it already holds when the cancellation is reported.
	 * Clearing the field makes a second call skip straight to dismiss().
	 */
	@Override public void hide() {
		CancellationSignal signal = fingerprintCallback.cancellationSignal;
		if (signal != null) {
			fingerprintCallback.stopped = true;
			signal.cancel();
			fingerprintCallback.cancellationSignal = null;
		}
		dismiss();
	}
}
