/*
 * Shows the account-login landing screen and passes each user tap to a presenter, which calls back
 * through the Navigation methods to set the manual-login text or open the email or account-login
 * page. The presenter is created in onCreate and bound in onCreateView once the views are found.
 * Click listeners are attached in onStart.
 */
package com.prirero.android.activation.accountlogin.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

import o.ActivationChooserPresenter
import o.ChooserScreen

class ActivationAccountLoginLandingFragment : ActivationPageFragment(), ChooserScreen.Navigation {

    private lateinit var presenter: ChooserScreen.Actions
    private lateinit var loginManuallyTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so the presenter already exists when onCreateView calls
        // bindView.
        presenter = ActivationChooserPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The null root means the layout's root view gets no layout params from container.
        val view = inflater.inflate(R.layout.activation_account_login_landing, null)
        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        loginManuallyTextView = view.findViewById(R.id.loginManually)
        button = view.findViewById(R.id.button)
        // bindView runs only after all four views are assigned, so any display call the presenter
        // makes from it finds them set.
        presenter.bindView()
        return view
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after each restart, but setOnClickListener replaces the earlier
        // listener, so clicks are not delivered twice.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener { presenter.onButtonClicked() }
        loginManuallyTextView.setOnClickListener { presenter.onManualLoginClicked() }
    }

    override fun displayLoginManuallyText(text: String) {
        loginManuallyTextView.text = text
    }

    override fun showActivationEmailFragment(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_login, bundle, true, false)
    }

    /**
     * No arguments are passed here, unlike the email route, which forwards the bundle the
     * presenter builds.
     */
    override fun showActivationAccountLoginFragment() {
        showFragment(R.id.to_fragment_account_login, null, true, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loginManuallyTextView.setOnClickListener(null)
    }
}
