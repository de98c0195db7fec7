/*
 * Shows a translated forgotten-password dialog whose OK button asks the parent fragment to send a
 * reset email and then closes it. onCreateView inflates the layout and stores the message and
 * button views before initText and initListener use them, so that order must hold. Cancel just
 * dismisses the dialog.
 */
package com.prirero.android.lock.app.reset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;
import com.prirero.android.lock.app.show.ShowLockFragment;

import o.AppComponents;
import o.TranslationLookup;

public class ResetLockDialog extends DialogFragment {

	private static final String FORGOTTEN_PASSWORD_TITLE = "app_lock.label.forgotten_password";
	private static final String FORGOTTEN_PASSWORD_MESSAGE = "app_lock.forgot_password.info";

	private TextView messageTextView;
	private Button okButton;
	private Button cancelButton;

	/**
	 * The framework needs an empty public constructor to recreate the fragment, for example after
	 * a configuration change.
	 */
	public ResetLockDialog() {}

	public static ResetLockDialog newInstance() {
		return new ResetLockDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_lock_reset, container, false);
		messageTextView = rootView.findViewById(R.id.app_lock_message);
		okButton = rootView.findViewById(R.id.ok);
		cancelButton = rootView.findViewById(R.id.cancel);
		initText();
		initListener();
		return rootView;
	}

	private void initText() {
		TranslationLookup translator = AppComponents.getTranslator();
		okButton.setText(translator.translate("general.ok"));
		cancelButton.setText(translator.translate("general.cancel"));
		// The title goes on the dialog window, not on the inflated layout.
		getDialog().setTitle(translator.translate(FORGOTTEN_PASSWORD_TITLE));
		messageTextView.setText(translator.translate(FORGOTTEN_PASSWORD_MESSAGE));
	}

	private void initListener() {
		okButton.setOnClickListener(view -> sendResetEmail());
		cancelButton.setOnClickListener(view -> dismiss());
	}

	private void sendResetEmail() {
		// Precondition: the dialog was shown through a ShowLockFragment's child fragment manager.
		// Any other parent fails the cast, and a null parent fails on the call.
		ShowLockFragment fragment = (ShowLockFragment) getParentFragment();
		fragment.sendResetEmailTap();
		// Dismissal comes after the parent has handled the tap.
		dismiss();
	}
}
