/*
 * Drives the password-recovery step. The fragment builds a RecoverPasswordPresenterImpl from the
 * passed email and the configured scheme, and serves as the RecoverPasswordView that this
 * presenter calls back into. The presenter supplies the hint, can prefill the email field and
 * raises field errors. On success it hands over a bundle that this fragment forwards to the next
 * destination. Edits to the email field and button clicks go back to the presenter, through
 * listeners attached on each onStart.
 */
package com.prirero.android.activation.accountlogin.recoverpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.RecoverPasswordPresenterImpl
import o.RecoverPasswordPresenter
import o.RecoverPasswordView
import o.SchemeConfig

class ActivationAccountRecoverPasswordFragment : ActivationPageFragment(), RecoverPasswordView {

    private lateinit var presenter: RecoverPasswordPresenter

    private lateinit var emailTextInput: TextInputLayout

    private var emailWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument becomes an empty string. This presenter takes the email before the
        // scheme, unlike the password presenter.
        val email = arguments?.getString(USER_EMAIL_ARG) ?: ""
        presenter = RecoverPasswordPresenterImpl(email, SchemeConfig.getInstance().scheme(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_account_recover_password, null)
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        emailTextInput = view.findViewById(R.id.emailTextInput)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        // This is called after all lateinit views, including the inherited title and description,
        // are bound. On first creation no watcher is attached yet, so a setEmailInputValue made
        // from here does not reach onEmailChanged.
        presenter.onViewCreated()
        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // This is the same gate as in the login step: clicks are ignored while isButtonEnabled
            // is false.
            if (isButtonEnabled) presenter.onButtonClicked()
        }
        // The stored watcher from an earlier onStart is removed before a new one is created, so
        // repeated starts leave only one watcher on the field.
        emailWatcher?.let { emailTextInput.editText?.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {

            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Unlike the password step, the new text itself is passed to the presenter on
                // every change.
                presenter.onEmailChanged(charSequence.toString())
            }
        }
        emailWatcher = watcher
        emailTextInput.editText?.addTextChangedListener(watcher)
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.setHint(emailInputHint)
    }

    override fun getEmailInputValue(): String {
        return emailTextInput.editText?.text.toString()
    }

    override fun setEmailInputValue(email: String) {
        // Once a watcher is attached, this programmatic set also triggers onEmailChanged with the
        // new value.
        emailTextInput.editText?.setText(email)
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    override fun showRecoverSuccess(bundle: Bundle) {
        // The presenter-built bundle is forwarded unchanged, and this fragment adds no arguments
        // of its own.
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    companion object {
        const val USER_EMAIL_ARG = "user_email"
    }
}
