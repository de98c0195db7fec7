/*
 * Shows a single-sign-on activation page and opens the returned sign-on address in a custom tab.
 * The presenter is created in onCreate, and onCreateView assigns the views before asking it to
 * loadContent, which can add policies through addPrireRoPolicies. Policy checkbox clicks go to
 * onPolicyChecked, and an enabled button click goes to onSubmit. openActivationUrl receives the
 * endpoint, adds the app scheme and navigates to the custom tab destination.
 */
package com.prirero.android.activation.singlesignon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.customtab.customTabArguments
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.Logger
import o.ActivationSsoContract
import o.SchemeConfig
import o.ActivationSsoPresenter

class ActivationSsoFragment : ActivationPageFragment(), ActivationSsoContract.View {

    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var presenter: ActivationSsoContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActivationSsoPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_sso_activation, null)

        prireRoPolicyContainer = root.findViewById(R.id.prireRoPolicyContainer)
        // This layout uses the ids title and description, unlike the public form's titleTextView
        // and descriptionTextView.
        titleTextView = root.findViewById(R.id.title)
        descriptionTextView = root.findViewById(R.id.description)
        button = root.findViewById(R.id.button)

        presenter.loadContent()
        return root
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Submitting is skipped while isButtonEnabled is false.
            if (isButtonEnabled) presenter.onSubmit()
        }
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyChecked()
    }

    override fun openActivationUrl(endPoint: String?) {
        if (endPoint == null) {
            Logger.warn("SSO endpoint is NULL!")
            return
        }

        // Add the app's scheme to the endpoint unless it already carries one
        val url = if (!endPoint.contains("scheme=")) {
            "$endPoint${if (endPoint.contains("?")) "&" else "?"}scheme=${SchemeConfig.getInstance().scheme()}"
        } else endPoint

        findNavController().navigate(R.id.to_custom_tab, customTabArguments(url), null, null)
    }
}
