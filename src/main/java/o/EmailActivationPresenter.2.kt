package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import kotlin.comparisons.compareValues

class EmailActivationPresenter private constructor(
        private val bundle: Bundle?,
        private val view: EmailActivationView,
        brandingManager: BrandingManager) : BasePresenter(view, brandingManager), EmailActivationContract.Presenter {

    constructor(bundle: Bundle?, view: EmailActivationView): this(bundle, view, BrandingManagerFactory.create())

    private val activationType = activationTypeFor(ActivationInfo.Type.Standard.id)
    /**
     * The order here is irrelevant: it is only used for lookups by tag and for validation.
     */
    private val formFields = HashMap<String, ActivationInfo.Field>()
    private var temporaryToken = ""
    private var userEmail = ""

    override fun start() {
        // With no bundle or no response nothing is built, and the token and email stay empty.
        this.bundle?.apply {
            val response = getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
            response?.apply {
                //The parameters for this presenter are present so the normal flow will happen
                temporaryToken = token
                userEmail = getString("email_user_arg", "")

                // Sorted by the field objects alone, so ties keep the form's order; toMap() keeps
                // this order, which fixes the order fields are added to the view.
                val sortedPairList = form.toList().sortedWith(FieldOrderComparator()).toMap()

                sortedPairList.forEach({ (fieldName, fieldObject) ->
                    formFields[fieldName] = fieldObject
                    if (ActivationInfo.Field.FieldType.fromString(fieldObject.type) == ActivationInfo.Field.FieldType.Select)
                        view.addSpinnerInputField(fieldName, fieldObject.values, fieldObject.label)
                    else
                        view.addTextInputField(ActivationInfo.Field.FieldType.fromString(fieldObject.type),
                                fieldName, fieldObject.label, fieldObject.placeholder)
                })
                // Starts disabled; only onFormChanged turns it on, once every required field is
                // filled.
                view.disableButton()
                if (createAccount)
                    // A null title from the activation type falls back to the translation key.
                    view.displayTitleText(translate(activationType.emailFormCreateTitle
                        ?: "activation.email_login_screen.email_form_create"))
                else
                    view.displayTitleText(translate(activationType.emailFormUpdateTitle
                        ?: "activation.email_login_screen.email_form_update"))

                view.displayButtonText(translate("general.continue"))
            }
        }
    }

    override fun submit() {
        // An invalid form is ignored silently, with no message to the view.
        if (isFormValid()) {
            val namedFieldValues = HashMap<String, String>()

            for (fieldKey in formFields.keys) {
                namedFieldValues[fieldKey] = view.getValueFromViewWithTag(fieldKey)
            }

            val confirmationBundle = Bundle()
            confirmationBundle.putString("title",
                translate(activationType.confirmationTitle
                    ?: "activation.email_login_screen.confirmation_title"))
            confirmationBundle.putString("message",
                translate(activationType.confirmationText
                    ?: "activation.email_login_screen.confirmation_text"))
            confirmationBundle.putString("user_email", userEmail)
            confirmationBundle.putString("button_text",
                translate(activationType.confirmationOpenEmailButton
                    ?: "activation.email_login_screen.confirmation_open_email_button"))
            confirmationBundle.putString("question_text",
                translate(activationType.confirmationSecondaryText
                    ?: "activation.email_login_screen.confirmation_secondary_text"))
            confirmationBundle.putString("resend_text",
                translate(activationType.confirmationSecondaryButtonTitle
                    ?: "activation.email_login_screen.confirmation_secondary_button_title"))
            // Always false here, so the confirmation screen handles an email login rather than an
            // account activation.
            confirmationBundle.putBoolean("is_account_activation", false)
            confirmationBundle.putString("temporary_pin_token", temporaryToken)
            confirmationBundle.putSerializable("form_values_arg", namedFieldValues)

            view.showButton()
            view.showActivationSuccess(confirmationBundle)
        }
    }

    private fun isFormValid(): Boolean {
        formFields.forEach { (tag, field) ->
            val fieldValue = view.getValueFromViewWithTag(tag)
            // Whitespace-only text counts as empty; optional fields are never checked.
            if (!field.optional && fieldValue.isBlank())
                return false
        }
        return true
    }

    override fun onFormChanged() {
        if (isFormValid())
            view.enableButton()
        else
            view.disableButton()
    }

    /**
     * Compares only the Field values; names are ignored, and Field must be comparable.
     */
    class FieldOrderComparator : Comparator<Pair<String, ActivationInfo.Field>> {
        override fun compare(firstPair: Pair<String, ActivationInfo.Field>, secondPair: Pair<String, ActivationInfo.Field>)
                = compareValues(firstPair.second, secondPair.second)
    }
}
