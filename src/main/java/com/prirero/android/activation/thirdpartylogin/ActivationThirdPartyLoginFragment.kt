/*
 * Builds an activation page whose form fields, policy views and field errors are all driven by a
 * presenter created in onCreate. onCreateView binds this page's views and the inherited ones, then
 * calls presenter.start(), which fills formContainer through the add* callbacks. Later reads and
 * error marks find each field by its tag: text comes from the input layout, and spinner values
 * come from the adapter stored under the same id. Continue clicks reach the presenter only while
 * the button is enabled, and installEvent leaves the page for the sync screen.
 */
package com.prirero.android.activation.thirdpartylogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.ActivationThirdPartyLoginContract
import o.VectorizedSpec
import o.ThirdPartyLoginPresenter

class ActivationThirdPartyLoginFragment : ActivationPageFragment(),
    ActivationThirdPartyLoginContract.View {

    /**
     * Created in onCreate, which runs before onCreateView calls start(); touching it earlier
     * throws an uninitialized lateinit error.
     */
    private lateinit var presenter: ActivationThirdPartyLoginContract.Presenter

    private lateinit var formContainer: LinearLayout
    private lateinit var prireRoPolicyContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ThirdPartyLoginPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the layout_* attributes on the XML root are not applied, because no
        // container generates its layout params.
        val layout = inflater.inflate(R.layout.fragment_third_party_login_activation, null)

        formContainer = layout.findViewById(R.id.formContainer)
        prireRoPolicyContainer = layout.findViewById(R.id.prireRoPolicyContainer)

        button = layout.findViewById(R.id.continueButton)
        titleTextView = layout.findViewById(R.id.title)
        descriptionTextView = layout.findViewById(R.id.description)
        progressBar = layout.findViewById(R.id.progressBar)

        // Runs only after every findViewById, because the presenter's callbacks
        // (addTextInputField, addPrireRoPolicies) write into formContainer and
        // prireRoPolicyContainer at once.
        presenter.start()

        return layout
    }

    override fun onStart() {
        super.onStart()
        // Each onStart sets the listener again, and setOnClickListener replaces the old one, so
        // repeated starts never stack click handlers.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Taps while isButtonEnabled is false are dropped here rather than by disabling the
            // view.
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends another view, so two calls show the policies twice.
        val view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyChecked()
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String) {
        // The input layout carries the tag too: this page reads and marks its fields by their layout.
        formContainer.addView(createTextInputField(fieldType, id, placeholder).apply { tag = id })
    }

    /**
     * For getValueFromViewWithTag to read this field, the spinner must carry the tag id and an
     * adapter must be registered in activationSpinnerDataAdapters under the same id.
     */
    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val view = createSpinnerInputField(id, values, label)
        formContainer.addView(view)
    }

    /**
     * Returns "" when no view has the tag, when the view is neither a TextInputLayout nor a
     * Spinner, or when a spinner has no stored adapter.
     */
    override fun getValueFromViewWithTag(id: String): String {
        val view: View? = formContainer.findViewWithTag(id)
        var value = ""
        when (view) {
            is TextInputLayout -> value = view.editText?.text.toString()
            is Spinner -> {
                val spinnerAdapter = activationSpinnerDataAdapters[id]
                if (spinnerAdapter != null) {
                    val selectedPosition = view.selectedItemPosition
                    // The selected position indexes the adapter's values. For example, position 2
                    // returns values[2].identifier, and a null entry or null identifier gives "".
                    value = spinnerAdapter.values[selectedPosition]?.identifier ?: ""
                }
            }
        }
        return value
    }

    override fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        // If no view carries the tag, the apply block is skipped and nothing happens.
        val inputField: TextInputLayout? = formContainer.findViewWithTag(id)
        inputField?.apply {
            isErrorEnabled = true
            error = errorMessage
        }
    }

    override fun clearErrorOnTextInputFieldWithId(id: String) {
        val inputField: TextInputLayout? = formContainer.findViewWithTag(id)
        inputField?.apply {
            // Turning error display off along with blanking the text removes the error line that
            // showErrorOnTextInputFieldWithTag enabled.
            isErrorEnabled = false
            error = ""
        }
    }

    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        // Only 401 gets the unauthorized message key. Every other code, such as 400 or 500, falls
        // to the generic activation-assistance dialog.
        if (errorCode == 401) {
            VectorizedSpec.showErrorDialog(
                childFragmentManager,
                1704,
                "account.tpl.unauthorized",
                null,
                null
            )
        } else {
            VectorizedSpec.showErrorDialog(
                childFragmentManager,
                1601,
                "instantiation.activation_assistance",
                null,
                null
            )
        }
    }

    override fun installEvent(activationCode: String) {
        // Marks the sync as an invitation opened from the event list before it is passed to the
        // sync destination.
        val syncParams = SyncParams.isAnInvitation(true)
            .openedFromEventList(true)
        val navController = NavHostFragment.findNavController(this)
        val directions = SyncFragment
            .syncFragmentDirections(activationCode, syncParams, null)
        // Popping up to nav_graph inclusively clears the whole graph from the back stack, so Back
        // from the sync screen cannot return to activation.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph, true)
            .build()
        navController.navigate(directions.actionId, directions.arguments, navOptions, null)
    }
}
