/*
 * Runs the activation step where the user types an email. Each text change goes to a presenter,
 * and the presenter drives the screen through the View methods: the hint, the field error, the
 * policy views, and a route to password entry for an existing account or to account creation for a
 * new one. The presenter is built in onCreate from the current scheme and told onViewCreated after
 * the views are found. It is sent the current email again in onResume. A yes/no dialog can instead
 * pass an activation code to the sync screen, or report a failed request back to the presenter.
 */
package com.prirero.android.activation.accountlogin.login

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

import o.AccountLoginContract
import o.AccountLoginPresenter
import o.SchemeConfig

class ActivationAccountLoginFragment : ActivationPageFragment(), AccountLoginContract.View {

    private lateinit var presenter: AccountLoginContract.Presenter

    private lateinit var emailTextInput: TextInputLayout
    private lateinit var prireRoPolicyContainer: LinearLayout

    /**
     * This is kept as a field so the same instance can be removed and added again in
     * initListeners. Only onTextChanged acts, and it sends the whole current text rather than the
     * changed part.
     */
    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onEmailTextChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AccountLoginPresenter(SchemeConfig.getInstance().scheme(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activation_account_login, null)
        emailTextInput = view.findViewById(R.id.emailTextInput)
        prireRoPolicyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        presenter.onViewCreated()
        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Sends the field's current text even if it has not changed, so the presenter's state
        // matches text that was restored or left from a previous visit.
        presenter.onEmailTextChanged(getEmailInputValue())
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Taps are ignored while isButtonEnabled is false, even though the button still
            // receives clicks.
            if (isButtonEnabled) presenter.onContinueClicked()
        }
        // Removing the watcher before adding it matters because onStart repeats and TextWatchers
        // accumulate. Without the removal, each restart would add another watcher and every
        // keystroke would reach the presenter several times.
        emailTextInput.editText?.removeTextChangedListener(emailWatcher)
        emailTextInput.editText?.addTextChangedListener(emailWatcher)
    }

    override fun getEmailInputValue(): String {
        return emailTextInput.editText?.text.toString()
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.hint = emailInputHint
        // Setting the hint as the content description as well lets accessibility services announce
        // the hint.
        emailTextInput.editText?.contentDescription = emailInputHint
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    override fun showExistingAccount(email: String) {
        // Both routes put the email under "user_email" and differ only in their destination id.
        val bundle = bundleOf("user_email" to email)
        showFragment(R.id.to_fragment_account_password, bundle, true, false)
    }

    override fun showNewAccount(email: String) {
        val bundle = bundleOf("user_email" to email)
        showFragment(R.id.to_fragment_account_create, bundle, true, false)
    }

    /**
     * Choosing Yes continues activation with the given code. Choosing No reports the failure
     * through presenter.onRequestFailed.
     */
    fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        YesNoDialog().showSelf(childFragmentManager, title, message,
            DialogInterface.OnClickListener { _, _ -> activateWithActivationCode(activationCode) },
            DialogInterface.OnClickListener { _, _ -> presenter.onRequestFailed() })
    }

    fun activateWithActivationCode(activationCode: String) {
        // Marks the sync as not opened from the event list and not an invitation.
        val params = SyncParams.openedFromEventList(false).isAnInvitation(false)
        val action = SyncFragment.syncFragmentDirections(activationCode, params, null)
        // Navigates with the action's id and arguments directly, with no navigation options or
        // extras.
        NavHostFragment.findNavController(this).navigate(action.actionId, action.arguments, null, null)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val prireRoPolicyView = createPrireRoPolicyView(legalRequirements)
        // Each call appends a new view and keeps the earlier ones in the container.
        prireRoPolicyContainer.addView(prireRoPolicyView)
    }

    override fun onPolicyCheckBoxClicked() {
        // A checkbox click reaches the presenter through onEmailChanged, and no email text is
        // passed with it.
        presenter.onEmailChanged()
    }
}
