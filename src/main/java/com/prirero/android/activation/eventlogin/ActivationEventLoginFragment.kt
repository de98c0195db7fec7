/*
 * Runs the email-and-password login page of the activation flow, leaving the decisions to an
 * ActivationEventLoginPresenter. The presenter is created in onCreate, views are bound in
 * onCreateView, and only then is the presenter told the view exists, so it can call back into the
 * display methods. Text watchers pass every edit to the presenter, and the presenter reads inputs
 * and drives the screen through the ActivationScreen overrides. Navigation to SyncFragment happens
 * either directly with activation-plus data when online, or after the user confirms the
 * reopen-event dialog.
 */
package com.prirero.android.activation.eventlogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationContract
import o.ActivationEventLoginContract
import o.ConnectivityChangedReceiver
import o.ActivationEventLoginPresenter
import java.util.ArrayList

class ActivationEventLoginFragment : ActivationPageFragment(), ActivationContract.ActivationScreen {

    /**
     * Set in onCreate, so it exists before onCreateView calls it and before any watcher can fire.
     */
    private lateinit var presenter: ActivationEventLoginContract.Presenter

    private lateinit var emailTextInput: TextInputLayout
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var prireRoPolicyContainer: LinearLayout

    /**
     * Sends the whole current text to the presenter on each change; the before and after callbacks
     * are left empty.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onEmailChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable) {}
    }

    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onPasswordChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter keeps this fragment as its screen and calls back into the overrides below.
        presenter = ActivationEventLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_event_login_activation, null)

        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        // These four fields have no declaration here and are assigned into members of
        // ActivationPageFragment.
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        emailTextInput = view.findViewById(R.id.emailTextInput)
        passwordTextInput = view.findViewById(R.id.passwordTextInput)
        button = view.findViewById(R.id.button)

        progressBar = view.findViewById(R.id.progressBar)

        // Runs after every view field is bound, because callbacks such as displayEmailInputHint
        // write to those lateinit fields.
        presenter.onViewCreated()

        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so initListeners must tolerate being called more than once.
        initListeners()
    }

    private fun initListeners() {
        // Clicks are dropped unless the inherited isButtonEnabled flag is true.
        button.setOnClickListener { if (isButtonEnabled) presenter.onLoginClicked() }

        // Removing before adding keeps one registration per watcher across repeated onStart calls;
        // otherwise each edit would reach the presenter twice.
        emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
        emailTextInput.editText?.addTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)
        passwordTextInput.editText?.addTextChangedListener(passwordTextWatcher)
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordTextInput.hint = passwordInputHint
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun getEmailInputValue(): String = emailTextInput.editText?.text.toString()

    override fun getPasswordInputValue(): String = passwordTextInput.editText?.text.toString()
    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxToggled()
    }

    /**
     * When offline the no-internet dialog is shown instead and no navigation happens.
     */
    override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
        if (!internetDialogIsShown(parentFragmentManager)) {
            val directions = SyncFragment.syncFragmentDirections(activationCode, null, activationPlus)
            findNavController().navigate(directions.actionId, directions.arguments, null, null)
        }
    }

    // Shows the no-internet dialog when offline; returns whether it was shown.
    private fun internetDialogIsShown(fragmentManager: FragmentManager?): Boolean {
        if (!ConnectivityChangedReceiver.isNetworkConnected()) {
            // Without a manager no dialog can be shown, so false lets the caller continue as if
            // online.
            if (fragmentManager == null) return false
            NoInternetDialog().show(fragmentManager, "no_internet_dialog")
            return true
        }
        return false
    }

    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // Yes opens sync with params marking the start as not from the event list and not an
        // invitation, and with no activation-plus data; No hands control back to the presenter.
        YesNoDialog().showSelf(childFragmentManager, title, message, { _, _ ->
            val params = SyncParams.openedFromEventList(false).isAnInvitation(false)
            val directions = SyncFragment.syncFragmentDirections(activationCode, params, null)
            findNavController().navigate(directions.actionId, directions.arguments, null, null)
        }) { _, _ ->
            presenter.onReopenEventDeclined()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Watchers are removed before the fields are cleared, so clearing the text does not send
        // empty values to the presenter.
        emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
        passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)
        emailTextInput.editText?.text = null
        passwordTextInput.editText?.text = null
    }
}
