/*
 * Sets out how the app lock screen and its presenter work together. The presenter receives
 * lifecycle calls and user input (a password, a fingerprint failure, a forgot-password request).
 * It drives the screen only through View, whose text methods take strings that are already
 * translated.
 */
package o

import com.prirero.android.PrireRoActivity

/**
 * The app lock screen and its presenter: unlock with the code or a fingerprint, or ask for a
 * reset by email.
 */
interface ShowLockContract {

    /**
     * The view passes the activity back through this callback, and that activity may be null.
     */
    fun interface DismissCallback {
        fun onDismissed(activity: PrireRoActivity?)
    }

    interface View {
        fun dismiss(callback: DismissCallback)
        fun showError(errorMessage: String)
        fun clearError()
        /**
         * The flag says whether the fingerprint dialog opens by itself on resume.
         */
        fun showFingerprintDialogOnResume(showDialogOnResume: Boolean)
        fun disableFingerprintAuth()
        fun disableRecoverPassword()
        fun showToastMessage(message: String)
        fun showAlertText(text: String)
        fun showForgotPasswordText(text: String)
        fun showFingerprintText(text: String)
        fun showPasswordHint(text: String)
        fun showEditCodeText(text: String)
        fun hidePasswordField()
        fun disableTouchListener()
        fun setToolbarMenuResetMode()
    }

    interface Presenter {
        fun onViewCreated()
        fun onStart()
        fun onResume()
        fun onPasswordEntered(password: String)
        fun onFingerprintError()
        /**
         * In ShowLockPresenter, true ends in the recovery alert and false in a toast only.
         */
        fun onForgotPasswordRequested(showRecovery: Boolean)
    }
}
