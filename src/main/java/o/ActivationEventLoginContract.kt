package o

/** What the event login screen (the event's email and password) tells its presenter. */
interface ActivationEventLoginContract {
    interface Presenter {
        fun onViewCreated()
        fun onEmailChanged(emailInputValue: String)
        fun onPasswordChanged(passwordInputValue: String)
        fun onPolicyCheckBoxToggled()
        fun onLoginClicked()
        fun onReopenEventDeclined()
    }
}
