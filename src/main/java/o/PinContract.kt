/*
 * Declares the PIN step of activation. PinView is what a presenter drives: PIN layout, resend
 * countdown, invalid-code feedback and the email app. PinInputListener receives the user's PIN,
 * resend, open-email and back actions.
 */
package o

interface PinContract {


 interface PinView : ActivationContract.View {
 fun showPinLayout()

 fun showResendText()

 fun clearPinFields(milisBeforeDelete: Long)

 fun startResendCountDown(singularWord: String?, delaySeconds: Int)

 fun hideResendText()

 fun openEmailApp()

 fun displayInvalidCodeText(invalidErrorMessage: String)

 fun showInvalidCodeLayout()

 fun displayQuestionText(questionText: String)

 fun displayOpenEmailText(openEmailText: String?)

 fun displayResendText(resendText: String?)
 }

 interface PinInputListener : BaseErrorView {
 fun onPinEntered(pinInputValue: CharSequence)
 fun onResendClicked()
 fun onOpenEmailClicked()
 fun onBackClicked()
 }

 fun bindGestures(gestures: ToggleableGestures)
}
