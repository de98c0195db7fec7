/*
 * Shows a dialog that takes a branding value from a text field and passes it to a presenter. The
 * presenter drives the dialog back through the BrandingView methods: title, subtitle, toast, input
 * and progress visibility, button state and dismissal. The no-argument constructor wires a
 * BrandingPresenterImpl with this dialog as its view, and the test constructor injects any
 * presenter. The views are bound in onCreateView before the presenter's start() runs, so the
 * presenter can update them from its first call.
 */
package com.prirero.android.branding.set;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.grainger.nssm2020.R;

import o.ContentPadding;
import o.BrandingPresenterImpl;
import com.google.android.material.textfield.TextInputEditText;

@SuppressLint("ValidFragment")
public class SetBrandingDialog extends DialogFragment implements ContentPadding.BrandingView {

    private ContentPadding.BrandingView.Listener brandingViewListener;

    private TextView  subtitleTextView;
    private TextInputEditText brandingTextInputEditText;
    private ProgressBar progressBar;
    private Button okButton;
    private Button cancelButton;

    /**
     * Gets the OK and Cancel actions. It is either a BrandingPresenterImpl built with this dialog
     * or the presenter passed to the test constructor.
     */
    private ContentPadding.BrandingPresenter userActionListener;

    public static SetBrandingDialog newInstance() {
        return new SetBrandingDialog();
    }

    public SetBrandingDialog() {
        userActionListener = new BrandingPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.dialog_set_branding, container, false);
        subtitleTextView = (TextView) rootView.findViewById(R.id.subtitleTextView);
        brandingTextInputEditText = (TextInputEditText)rootView.findViewById(R.id.brandingTextInputEditText);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        okButton = (Button)rootView.findViewById(R.id.ok);
        cancelButton = (Button)rootView.findViewById(R.id.cancel);
        initListeners();
        // The dialog cannot be dismissed with back or an outside tap, so only the presenter's
        // closeView call ends it.
        setCancelable(false);
        // This runs last so that every view field and click listener is set before the presenter
        // starts calling back into the view.
        userActionListener.start();
        return rootView;
    }

    private void initListeners() {
        okButton.setOnClickListener(v -> confirm());
        cancelButton.setOnClickListener(v -> cancel());
    }

    public void confirm() {
        String input = brandingTextInputEditText.getText().toString();
        // Passes whatever listener registerBrandingViewListener last stored, or null if it was
        // never called.
        userActionListener.confirm(input, brandingViewListener);
    }

    public void cancel() {
        userActionListener.cancel();
    }

    @Override
    public void setTitle(String title) {
        // Unlike the visibility and button methods below, this touches the dialog directly instead
        // of going through runOnUiThread, so callers must already be on the UI thread.
        getDialog().setTitle(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // This also runs on the caller's thread, so the presenter must call it from the UI thread.
        subtitleTextView.setText(subtitle);
    }

    public void registerBrandingViewListener(ContentPadding.BrandingView.Listener brandingViewListener) {
        this.brandingViewListener = brandingViewListener;
    }

    @Override
    public void showToastMessage(String message) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the presenter may call these view methods from a worker thread.
        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void closeView() {
        dismiss();
    }

    @Override
    public void showInputText() {
        getActivity().runOnUiThread(() -> brandingTextInputEditText.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideInputText() {
        getActivity().runOnUiThread(() -> brandingTextInputEditText.setVisibility(View.GONE));
    }

    @Override
    public void showProgressBar() {
        getActivity().runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideProgressBar() {
        getActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
    }

    @Override
    public void disableButtons() {
        // Both buttons are toggled in one UI-thread block so they never show different states.
        getActivity().runOnUiThread(() -> {
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
        });
    }

    @Override
    public void enableButtons() {
        getActivity().runOnUiThread(() -> {
            okButton.setEnabled(true);
            cancelButton.setEnabled(true);
        });
    }

    /**
     * Initializes a new instance of SetBrandingDialog for testing.
     * The BrandingPresenter instance passed into this method will be the presenter that is being tested.
     * @param testPresenter  The BrandingPresenter instance to be tested.
     * @return  A new instance of SetBrandingDialog.
     */
    public static SetBrandingDialog newInstanceForTesting(ContentPadding.BrandingPresenter testPresenter) {
        return new SetBrandingDialog(testPresenter);
    }

    /**
     * Constructor for testing.
     * @param testPresenter  The presenter that we are testing.
     */
    public SetBrandingDialog(ContentPadding.BrandingPresenter testPresenter) {
        // This path builds no BrandingPresenterImpl, so only testPresenter receives this dialog's
        // actions.
        this.userActionListener = testPresenter;
    }

}
