/*
 * Drives the password step of account login. The fragment reads the email from its arguments,
 * builds an AccountLoginPresenter.Password with the configured scheme, and serves as the
 * PasswordView that this presenter calls back into. User actions go out as presenter events:
 * button clicks, each text change and forgot-password taps. The presenter sends hint, error and
 * forgot-password text back through the overrides. The presenter exists from onCreate, the views
 * are bound in onCreateView before the presenter is told the view exists, and listeners are
 * attached on each onStart and detached in onDestroyView.
 */
package com.prirero.android.activation.accountlogin.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.AccountLoginPresenter
import o.PasswordPresenter
import o.PasswordView
import o.SchemeConfig

class ActivationAccountPasswordFragment : ActivationPageFragment(), PasswordView {

    private lateinit var presenter: PasswordPresenter

    private lateinit var email: String
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var forgotPasswordTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key leaves email as an empty string rather than null, so
        // the presenter always gets a String.
        email = arguments?.getString(USER_EMAIL_ARG) ?: ""
        presenter = AccountLoginPresenter.Password(SchemeConfig.getInstance().scheme(), email, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_account_password, null)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        forgotPasswordTextView = view.findViewById(R.id.forgotPasswordTextView)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        // This runs only after every lateinit view field is assigned, so any PasswordView call the
        // presenter makes from here finds bound views instead of throwing
        // UninitializedPropertyAccessException.
        presenter.onViewCreated()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached on every onStart, so initListeners must cope with running more
        // than once against the same view.
        initListeners()
        requestFocus()
    }

    private fun requestFocus() {
        passwordTextInput.requestFocus()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks while the inherited isButtonEnabled flag is false are dropped here and never
            // reach the presenter.
            if (isButtonEnabled) presenter.onButtonClicked()
        }
        // Removing before adding keeps the shared watcher registered exactly once. For example,
        // after a stop and restart, onStart has run twice but the presenter still gets one
        // onTextChanged per edit.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.addTextChangedListener(textWatcher)
        forgotPasswordTextView.setOnClickListener {
            presenter.onForgotPasswordClicked()
        }
    }

    override fun getPasswordInputValue(): String {
        return passwordTextInput.editText?.text.toString()
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.setHint(passwordInputHint)
        // The same string becomes the content description, so accessibility services announce the
        // hint.
        passwordTextInput.editText?.contentDescription = passwordInputHint
    }

    override fun showErrorOnPasswordInputField(errorMessage: String) {
        // The error stays visible until a later call changes it, because nothing in this fragment
        // clears it.
        passwordTextInput.isErrorEnabled = true
        passwordTextInput.error = errorMessage
    }

    override fun displayForgotPasswordText(forgotPasswordText: String) {
        forgotPasswordTextView.setText(forgotPasswordText)
    }

    override fun hideForgotPasswordText() {
        forgotPasswordTextView.visibility = View.GONE
    }

    override fun showForgotPasswordText() {
        forgotPasswordTextView.visibility = View.VISIBLE
    }

    override fun showRecoverPasswordFragment(email: String) {
        // The email travels under the same "user_email" key that the recover-password fragment
        // reads in its onCreate.
        showFragment(
            R.id.to_fragment_password_recover,
            bundleOf(USER_EMAIL_ARG to email),
            true,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The watcher is removed before the text is cleared, so setText(null) does not fire
        // onTextChanged and send a spurious event to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.setText(null)
        forgotPasswordTextView.setOnClickListener(null)
    }

    companion object {
        const val USER_EMAIL_ARG = "user_email"
    }

    // Kept as a field so the same instance can be removed in onDestroyView
    private val textWatcher = object : TextWatcher {

        override fun afterTextChanged(editable: Editable) {}

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        // Only this callback is forwarded, and without the text: the presenter reads the current
        // value back through getPasswordInputValue.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onTextChanged()
        }
    }
}
