package o

/** What the password-recovery screen tells its presenter. */
interface RecoverPasswordPresenter {
    fun onViewCreated()
    fun onEmailChanged(email: String)
    fun onButtonClicked()
}
