/*
 * Collects an email address and policy acceptance, then hands submission to a presenter built in
 * onCreate from the fragment arguments. After inflation the presenter fills the screen through
 * showScreen. Text changes, policy checkbox clicks and button presses are all forwarded to it. In
 * return it calls back to show errors, hints and descriptions, or to navigate to the success or
 * form page.
 */
package com.prirero.android.activation.emaillogin.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationView
import o.EmailActivationPresenter

class ActivationEmailFragment : ActivationPageFragment(), ActivationView.Screen {

    /**
     * Typed as ActivationView.EmailInputListener, so this fragment reaches the presenter only
     * through that interface.
     */
    private lateinit var presenter: ActivationView.EmailInputListener

    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var emailInputDescriptionTextView: TextView

    /**
     * Kept as one field so the exact same watcher instance can later be removed; a new object
     * created on each onStart could not be detached.
     */
    private val listener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Passes the full current text on every change, not just the edited range.
            presenter.onEmailTextChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = EmailActivationPresenter(arguments, this@ActivationEmailFragment)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_activation_email, null).apply {
            with(this) {
                prireRoPolicyContainer = findViewById(R.id.prireRoPolicyContainer)
                emailTextInput = findViewById(R.id.emailTextInput)
                emailInputDescriptionTextView = findViewById(R.id.emailInputDescription)
                button = findViewById(R.id.button)
                progressBar = findViewById(R.id.progressBar)
            }


        }

        // Called only after all view references above are assigned, so the presenter's callbacks
        // find initialized views.
        presenter.showScreen()

        return view
    }


    override fun onStart() {
        super.onStart()

        initListeners()
    }

    private fun initListeners() {
        with(button) {
            setOnClickListener {
                if (isButtonEnabled) {
                    presenter.onSubmit()
                }
            }
        }

        // Removing first keeps exactly one watcher attached when onStart runs again after onStop.
        // Without it, each restart would add another watcher and report every edit several times.
        emailTextInput.editText?.removeTextChangedListener(listener)
        emailTextInput.editText?.addTextChangedListener(listener)

    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val prireRoPolicyView =
            createPrireRoPolicyView(legalRequirements)

        prireRoPolicyContainer.addView(prireRoPolicyView)
    }

    override fun onPolicyCheckBoxClicked() {
        // A checkbox change can alter whether submission is allowed, so the presenter recomputes
        // the button state.
        presenter.updateButtonState()
    }

    override fun getEmailInputValue(): String {
        return emailTextInput.editText?.text.toString()
    }

    override fun showErrorOnTextInputField(errorMessage: String) {
        with(emailTextInput) {
            // Error display is enabled before the message is set, so the layout shows the message.
            setErrorEnabled(true)
            setError(errorMessage)
        }
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(
            R.id.to_fragment_email_success,
            bundle,
            true,
            false
        )
    }

    override fun showActivationForm(bundle: Bundle) {
        showFragment(
            R.id.to_fragment_email_form,
            bundle,
            true,
            false
        )
    }

    override fun displayEmailInputHint(emailInputHint: String?) {
        with(emailTextInput) {
            // The hint also serves as the accessibility description of the inner edit text; a null
            // value clears both.
            hint = emailInputHint
            editText?.contentDescription = emailInputHint
        }
    }

    override fun displayEmailInputDescription(emailInputDescription: String?) {
        emailInputDescriptionTextView.text = emailInputDescription
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the watcher when the view is torn down, so text changes from a destroyed view
        // no longer reach the presenter.
        emailTextInput.editText?.removeTextChangedListener(listener)
    }
}
