/*
 * Drives the email step of activation and, through Form, the optional follow-up form the server
 * can return. showScreen fills the screen and leaves the button disabled until updateButtonState
 * allows it. On submit, input without "@" is looked up as a brand short code; otherwise the email
 * is validated and EmailActivationTask runs. That task's success handler picks one of three
 * outcomes: an account-login confirmation, the Form screen, or a standard confirmation, each
 * handed to the screen as a Bundle of string keys. Form rebuilds its fields from that Bundle and,
 * once every required field is filled, builds the same confirmation Bundle with the entered
 * values.
 */
package o

import android.os.Bundle
import android.util.Patterns

import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.activation.data.DsEmailActivationResponse
import kotlin.comparisons.compareValues

/**
 * The private constructor takes the BrandingManager directly; the public secondary constructor
 * fills it in from AppComponents.brandingManager.
 */
class EmailActivationPresenter private constructor(private val arguments: Bundle?, val screen: ActivationView.Screen, brandingManager: BrandingManager

) : ActivationPresenter(screen, brandingManager), ActivationView.EmailInputListener {

 constructor(arguments: Bundle?, screen: ActivationView.Screen) : this(arguments, screen, AppComponents.brandingManager)

 /**
  * Set in showScreen from the account-activation flag. onSubmit and the task's success handler
  * read it, so showScreen must run first or they throw UninitializedPropertyAccessException.
  */
 lateinit var activationType: ActivationInfo.ActivationType

/**
 * Read by EmailActivationTask to pick the account-login branch and by showError to choose the
 * tracked type. It stays false when arguments are null or lack the key.
 */
private var accountActivation: Boolean = false

  override fun showScreen() {

 // Policies are loaded before they are read, and the screen only receives them when the list is
 // non-empty.
 loadLegalRequirements()

 if (!legalRequirements().isEmpty()) {
 screen.addPrireRoPolicies(legalRequirements())
 }

 accountActivation = arguments?.getBoolean("is_account_activation") ?: false

 // Account activation takes the hint and description straight from the arguments, which may be
 // null. The standard flow translates the activation type's own keys and falls back to fixed
 // translation keys when those are null.
 if (accountActivation) {
 activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)
 screen.displayEmailInputHint(arguments?.getString("email_hint"))
 screen.displayEmailInputDescription(arguments?.getString("email_description"))
 } else {
 activationType = findActivationType(ActivationInfo.Type.Standard.id)
 screen.displayEmailInputHint(translate(activationType.placeholder
 ?: "activation.email_login_screen.placeholder"))
 screen.displayEmailInputDescription(translate(activationType.hint
 ?: "activation.email_login_screen.hint"))
 }
 screen.displayButtonText(translate(activationType.continueLabel ?: "instantiation.continue_button_title"))

 // The button starts visible but disabled, and updateButtonState enables it later.
 screen.hideProgressBar()
 screen.showButton()
 screen.disableButton()
 }


 /**
  * Enabled only when the input has a non-whitespace character and policies are accepted. For
  * example, "  " with policies accepted stays disabled.
  */
 public override fun updateButtonState() {
 if (screen.getEmailInputValue().isNotBlank() &&
 hasAcceptedPolicies()
 ) {
 screen.enableButton()
 } else {
 screen.disableButton()
 }
 }

 /**
  * The passed value is not used; updateButtonState rereads the input from the screen.
  */
 override fun onEmailTextChanged(emailInputValue: String) {
 updateButtonState()
 }

 override fun onSubmit() {

 //Check input for activation code
 val emailInputValue = screen.getEmailInputValue()
 // Clears any earlier error before the input is checked again.
 screen.showErrorOnTextInputField("")
 // Any input without "@", an empty one included, is treated as an activation code. Its first three
 // characters, e.g. "XYZ" from "XYZ789", are sent as the short code, ActivationCodeCallback
 // handles the result, and the email checks below are skipped.
 if (!emailInputValue.contains("@")) {
 AppComponents
 .legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
 brandId(),
 emailInputValue.take(3),
 ActivationCodeCallback(this@EmailActivationPresenter, emailInputValue),
 "ActivationPagePresenter"
 )
 return
 }

 val isValid: Boolean
 val input = screen.getEmailInputValue()
 // Input containing "@" must also match Android's EMAIL_ADDRESS pattern. "a@b" has no dot in its
 // domain, so it fails and shows the translated invalid-email message.
 isValid = when {
 input.isBlank() -> {
 screen.showErrorOnTextInputField("This field cannot be empty")
 false
 }
 Patterns.EMAIL_ADDRESS.matcher(input).matches() -> {
 true
 }
 else -> {
 screen.showErrorOnTextInputField(translate("account.email.invalid"))
 false
 }
 }

 if (isValid) {
 // The button is swapped for the progress bar while the request runs; showError or the success
 // handler swaps them back.
 screen.hideButton()
 screen.showProgressBar()
 // Runs with the email and the page index of the current activation type.
 EmailActivationPresenter.EmailActivationTask(this@EmailActivationPresenter)
 .execute(emailInputValue, pageIndex(activationType.type))
 }
 }


 /**
  * A null exception skips the dialog but still tracks a Ko event with a null code and restores the
  * button. Generic failures and back-end errors therefore end in the same screen state.
  */
 fun showError(e: BackEndTask.BackEndException?) {

 if (e != null) {
 screen.showBackEndErrorDialog(e.code, e.message)
 }
 if (accountActivation) {
 trackEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, e?.code)
 } else {
 trackEvent(ActivationInfo.Type.Standard, LoginProperty.State.Ko, e?.code)
 }
 screen.showButton()
 screen.hideProgressBar()
 }


 /**
  * Keeps the presenter so callbacks can read its flag, activation type and screen. This nested
  * class extends the top-level o.EmailActivationTask of the same simple name.
  */
 class EmailActivationTask(private val presenter: EmailActivationPresenter) : o.EmailActivationTask() {

 public override fun onSuccess(result: DsEmailActivationResponse) {
 val response = result as DsEmailActivationResponse


 // Account activation always goes to the confirmation screen with account-login texts, whatever
 // form the response carries.
 if (presenter.accountActivation) {

 val token = response.token

 presenter.trackEvent(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

 val args = newArgs()

 args.putString("title",
 presenter.translate(presenter.activationType.confirmationTitle
 ?: "activation.account_login_screen.confirmation_title"))
 args.putString("message",
 presenter.translate(presenter.activationType.confirmationText
 ?: "activation.account_login_screen.confirmation_text"))
 args.putString("user_email", presenter.screen.getEmailInputValue())
 args.putString("button_text",
 presenter.translate(presenter.activationType.confirmationOpenEmailButton
 ?: "activation.account_login_screen.confirmation_open_email_button"))
 args.putString("question_text",
 presenter.translate(presenter.activationType.confirmationSecondaryText
 ?: "activation.account_login_screen.confirmation_secondary_text"))
 args.putString("resend_text",
 presenter.translate(presenter.activationType.confirmationSecondaryButtonTitle
 ?: "activation.account_login_screen.confirmation_secondary_button_title"))
 args.putBoolean("is_account_activation", true)

 // The response token and an empty value map travel with the confirmation, so later steps get the
 // same keys as after the Form screen.
 args.putString("temporary_pin_token", token)
 args.putSerializable(
 "form_values_arg",
 HashMap<String, String>())

 presenter.screen.showButton()
 presenter.screen.hideProgressBar()
 presenter.screen.showActivationSuccess(args)

 return
 }

 // Otherwise, this is the standard activation flow, which either
 // shows a form, or just a confirmation message

 presenter.trackEvent(ActivationInfo.Type.Standard, LoginProperty.State.Ok, null)

 // If not empty => show the form
 if (response.form.size > 0) {
 val email = presenter.screen.getEmailInputValue()

 val args = newArgs()
 // The whole response goes to the Form screen, which reads the fields and token from it under this
 // key. The email, under email_user_arg, is read back by Form as the confirmation's user_email.
 args.putParcelable("email_activation_response_arg", response)
 args.putSerializable("email_user_arg", email)
 presenter.screen.showButton()
 presenter.screen.hideProgressBar()
 presenter.screen.showActivationForm(args)
 } else {
 // With no form fields, the standard flow builds the same confirmation Bundle as Form.submit, but
 // with an empty value map.
 val token = response.token

 val args = newArgs()

 args.putString("title",
 presenter.translate(presenter.activationType.confirmationTitle
 ?: "activation.email_login_screen.confirmation_title"))
 args.putString("message",
 presenter.translate(presenter.activationType.confirmationText
 ?: "activation.email_login_screen.confirmation_text"))
 args.putString("user_email", presenter.screen.getEmailInputValue())
 args.putString("button_text",
 presenter.translate(presenter.activationType.confirmationOpenEmailButton
 ?: "activation.email_login_screen.confirmation_open_email_button"))
 args.putString("question_text",
 presenter.translate(presenter.activationType.confirmationSecondaryText
 ?: "activation.email_login_screen.confirmation_secondary_text"))
 args.putString("resend_text",
 presenter.translate(presenter.activationType.confirmationSecondaryButtonTitle
 ?: "activation.email_login_screen.confirmation_secondary_button_title"))
 args.putBoolean("is_account_activation", false)

 args.putString("temporary_pin_token", token)
 args.putSerializable(
 "form_values_arg",
 HashMap<String, String>())


 presenter.screen.showButton()
 presenter.screen.hideProgressBar()
 presenter.screen.showActivationSuccess(args)
 }
 }

 /**
  * Non-back-end failures reset the screen through showError(null), so no dialog is shown.
  */
 public override fun onError(t: Throwable) {
 super.onError(t)
 resetError(presenter)
 }

 /**
  * Back-end failures pass the exception on, so its code and message reach the dialog and the
  * tracked event.
  */
 override fun onBackEndException(exception: BackEndTask.BackEndException) {
 super.onBackEndException(exception)
 presenter.showError(exception)
 }
 }


 // Hands back the value it was created with, whatever is requested
 class ConstantValue(private val value: Any?) : ValueProvider {

 private constructor() : this(null)

 override fun provide(request: ValueRequest): Any? = value
 }


 companion object {

 /**
  * Each call returns a new Bundle, so no two navigations share arguments.
  */
 fun newArgs(): Bundle {
 return Bundle()
 }

 fun resetError(presenter: EmailActivationPresenter) {
 presenter.showError(null)
 }
 }

    /**
     * The extra form the server asks for after the email: its fields, then the confirmation.
     */
    class Form private constructor(
            private val bundle: Bundle?,
            private val view: EmailActivationView,
            brandingManager: BrandingManager) : ActivationPresenter(view, brandingManager), EmailActivationContract.Presenter {

        constructor(bundle: Bundle?, view: EmailActivationView): this(bundle, view, AppComponents.brandingManager)

        /**
         * Form always uses the Standard activation type, so its texts and fallback keys are those
         * of the email-login flow.
         */
        private val activationType = findActivationType(ActivationInfo.Type.Standard.id)
        /**
         * Field definitions keyed by field name, which is also the tag of each input view; submit
         * and isFormValid read values by these tags.
         */
        private val formFields = HashMap<String, ActivationInfo.Field>()
        /**
         * Both stay empty when start finds no response in the bundle.
         */
        private var temporaryToken = ""
        private var userEmail = ""

        override fun start() {
            // With a null bundle or no response under the key, no fields are added and the screen
            // is left unchanged.
            this.bundle?.apply {
                val response = getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
                response?.apply {
                    //The parameters for this presenter are present so the normal flow will happen
                    temporaryToken = token
                    userEmail = getString("email_user_arg", "")

                    // Fields are ordered by their Field values and added to the view during this
                    // ordered walk. The on-screen order therefore does not depend on formFields,
                    // which is a HashMap.
                    val sortedPairList = form.toList().sortedWith(FieldOrderComparator()).toMap()

                    sortedPairList.forEach({ (fieldName, fieldObject) ->
                        formFields[fieldName] = fieldObject
                        // Select fields become spinners with their allowed values; every other
                        // type becomes a text field of that type.
                        if (ActivationInfo.Field.FieldType.fromString(fieldObject.type) == ActivationInfo.Field.FieldType.Select)
                            view.addSpinnerInputField(fieldName, fieldObject.values, fieldObject.label)
                        else
                            view.addTextInputField(ActivationInfo.Field.FieldType.fromString(fieldObject.type),
                                    fieldName, fieldObject.label, fieldObject.placeholder)
                    })
                    // The button stays disabled until onFormChanged finds every required field
                    // filled.
                    view.disableButton()
                    // The response's createAccount flag chooses between the create and update
                    // titles.
                    if (createAccount)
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
            // Does nothing while a required field is blank.
            if (isFormValid()) {
                val namedFieldValues = HashMap<String, String>()

                // Every field, optional ones included, is collected by its tag, so blank optional
                // values are sent as read.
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
                confirmationBundle.putBoolean("is_account_activation", false)
                confirmationBundle.putString("temporary_pin_token", temporaryToken)
                // Unlike the confirmation built straight from the task, this map holds the values
                // the user entered.
                confirmationBundle.putSerializable("form_values_arg", namedFieldValues)

                view.showButton()
                view.showActivationSuccess(confirmationBundle)
            }
        }

        /**
         * Returns false at the first non-optional field whose value is blank; with no fields it
         * returns true. The return inside forEach leaves the whole function, since forEach is
         * inline.
         */
        private fun isFormValid(): Boolean {
            formFields.forEach { (tag, field) ->
                val fieldValue = view.getValueFromViewWithTag(tag)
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
         * Orders pairs by compareValues on their Field values alone, relying on Field's own
         * comparison; the names are ignored.
         */
        class FieldOrderComparator : Comparator<Pair<String, ActivationInfo.Field>> {
            override fun compare(firstPair: Pair<String, ActivationInfo.Field>, secondPair: Pair<String, ActivationInfo.Field>)
                    = compareValues(firstPair.second, secondPair.second)
        }
    }
}
