package o

/** What the email login's extra form tells its presenter. */
interface EmailActivationContract {
    interface Presenter {
        fun start()
        fun submit()
        fun onFormChanged()
    }
}
