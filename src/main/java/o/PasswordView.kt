package o

/** The account login's password step: the password field, its error, and the forgot-password link. */
interface PasswordView : ActivationContract.View {
    fun getPasswordInputValue(): String
    fun displayPasswordInputHint(passwordInputHint: String)
    fun showErrorOnPasswordInputField(errorMessage: String)
    fun displayForgotPasswordText(forgotPasswordText: String)
    fun hideForgotPasswordText()
    fun showForgotPasswordText()
    fun showRecoverPasswordFragment(email: String)
}
