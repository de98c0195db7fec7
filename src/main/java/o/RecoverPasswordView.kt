package o

import android.os.Bundle

/** The password-recovery screen: the email the recovery mail goes to. */
interface RecoverPasswordView : ActivationContract.View {
    fun displayEmailInputHint(emailInputHint: String)
    fun getEmailInputValue(): String
    fun setEmailInputValue(email: String)
    fun showErrorOnEmailInputField(errorMessage: String)
    fun showRecoverSuccess(bundle: Bundle)
}
