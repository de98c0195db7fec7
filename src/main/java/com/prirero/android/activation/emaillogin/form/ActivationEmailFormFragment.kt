/*
 * Shows a form whose fields the presenter adds at runtime, and submits it through that presenter.
 * The presenter is built in onCreate from the fragment arguments and started once the layout is
 * inflated. It drives this view through addTextInputField, addSpinnerInputField and
 * getValueFromViewWithTag. Every text edit is reported back to the presenter, and a successful
 * activation navigates to the email success page.
 */
package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import com.grainger.nssm2020.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.models.ActivationInfo
import com.google.android.material.textfield.TextInputEditText
import o.EmailActivationContract
import o.EmailActivationPresenter
import o.EmailActivationView

class ActivationEmailFormFragment : ActivationPageFragment(), EmailActivationView {

    companion object {
        const val EMAIL_ACTIVATION_RESPONSE_ARG = "email_activation_response_arg"
        const val EMAIL_USER_ARG = "email_user_arg"
    }

    /**
     * Created in onCreate, so it already exists when onCreateView calls start on it.
     */
    private lateinit var presenter: EmailActivationContract.Presenter

    /**
     * Parent of every field added at runtime; getValueFromViewWithTag searches only inside it, so
     * a field must be added here to be readable.
     */
    private lateinit var formContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = EmailActivationPresenter.Form(arguments, this@ActivationEmailFormFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent. formContainer is assigned here, before presenter.start()
        // below, so any field the presenter adds during start has a container to go into.
        val view = inflater.inflate(R.layout.fragment_email_form_activation, null).apply {
            formContainer = findViewById(R.id.formContainer)

            with(this) {
                button = findViewById(R.id.button)
                titleTextView = findViewById(R.id.titleTextView)
                descriptionTextView = findViewById(R.id.descriptionTextView)
            }
        }

        presenter.start()

        return view
    }


    override fun onStart() {
        super.onStart()

        // Runs on each onStart; a view holds a single OnClickListener, so the previous one is
        // replaced rather than stacked.
        initListeners()
    }

    private fun initListeners() {
        with(button) {
            setOnClickListener {
                // Clicks made while the button is marked disabled are ignored instead of
                // submitted.
                if (isButtonEnabled) {
                    presenter.submit()
                }
            }
        }
    }

    override fun addTextInputField(
        fieldType: ActivationInfo.Field.FieldType,
        id: String,
        label: String,
        placeholder: String
    ) {
        val inputView = createTextInputFieldWithLabel(fieldType, id, label, placeholder)

        // The editable child is found by the same id used as its tag, which is also how
        // getValueFromViewWithTag reads it back later.
        addTextInputListener(inputView.findViewWithTag(id))

        formContainer.addView(inputView)
    }

    private fun addTextInputListener(inputView: TextInputEditText) {
        inputView.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Called on every change so the presenter can reassess the form after each
                // keystroke; the changed text itself is not passed along.
                presenter.onFormChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
    }


    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val spinnerView = createSpinnerInputField(id, values, label)
        formContainer.addView(spinnerView)
    }

    /**
     * Returns the current value of the view tagged tag: typed text for a text field, the selected
     * item's identifier for a spinner, and an empty string if no such view exists or it is another
     * type. If two views share a tag, the first match wins.
     */
    override fun getValueFromViewWithTag(tag: String): String {

        val formView: View? = formContainer.findViewWithTag(tag)

        return when (formView) {
            is TextInputEditText -> {
                formView.text.toString()
            }
            is Spinner -> {
                // The spinner's adapter is looked up by the same tag in
                // activationSpinnerDataAdapters; if none is registered, the result is an empty
                // string.
                val adapter = activationSpinnerDataAdapters[tag]
                adapter?.let {
                    val itemPosition = formView.selectedItemPosition
                    val selectedItem = it.values[itemPosition]
                    // For example, with selection 2 this returns values[2].identifier. A null item
                    // or null identifier falls through to the empty string through the elvis
                    // operator.
                    selectedItem?.identifier
                } ?: ""
            }
            else -> {
                ""
            }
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
}
