/*
 * Drives the public login form. buildForm fills the view with input fields in Field order, adds
 * legal policies and texts, and starts with the button disabled. Edits and resets re-check the
 * form and enable the button only when every required field is non-blank and the policies are
 * accepted. submit reads each field's text by key, sends it to the activation data model and
 * observes the result with one shared handler. buildForm must run before submit, since it fills
 * the fields map that submit and validation read.
 */
package o

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.ActivationInfo.Field
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlin.comparisons.compareValues
import o.PublicLoginContract.write as PublicLoginView

class PublicLoginPresenter(val view: PublicLoginView, brandingManager: BrandingManager) :
    ActivationPresenter(view, brandingManager),
    FormPresenter {

    constructor(view: PublicLoginView) : this(view, AppComponents.brandingManager)

    private val activationType =
        findActivationType(ActivationInfo.Type.PublicLogin.id)

    /**
     * Keyed by form field key. It is filled by buildForm and read by submit and isFormValid; until
     * buildForm runs it is empty and validation passes trivially.
     */
    private var fields: HashMap<String, Field> = hashMapOf()

    /**
     * Built on the first submit and reused as the observer for every later submit's LiveData. Each
     * value pairs the sent params with one network result.
     */
    private val resultHandler = lazy {
        Observer<Pair<Map<String, String>, NetworkResult<DsPublicLoginExtraResponse>>> { (params, result) ->

            when (result) {

                is NetworkResult.Success -> {

                    trackEvent(
                        ActivationInfo.Type.PublicLogin,
                        LoginProperty.State.Ok,
                        null
                    )

                    // Takes the query part after the last '?': a url ending in "path?a=1&b=2"
                    // yields "a=1&b=2". A url without '?', or an empty url, gives an empty string.
                    val paramsValue = if (result.data.url.isNotEmpty()) {
                        result.data.url.substringAfterLast("?", "")
                    } else {
                        ""
                    }

                    // A non-empty query is passed on as a redirect; otherwise the user gets an
                    // email confirmation screen.
                    if (paramsValue.isNotEmpty()) {
                        openRedirect(paramsValue)
                    } else {

                        val email = params["email"] ?: ""

                        val hashMap = Bundle().apply {
                            putString(
                                "title",
                                translate("activation.public_login_screen.confirmation_title")
                            )
                            putString(
                                "message",
                                translate("activation.public_login_screen.confirmation_text")
                            )
                            putString(
                                "user_email",
                                email
                            )
                            putString(
                                "button_text",
                                translate("activation.public_login_screen.confirmation_open_email_button")
                            )
                            putString(
                                "question_text",
                                translate("activation.public_login_screen.confirmation_secondary_text")
                            )
                            putString(
                                "resend_text",
                                translate("activation.public_login_screen.confirmation_secondary_button_title")
                            )
                            putBoolean("is_public_activation", true)
                            // The cast holds because submit always builds params as a HashMap,
                            // which is Serializable.
                            putSerializable("public_login_params", params as HashMap<String, String>)
                        }
                        view.showActivationSuccess(hashMap)
                    }
                }
                is NetworkResult.Error -> {
                    Logger.report(result.exception)
                    trackEvent(
                        ActivationInfo.Type.PublicLogin,
                        LoginProperty.State.Ko,
                        null
                    )
                    view.showActivationError()
                }
                is NetworkResult.Loading -> Logger.log("activating via public login...")
            }
        }
    }

    override fun buildForm() {
        // toMap keeps the sorted order, so the view adds inputs in comparator order. The fields
        // HashMap itself does not keep that order.
        activationType.form.toList()
            .sortedWith(FieldComparator<Pair<String, Field>>())
            .toMap()
            .forEach {
                fields[it.key] = it.value

                // Select fields become spinners with their value list; every other type becomes a
                // text input given the parsed type.
                when (Field.FieldType.fromString(it.value.type)) {
                    Field.FieldType.Select -> {
                        view.addSpinnerInputField(
                            it.key,
                            it.value.values,
                            it.value.label
                        )
                    }

                    else -> {
                        view.addTextInputField(
                            Field.FieldType.fromString(it.value.type),
                            it.key,
                            it.value.label,
                            it.value.placeholder
                        )
                    }
                }
            }

        // Requirements are loaded before being read, so policies are shown only when some exist.
        loadLegalRequirements()

        if (legalRequirements().isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements())
        }

        // Stays disabled until onFieldChanged or onFieldsReset finds the form valid and the
        // policies accepted.
        view.disableButton()

        view.displayTitleText(
            translate(activationType.title ?: "activation.public_login_screen.title")
        )
        view.displayDescriptionText(
            translate(activationType.text ?: "activation.public_login_screen.text")
        )
        view.displayButtonText(translate("general.continue"))
    }

    override fun submit() {
        // Only the presence of required fields is checked here, not policy acceptance.
        if (!isFormValid(this)) return

        val params = hashMapOf<String, String>()

        fields.forEach {
            val value = view.getValueFromViewWithTag(it.key)
            params[it.key] = value
        }

        // With no endpoint configured, nothing is sent and no result is observed.
        activationType.endpoint?.let {
            val branding = brandId()
            // Each result is paired with params so the handler can read the submitted email.
            val eventfulLiveData = Transformations.map(
                DataModels
                    .activationDataModel()
                    .activateViaPublicLogin(it, branding, params)
            ) { networkResult -> params to networkResult }

            // The observation is bound to the view's lifecycle, so results stop arriving once that
            // owner is destroyed.
            eventfulLiveData.observe(view.getLifecycleOwner(), resultHandler.value)
        }
    }

    override fun onFieldChanged() {
        updateButtonState()
    }

    override fun onFieldsReset() {
        updateButtonState()
    }

    private fun updateButtonState() {
        if (isFormValid(this) && hasAcceptedPolicies()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    private fun isFormValid(presenter: PublicLoginPresenter): Boolean {
        for ((key, value) in presenter.fields) {
            val input = presenter.view.getValueFromViewWithTag(key)
            // Optional fields may be blank, and a required field holding only whitespace fails.
            if (!value.optional && input.isBlank()) {
                return false
            }
        }
        return true
    }

    class FieldComparator<T> : Comparator<Pair<String, Field>> {
        override fun compare(
            o1: Pair<String, Field>,
            o2: Pair<String, Field>
        ): Int {
            // Only the Field values decide the order; the keys play no part.
            return compareValues(
                o1.second,
                o2.second
            )
        }
    }
}
