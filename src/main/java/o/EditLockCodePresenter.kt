/*
 * Validates a request to change an event's lock code and reports the result to the screen it was
 * given. On construction it notifies the screen if app lock is enabled and if the active event
 * uses a PIN lock. save runs every check in turn, sends each failure to its field, and stores the
 * new code through EventLockManager only when no check failed.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

class EditLockCodePresenter(private val strength: EventLockManager, private val listener: EditLockCodeContract.Screen) : EditLockCodeContract.Saver {

    private val includeRoot = AppLock.get()
    private val reader = AppComponents.translator

    init {

        if (includeRoot.isEnabled())
            listener.`MediaBrowserCompat$CustomActionResultReceiver`()

        // Update views if activeEvent has a lock
        val activeEvent = AppComponents.repository.activeEvent

        activeEvent.eventLockProperties?.let { lockProperties ->
            if (LockType.read(lockProperties.lockType) === LockType.PIN) {
                listener.getLifecycle()
            }
        }
    }

    override fun save(oldPassword: String, password: String, confirmPassword: String) {
        // Validate all input fields
        var errorMessage = ""

        val activeEvent = AppComponents.repository.activeEvent
        // Requires the active event to have lock properties; with none, the !! throws before any
        // check runs.
        val lockProperties = activeEvent.eventLockProperties!!

        // Get required params to validate
        val code = EventLockManager.readMatch?.lockPassword
        val minLength = lockProperties.minLength

        // Runs before any check, so it comes before every error this call reports.
        listener.`MediaBrowserCompat$ItemReceiver`()

        //Old Password Code
        if (code != oldPassword) {
            errorMessage = reader.translate("event_lock.error.old_password_wrong")
            listener.RemoteActionCompatParcelizer(LockFieldType.OLD_PASSWORD, errorMessage)
        }
        //new password empty
        if (password.isEmpty()) {
            errorMessage = reader.translate("event_lock.error.password_empty")
            listener.RemoteActionCompatParcelizer(LockFieldType.PASSWORD, errorMessage)
        }
        // passwords not same
        if (password != confirmPassword) {
            errorMessage = reader.translate("event_lock.error.password_different")
            listener.RemoteActionCompatParcelizer(LockFieldType.CONFIRM_PASSWORD, errorMessage)
        }
        //password too short
        if (password.length < minLength) {
            errorMessage = reader.translate("event_lock.error.password_length", minLength)
            listener.RemoteActionCompatParcelizer(LockFieldType.PASSWORD, errorMessage)
        }
        //same old password
        if (password == oldPassword) {
            errorMessage = reader.translate("event_lock.error.same_old_password")
            listener.RemoteActionCompatParcelizer(LockFieldType.PASSWORD, errorMessage)
        }

        // Every failing check sets errorMessage, so the code takes a still-empty message to mean
        // no check fired; it holds only the last failure's text.
        if (errorMessage.isEmpty()) {
            // Validate entered code
            if (EventLockManager.saveMatch(LockCode(password))) {
                listener.AudioAttributesImplBaseParcelizer()
                listener.RemoteActionCompatParcelizer(reader.translate("event_lock.message.code_saved"))

            } else {
                // Unlike the other messages, this failure text is a fixed literal and does not go
                // through the translator.
                listener.RemoteActionCompatParcelizer("ERROR!")
            }
        }
    }
}
