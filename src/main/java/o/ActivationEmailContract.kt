package o

/** What the email login's confirmation and PIN screen tells its presenter. */
interface ActivationEmailContract {
    interface Presenter {
        fun start()
        fun loadData()
        fun onOpenEmailClicked()
        fun onResendClicked()
        fun onDigitsComplete(digits: CharSequence)
        fun onCountdownFinished()
    }
}
