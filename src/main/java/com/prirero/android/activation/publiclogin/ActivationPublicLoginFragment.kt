/*
 * Shows a public activation form whose fields are chosen at runtime by a presenter, then submits
 * it. The presenter is created in onCreate with this fragment as its view. onCreateView assigns
 * the views before calling buildForm, which can call back into addTextInputField,
 * addSpinnerInputField and addPrireRoPolicies to fill the two containers. Text edits and policy
 * checkbox clicks all go to onFieldChanged, and an enabled button click goes to submit.
 * getValueFromViewWithTag reads a field by its tag, and the outcome arrives through
 * showActivationError or showActivationSuccess.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.google.android.material.textfield.TextInputEditText
import o.FormPresenter
import o.PublicLoginPresenter
import o.PublicLoginContract.write as PublicLoginView
import o.VectorizedSpec

open class ActivationPublicLoginFragment : ActivationPageFragment(), PublicLoginView {

    private lateinit var formContainer: LinearLayout
    private lateinit var prireRoPolicyContainer: LinearLayout

    /**
     * Typed as FormPresenter but built as a PublicLoginPresenter in onCreate, so it exists before
     * onCreateView calls buildForm.
     */
    private lateinit var presenter: FormPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PublicLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_public_activation, null)
        formContainer = root.findViewById(R.id.formContainer)
        prireRoPolicyContainer = root.findViewById(R.id.prireRoPolicyContainer)
        // These three fields come from ActivationPageFragment and must be set before buildForm
        // runs.
        button = root.findViewById(R.id.button)
        titleTextView = root.findViewById(R.id.titleTextView)
        descriptionTextView = root.findViewById(R.id.descriptionTextView)

        // Runs only after the lateinit views above are assigned, so any add... or set... callback
        // it triggers can reach formContainer, prireRoPolicyContainer and the button.
        presenter.buildForm()

        return root
    }

    override fun onStart() {
        super.onStart()
        // Attached on every start; setOnClickListener replaces any earlier listener, so repeated
        // starts do not stack handlers.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks are ignored while isButtonEnabled is false.
            if (isButtonEnabled) presenter.submit()
        }
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        val view = createPrireRoPolicyView(legalRequirements)
        prireRoPolicyContainer.addView(view)
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onFieldChanged()
    }

    /**
     * The created view holds an edit text tagged with the field id; finding it by that tag lets
     * the watcher attach before the view joins formContainer.
     */
    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        val view = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        val textInputField = view.findViewWithTag<TextInputEditText>(id)
        addTextInputListener(textInputField)
        formContainer.addView(view)
    }

    private fun addTextInputListener(inputField: TextInputEditText) {
        inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every character change notifies the presenter, without saying which field
                // changed.
                presenter.onFieldChanged()
            }
        })
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val view = createSpinnerInputField(id, values, label)
        formContainer.addView(view)
    }

    /**
     * Looks up the tagged view inside formContainer only. An edit text gives its text. A spinner
     * gives the identifier of the value at its selected position, taken from the adapter stored
     * under the same id; for example, position 2 gives values[2].identifier. A missing adapter, a
     * null identifier, or a view that is absent or of another type all give "".
     */
    override fun getValueFromViewWithTag(id: String): String {
        val view = formContainer.findViewWithTag<View>(id)
        return when (view) {
            is TextInputEditText -> view.text.toString()
            is Spinner -> activationSpinnerDataAdapters[id]?.values?.get(view.selectedItemPosition)?.identifier
                    ?: ""
            else -> ""
        }
    }

    /**
     * Does nothing when formContainer has no TextInputLayout with this tag.
     */
    open fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String) {
        val inputLayout = formContainer.findViewWithTag<TextInputLayout>(id)
        inputLayout?.let {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
        }
    }

    /**
     * Undoes showErrorOnTextInputFieldWithTag by turning the error off and blanking its message.
     */
    open fun clearErrorOnTextInputFieldWithId(id: String) {
        val inputLayout = formContainer.findViewWithTag<TextInputLayout>(id)
        inputLayout?.let {
            inputLayout.isErrorEnabled = false
            inputLayout.error = ""
        }
    }

    /**
     * The dialog is shown through childFragmentManager, so it belongs to this fragment rather than
     * its activity.
     */
    override fun showActivationError() = VectorizedSpec.showErrorDialog(childFragmentManager, 1601, "instantiation.activation_assistance", null, null)

    override fun showActivationSuccess(bundle: Bundle) {
        // Passes the bundle it was given through to the success destination.
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }
}
