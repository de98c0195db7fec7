package o

/** What the account login's password step tells its presenter. */
interface PasswordPresenter {
    fun onViewCreated()
    fun onButtonClicked()
    fun onTextChanged()
    fun onForgotPasswordClicked()
}
