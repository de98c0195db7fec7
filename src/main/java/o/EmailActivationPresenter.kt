package o

import android.os.Bundle
import android.util.Patterns

import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.activation.data.DsEmailActivationResponse

class EmailActivationPresenter private constructor(private val arguments: Bundle?, val screen: ActivationView.Screen, brandingManager: BrandingManager

) : ActivationPresenter(screen, brandingManager), ActivationView.EmailInputListener {

 constructor(arguments: Bundle?, screen: ActivationView.Screen) : this(arguments, screen, instance.brandingManager())

 /**
  * Assigned only in showScreen, and onSuccess reads it, so showScreen must run before a task
  * completes.
  */
 lateinit var activationType: ActivationInfo.ActivationType

private var accountActivation: Boolean = false

  override fun showScreen() {

 prepareScreen()

 if (!legalRequirements().isEmpty()) {
 screen.addPrireRoPolicies(legalRequirements())
 }

 // Must be set before activationType and any task result, because showError and
 // EmailActivationTask both branch on it.
 accountActivation = arguments?.getBoolean("is_account_activation") ?: false

 if (accountActivation) {
 activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)
 // Account login takes the hint and description unlocalized from the arguments, and either may be
 // null.
 screen.displayEmailInputHint(arguments?.getString("email_hint"))
 screen.displayEmailInputDescription(arguments?.getString("email_description"))
 } else {
 activationType = findActivationType(ActivationInfo.Type.Standard.id)
 // Labels from the activation type take priority, and the fixed keys are used only when it has
 // none.
 screen.displayEmailInputHint(localize(activationType.placeholder
 ?: "activation.email_login_screen.placeholder"))
 screen.displayEmailInputDescription(localize(activationType.hint
 ?: "activation.email_login_screen.hint"))
 }
 screen.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))

 screen.hideProgressBar()
 screen.showButton()
 // Stays disabled until updateButtonState sees a non-blank, valid address.
 screen.disableButton()
 }


 public override fun updateButtonState() {
 if (screen.getEmailInputValue().isNotBlank() &&
 isEmailValid()
 ) {
 screen.enableButton()
 } else {
 screen.disableButton()
 }
 }

 override fun onEmailTextChanged(emailInputValue: String) {
 updateButtonState()
 }

 override fun onSubmit() {

 //Check input for activation code
 val emailInputValue = screen.getEmailInputValue()
 // Clear stale errors before deciding which path the input takes.
 clearErrors()
 // Input without "@" is taken as an activation code, and its first three characters go as the
 // short code, e.g. "ABC123" sends "ABC". The email checks below are skipped.
 if (!emailInputValue.contains("@")) {
 instance
 .legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
 brandId(),
 emailInputValue.substring(0, 3),
 ActivationCodeCallback(this@EmailActivationPresenter, emailInputValue),
 "ActivationPagePresenter"
 )
 return
 }

 val isValid: Boolean
 val input = screen.getEmailInputValue()
 isValid = when {
 input.isBlank() -> {
 screen.showErrorOnTextInputField("This field cannot be empty")
 false
 }
 Patterns.EMAIL_ADDRESS.matcher(input).matches() -> {
 true
 }
 else -> {
 screen.showErrorOnTextInputField(localizeError("account.email.invalid"))
 false
 }
 }

 if (isValid) {
 screen.hideButton()
 screen.showProgressBar()
 // The button stays hidden while the request runs. Every success and error path shows it again and
 // hides the progress bar.
 EmailActivationPresenter.EmailActivationTask(this@EmailActivationPresenter)
 .execute(emailInputValue, executor())
 }
 }


 /**
  * A null exception shows no dialog but still tracks a failed login and restores the button.
  */
 fun showError(e: BackEndTask.BackEndException?) {

 if (e != null) {
 screen.showBackEndErrorDialog(e.errorCode, e.errorMessage)
 }
 if (accountActivation) {
 trackActivation(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, e?.errorCode)
 } else {
 trackActivation(ActivationInfo.Type.Standard, LoginProperty.State.Ko, e?.errorCode)
 }
 screen.showButton()
 screen.hideProgressBar()
 }


 class EmailActivationTask(private val presenter: EmailActivationPresenter) : ActivationTask() {

 public override fun onSuccess(result: Any?) {
 val response = result as DsEmailActivationResponse


 // Account login never shows the form. It always goes to the confirmation screen with the token.
 if (presenter.accountActivation) {

 val token = response.token

 presenter.trackActivation(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

 val args = newArgs()

 args.putString("title",
 presenter.localize(presenter.activationType.confirmationTitle
 ?: "activation.account_login_screen.confirmation_title"))
 args.putString("message",
 presenter.localize(presenter.activationType.confirmationText
 ?: "activation.account_login_screen.confirmation_text"))
 args.putString("user_email", presenter.screen.getEmailInputValue())
 args.putString("button_text",
 presenter.localize(presenter.activationType.confirmationOpenEmailButton
 ?: "activation.account_login_screen.confirmation_open_email_button"))
 args.putString("question_text",
 presenter.localize(presenter.activationType.confirmationSecondaryText
 ?: "activation.account_login_screen.confirmation_secondary_text"))
 args.putString("resend_text",
 presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle
 ?: "activation.account_login_screen.confirmation_secondary_button_title"))
 args.putBoolean("is_account_activation", true)

 args.putString("temporary_pin_token", token)
 // Passed empty because no form was filled in this flow.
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

 presenter.trackActivation(ActivationInfo.Type.Standard, LoginProperty.State.Ok, null)

 // If not empty => show the form
 if (response.form.size > 0) {
 // A non-empty form means extra fields are needed, so the whole response goes to the form screen.
 val email = presenter.screen.getEmailInputValue()

 val args = newArgs()
 args.putParcelable("email_activation_response_arg", response)
 args.putSerializable("email_user_arg", email)
 presenter.screen.showButton()
 presenter.screen.hideProgressBar()
 presenter.screen.showActivationForm(args)
 } else {
 val token = response.token

 val args = newArgs()

 args.putString("title",
 presenter.localize(presenter.activationType.confirmationTitle
 ?: "activation.email_login_screen.confirmation_title"))
 args.putString("message",
 presenter.localize(presenter.activationType.confirmationText
 ?: "activation.email_login_screen.confirmation_text"))
 args.putString("user_email", presenter.screen.getEmailInputValue())
 args.putString("button_text",
 presenter.localize(presenter.activationType.confirmationOpenEmailButton
 ?: "activation.email_login_screen.confirmation_open_email_button"))
 args.putString("question_text",
 presenter.localize(presenter.activationType.confirmationSecondaryText
 ?: "activation.email_login_screen.confirmation_secondary_text"))
 args.putString("resend_text",
 presenter.localize(presenter.activationType.confirmationSecondaryButtonTitle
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
  * Failures other than back-end ones get no dialog. showError(null) only tracks the failure and
  * resets the controls.
  */
 public override fun onError(t: Throwable) {
 super.onError(t)
 resetError(presenter)
 }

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

 fun newArgs(): Bundle {
 return Bundle()
 }

 fun resetError(presenter: EmailActivationPresenter) {
 presenter.showError(null)
 }
 }


}
