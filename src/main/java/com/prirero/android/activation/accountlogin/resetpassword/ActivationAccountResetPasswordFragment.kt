/*
 * Runs the password-reset page of activation as a passive view for a reset-password presenter. The
 * reset token is read from the fragment arguments in onCreate and given to the presenter. Once the
 * layout is inflated and every widget is found, bindView hands control to the presenter. Text
 * watchers added in onStart forward typing in either field. The presenter answers through the
 * display, dialog and navigation callbacks here, and the view's watchers are removed and its
 * fields cleared when it is destroyed.
 */
package com.prirero.android.activation.accountlogin.resetpassword

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

import o.ResetPasswordContract
import o.ResetPasswordPresenter

class ActivationAccountResetPasswordFragment : ActivationPageFragment(), ResetPasswordContract.View {

    /***********
     * Fields
     */
    private lateinit var presenter: ResetPasswordContract.Presenter
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordDescriptionTextView: TextView
    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordConfirmDescriptionTextView: TextView

    /**********
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no token entry, the presenter gets an empty string. Created here so
        // it exists before onCreateView calls bindView.
        presenter = ResetPasswordPresenter(arguments?.getString(TOKEN_ARG) ?: "", this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null parent means the container's layout params are not applied to the inflated root.
        val view = inflater.inflate(R.layout.fragment_activation_account_reset_password, null)
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        passwordDescriptionTextView = view.findViewById(R.id.passwordDescriptionTextView)
        passwordConfirmTextInput = view.findViewById(R.id.passwordConfirmTextInput)
        passwordConfirmDescriptionTextView = view.findViewById(R.id.passwordConfirmDescriptionTextView)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        // Runs only after every lateinit widget is assigned, since presenter callbacks write to
        // these fields and would throw if they were still unset.
        this.presenter.bindView()
        return view
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once for the same view, so initListeners must be safe to
        // repeat.
        initListeners()
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Sends the whole current text of the password field on every change, not just the
            // edited range.
            presenter.changePassword(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val confirmTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Carries no text, so the presenter has to pull both values through the getter methods
            // below to compare them.
            presenter.onConfirmationChanged()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks are dropped while the inherited enabled flag is false, even though the
            // listener stays attached.
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }
        // Removing before adding keeps each watcher attached once even after repeated onStart
        // calls.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.addTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)
        passwordConfirmTextInput.editText?.addTextChangedListener(confirmTextWatcher)
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun getPasswordInputValue(): String {
        return passwordTextInput.editText?.text.toString()
    }

    override fun getPasswordConfirmationInputValue(): String {
        return passwordConfirmTextInput.editText?.text.toString()
    }

    override fun displayPasswordConfirmMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.GREEN)
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        // Gray for a mismatch, against green for a match above.
        passwordConfirmDescriptionTextView.setTextColor(Color.parseColor("#FF9B9B9B"))
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescriptionTextView.text = description
        // colorCode is a color resource id that is resolved through resources, not a raw ARGB
        // value.
        passwordDescriptionTextView.setTextColor(resources.getColor(colorCode))
    }

    override fun showAccountLoginFragment() {
        showFragment(R.id.to_fragment_account_login, null, false, true)
    }

    override fun showErrorDialog(title: String, message: String, positiveButtonLabel: String) {
        AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonLabel) { _, _ -> }
                .create()
                .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers are removed before the text is cleared below, so clearing the fields does not
        // send empty values to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)
        passwordTextInput.editText?.text = null
        passwordConfirmTextInput.editText?.text = null
    }

    /************
     * Statics
     */
    companion object {
        /**
         * Argument key under which the caller must store the reset token read in onCreate.
         */
        const val TOKEN_ARG = "token"
    }
}
