/*
 * Declares method contracts with no behaviour: four top-level methods, two of them taking a Long
 * time, plus nested View and Presenter interfaces that implementers must supply.
 */
package o

interface EventShowLockContract {

    fun IconCompatParcelizer()

    fun read()

    fun AudioAttributesCompatParcelizer(time: Long)

    fun write(time: Long)

    interface View {

        fun disableFingerprintAuth()

        fun showEventList()

        fun hideView()

        fun showFingerprintDialogOnResume(isTouch: Boolean)

        fun showError(errorText: String)

    }

    interface Presenter {

        fun setUpFingerprint()

        fun loadLeftAttempts()

        /**
         * Takes the password the user entered.
         */
        fun onPasswordEntered(password: String)

    }

}
