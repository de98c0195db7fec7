/*
 * A sign-up page in the activation flow that collects a password and its confirmation, reporting
 * each keystroke and the submit tap to an AccountSignUpPresenter that receives this fragment as
 * its view. The presenter is built in onCreate, the views are looked up in onCreateView before
 * presenter.bindView runs, and the text watchers and button listener are attached in onStart and
 * detached in onDestroyView. The button, progressBar, isButtonEnabled, showFragment and
 * createPrireRoPolicyView members are not declared here and come from the parent types.
 */
package com.prirero.android.activation.accountlogin.create

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

import o.AccountSignUpPresenter
import o.ActivationScreen
import o.SchemeConfig

class ActivationAccountCreateFragment : ActivationPageFragment(), ActivationScreen.AccountScreen {

    companion object {
        /**
         * Argument key for the email; if it is absent, onCreate passes an empty string to the
         * presenter.
         */
        const val USER_EMAIL_ARG = "user_email"
    }

    /**
     * Set in onCreate, so any use before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ActivationScreen.SignUpScreen

    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var passwordDescriptionTextView: TextView
    private lateinit var passwordConfirmTextInput: TextInputLayout
    private lateinit var passwordConfirmDescriptionTextView: TextView

    /**
     * onTextChanged receives the field's whole current text, so typing "ab" sends "a" and then
     * "ab" to the presenter.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onPasswordEntered(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Same per-edit forwarding as textWatcher, but for the confirmation field.
     */
    private val confirmTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onConfirmPasswordEntered(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uiEmail = arguments?.getString(USER_EMAIL_ARG) ?: ""
        // The presenter gets the current scheme, the email and this fragment.
        presenter = AccountSignUpPresenter(SchemeConfig.getInstance().scheme(), uiEmail, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_account_login_creation, null)

        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        passwordDescriptionTextView = view.findViewById(R.id.passwordDescriptionTextView)
        passwordConfirmTextInput = view.findViewById(R.id.passwordConfirmTextInput)
        passwordConfirmDescriptionTextView = view.findViewById(R.id.passwordConfirmDescriptionTextView)

        button = view.findViewById<MaterialButton>(R.id.button)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        // Called only after every lateinit view is assigned, so any callback the presenter makes
        // into this fragment during binding finds its views ready.
        presenter.bindView()
        return view
    }

    override fun onStart() {
        super.onStart()
        // onStart can run several times for one view, so initListeners has to tolerate being
        // called again.
        initListeners()
    }

    override fun getPasswordInputValue(): String {
        return passwordTextInput.editText?.text.toString()
    }

    override fun getPasswordConfirmationInputValue(): String {
        return passwordConfirmTextInput.editText?.text.toString()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val item = createPrireRoPolicyView(legalRequirements)
        // Each call appends another view and never clears the container, so repeated calls add
        // more policy views.
        prireRoPolicyContainer.addView(item)
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        passwordConfirmTextInput.hint = passwordConfirmationInputHint
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    override fun onPolicyCheckBoxClicked() {
        // A checkbox click has no field text, so null is passed to the presenter's general change
        // hook.
        presenter.onFieldChanged(null)
    }

    override fun displayPasswordConfirmMatch(message: String) {
        passwordConfirmDescriptionTextView.setTextColor(Color.GREEN)
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        // The not-matching state uses an opaque gray ARGB color instead of the green used for a
        // match.
        passwordConfirmDescriptionTextView.setTextColor(Color.parseColor("#FF9B9B9B"))
        passwordConfirmDescriptionTextView.text = message
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescriptionTextView.text = description
        // colorCode is resolved as a color resource id, not used directly as an ARGB value.
        passwordDescriptionTextView.setTextColor(resources.getColor(colorCode))
    }

    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) {
        // The positive button's handler is empty, so tapping it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(labelPositiveButton) { _, _ -> }
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers are removed before the fields are cleared, so setText(null) does not send an
        // empty password to the presenter.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)

        // Clear the entered passwords so they do not survive the view
        passwordConfirmTextInput.editText?.setText(null)
        passwordTextInput.editText?.setText(null)
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Taps are ignored unless the inherited isButtonEnabled flag is set.
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }

        // Removing before adding keeps exactly one watcher per field when onStart runs again;
        // otherwise each keystroke would reach the presenter more than once.
        passwordTextInput.editText?.removeTextChangedListener(textWatcher)
        passwordTextInput.editText?.addTextChangedListener(textWatcher)
        passwordConfirmTextInput.editText?.removeTextChangedListener(confirmTextWatcher)
        passwordConfirmTextInput.editText?.addTextChangedListener(confirmTextWatcher)
    }

}
