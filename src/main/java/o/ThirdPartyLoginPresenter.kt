/*
 * Builds a third-party login form from the activation type's form definition, then validates,
 * submits and reacts to the network result. start() must run first: it fills fields, which
 * onContinueClicked uses both to validate and to collect the submitted values. The continue button
 * stays disabled while policies are shown until onPolicyChecked sees them accepted. A successful
 * response with an account name saves the account, follows any redirect URL, and then either
 * installs the single invitation or shows the event list.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch

/**
 * The primary constructor is private; callers use the one-argument constructor, which pulls the
 * repository and branding manager from AppComponents.
 */
class ThirdPartyLoginPresenter private constructor(val view: ActivationThirdPartyLoginContract.View, private val repository: PrireRoRepository,
        brandingManager: BrandingManager)
    : ActivationPresenter(view, brandingManager), ActivationThirdPartyLoginContract.Presenter {

    /** Field name -> field info map.  */
    private val fields = HashMap<String, ActivationInfo.Field>()
    /**
     * Resolved once at construction; start and onContinueClicked both read its form, endpoint and
     * labels.
     */
    private val activationType: ActivationInfo.ActivationType = findActivationType(ActivationInfo.Type.ThirdPartyLogin.id)

    constructor(view: ActivationThirdPartyLoginContract.View) : this(view, AppComponents.repository, AppComponents.brandingManager)

    override fun start() {
        // List fields
        val form = activationType.form
        // The entries are sorted by their field values and rebuilt with toMap, which keeps that
        // order, so input fields are added to the view in that order; fields itself is a HashMap,
        // so later loops over it do not follow it.
        for (pair in form.toList().sortedBy { it.second }.toMap()) {
            val name = pair.key
            val field = pair.value
            fields[name] = field
            // Select fields become spinners with the field's values; every other type is passed,
            // parsed, to a text input.
            if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(name, field.values, field.label)
            } else {
                view.addTextInputField(ActivationInfo.Field.FieldType.fromString(field.type),
                        name, field.placeholder)
            }
        }

        // Must run before the legalRequirements() calls below.
        loadLegalRequirements()

        // When policies are shown, the button starts disabled. Only onPolicyChecked()
        // enables it again.
        if (legalRequirements().isNotEmpty()) {
            view.addPrireRoPolicies(legalRequirements())
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.hideProgressBar()

        // Each label falls back to a fixed translation key when the activation type leaves it
        // null.
        view.displayTitleText(translate(activationType.title ?: "activation.tpl_login_screen.title"))
        view.displayDescriptionText(translate(activationType.text ?: "activation.tpl_login_screen.text"))
        view.displayButtonText(translate(activationType.continueLabel ?: "instantiation.continue_button_title"))
    }

    override fun onContinueClicked() {
        // check fields validation
        var fieldsAreValid = true
        // Stops at the first blank mandatory field, so only that field shows an error per click.
        for ((name, field) in fields) {
            val value = view.getValueFromViewWithTag(name)
            if (!field.optional && value.isBlank()) {
                fieldsAreValid = false
                view.showErrorOnTextInputFieldWithTag(name, translate("activation.mandatory_field_error"))
                break
            }
        }

        if (!fieldsAreValid) return

        // Errors are cleared only once every mandatory field is filled, so a shown error stays
        // until a valid submit.
        fields.keys.forEach { view.clearErrorOnTextInputFieldWithId(it) }

        // prepare data
        val data = HashMap<String, String>()
        // Values are read again from the view, including blank optional fields, and sent as
        // name-to-value pairs.
        for ((name, _) in fields) {
            data[name] = view.getValueFromViewWithTag(name)
        }

        // perform activation
        val endpoint = activationType.endpoint
        // With a null or empty endpoint the click does nothing beyond the validation above.
        if (!endpoint.isNullOrEmpty()) {
            val activationContext = brandId()
            DataModels.activationDataModel()
                    .activateViaThirdPartyLogin(endpoint, activationContext, data)
                    .observe(view.getLifecycleOwner()) { result ->
                        when (result) {
                            is NetworkResult.Success -> {
                                trackEvent(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ok, null)
                                view.showButton()
                                view.hideProgressBar()

                                // parse invitation response
                                val invitationResponse = result.data as TplInvitationResponse
                                // An empty account name still tracks success and restores the
                                // button, but saves nothing and navigates nowhere.
                                if (invitationResponse.accountName.isNotEmpty()) {
                                    // Runs on the application-wide scope, so the save continues
                                    // independently of the view's lifecycle.
                                    AppComponents.scope.launch {
                                        // remember the third-party account
                                        val account = DBAccount(invitationResponse.accountName, DBAccount.Type.ThirdPartyClient, brandId(), endpoint, data)
                                        repository.saveAccount(account)

                                        // decide what to do: either show invitations or process the only one found
                                        val urlParams = invitationResponse.url ?: ""
                                        if (urlParams.isNotEmpty()) {
                                            // Only the part after the first "?" is passed on;
                                            // without a "?", substringAfter returns the whole URL.
                                            openRedirect(urlParams.substringAfter("?"))
                                        }

                                        // Exactly one invitation installs its actcode; null, zero
                                        // or several show the event list, and this happens whether
                                        // or not a redirect was opened.
                                        if (invitationResponse.invitations?.size == 1) {
                                            view.installEvent(invitationResponse.invitations!![0].actcode)
                                        } else {
                                            view.showEventListFragment(invitationResponse.accountName)
                                        }
                                    }
                                }
                            }
                            is NetworkResult.Error -> {
                                Logger.error("thirdParty activation failed with: ${result.exception}")
                                // A missing HTTP code is tracked as Ko without a code or dialog;
                                // 401 is tracked with 1704 and any other code with 1703, both
                                // showing the backend error dialog.
                                when (val httpCode = result.httpCode) {
                                    null -> trackEvent(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, null)
                                    401 -> { // Authentication failed
                                        trackEvent(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, 1704)
                                        view.showBackEndErrorDialog(httpCode, null)
                                    }
                                    else -> {
                                        trackEvent(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, 1703)
                                        view.showBackEndErrorDialog(httpCode, null)
                                    }
                                }
                                // Every error branch restores the button and hides the progress
                                // bar that Loading showed.
                                view.showButton()
                                view.hideProgressBar()
                            }
                            is NetworkResult.Loading -> {
                                Logger.log("loading thirdParty activation...")
                                view.hideButton()
                                view.showProgressBar()
                            }
                        }
                    }
        }
    }

    override fun onPolicyChecked() {
        // Called on each checkbox change, so the button follows the current acceptance state in
        // both directions.
        if (hasAcceptedPolicies()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
