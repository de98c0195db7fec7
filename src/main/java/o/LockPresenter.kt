/*
 * Checks the code and its confirmation against the active event's minimum length and shows each
 * error on its own field. Only when no error is found does it save the code through
 * EventLockManager, then either confirms and hides the view or reports failure.
 */
package o

import com.prirero.android.lock.data.LockFieldType

/**
 * Sets the active event's lock: checks the code and its confirmation against the event's lock
 * settings and saves the code for the event.
 */
class LockPresenter(private val view: LockContract.Screen) : LockContract.Validator {

    private val translator = AppComponents.translator

    override fun onValidated(password: String, passwordConfirmation: String) {
        view.clearErrors()
        // Without lock properties the minimum is 0, so only emptiness and a mismatch are checked.
        val minLength = AppComponents.repository.activeEvent.eventLockProperties?.getMinLength() ?: 0
        var errorMessage = ""
        if (password.isEmpty()) {
            errorMessage = translator.translate("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, errorMessage)
        } else if (password.length < minLength) {
            errorMessage = translator.translate("event_lock.error.password_length", minLength)
            view.showError(LockFieldType.PASSWORD, errorMessage)
        }
        if (password != passwordConfirmation) {
            errorMessage = translator.translate("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, errorMessage)
        }
        // errorMessage keeps the last error's text, and any text stops the save. Example: "ab"
        // against a minimum of 4 with confirmation "abc" shows both the length error and the
        // mismatch error.
        if (errorMessage.isNotEmpty()) return

        if (EventLockManager.saveMatch(LockCode(password))) {
            view.showToastMessage(translator.translate("event_lock.message.code_saved"))
            view.hideView()
        } else {
            view.showToastMessage(translator.translate("general.operation_failed"))
        }
    }
}
