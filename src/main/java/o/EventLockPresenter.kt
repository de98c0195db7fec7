/*
 * Presenter for the password lock on one event, backed by the lock data in
 * EventLockManager.readMatch. The attempt count is kept in default shared preferences under
 * "eventLeftAttempts", with -1 meaning no count is stored. loadLeftAttempts must run before
 * passwords arrive. With a maximum of 3, it loads 3. Two wrong entries store and show 2, then 1. A
 * third wrong entry reaches 0, resets the key to -1, deletes the event and shows the event list. A
 * correct entry also resets the key to -1.
 */
package o

import kotlinx.coroutines.launch

import android.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider as getItemDecorationAt
import o.AppLockState as BigDecimalParser

class EventLockPresenter(
    private val eventLockManager: EventLockManager,
    private val prireRoEvent: PrireRoEvent,
    private val showLockView: EventShowLockContract.View
) : EventShowLockContract.Presenter {

    init {
        BigDecimalParser.holder.get()
    }

    /**
     * Construction throws if the event has no lock properties, so this presenter only works for
     * locked events.
     */
    private val eventLockProperties: LockProperties = prireRoEvent.eventLockProperties!!
    /**
     * Stays 0 until loadLeftAttempts() loads it. A wrong password
     * before that drops it to -1 and clears the event at once.
     */
    private var leftAttempts: Int = 0

    override fun setUpFingerprint() {
        val lockData = EventLockManager.readMatch
        // The fingerprint dialog is offered only when the event allows fingerprints and stored
        // lock data exists. Otherwise fingerprint auth is disabled.
        if (eventLockProperties.isFingerprintAllowed() && lockData != null) {
            showLockView.showFingerprintDialogOnResume(lockData.useFingerprint)
        } else {
            showLockView.disableFingerprintAuth()
        }
    }

    override fun onPasswordEntered(password: String) {
        // If no lock data is stored, the entry is ignored and the attempt count does not change.
        val lockData = EventLockManager.readMatch ?: return
        if (lockData.lockPassword == password) {
            EventLockManager.readMatch?.let {
                // A correct password turns the fingerprint flag off and saves the lock data again
                // before the view is hidden.
                it.useFingerprint = false
                EventLockManager.saveMatch(it)
            }
            PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putInt("eventLeftAttempts", -1)
                .apply()
            showLockView.hideView()
        } else {
            leftAttempts--
            PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                .putInt("eventLeftAttempts", leftAttempts)
                .apply()
            // Both 0 and negative counts end the attempts, so a count that was never loaded also
            // locks out at once.
            if (leftAttempts <= 0) {
                PreferenceManager.getDefaultSharedPreferences(App.instance).edit()
                    .putInt("eventLeftAttempts", -1)
                    .apply()
                // Out of attempts: drop the stored lock data for the event and return to the event list
                AppComponents.scope.launch {
                    eventLockManager.run {
                        AppComponents.createPrefs("event_lock_user_data_secure_preferences").edit()
                            .remove(EventLockManager.eventKey(prireRoEvent)).apply()
                        // The secure preference entry and the database row are removed inside the
                        // coroutine, before the view is switched.
                        AppComponents.prireRoDB.prireRoDao().deleteEvent(prireRoEvent)
                    }
                    showLockView.showEventList()
                }
            } else {
                showLockView.showError(
                    AppComponents.translator.translate(
                        "event_lock.error.password_wrong",
                        leftAttempts
                    )
                )
            }
        }
    }

    override fun loadLeftAttempts() {
        // A stored -1, or no stored value, falls back to the event's maximum number of failed
        // attempts.
        leftAttempts = if (PreferenceManager.getDefaultSharedPreferences(App.instance)
            .getInt("eventLeftAttempts", -1) == -1) {
            eventLockProperties.getMaxFailedAttempts()
        } else {
            PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getInt("eventLeftAttempts", -1)
        }
    }

    class write(
        @JvmField var AudioAttributesCompatParcelizer: String?,
        @JvmField var write: String?,
        @JvmField var read: String?,
        @JvmField var IconCompatParcelizer: String?,
        @JvmField var AudioAttributesImplApi21Parcelizer: String?,
        @JvmField var AudioAttributesImplBaseParcelizer: String?,
        @JvmField var RemoteActionCompatParcelizer: getItemDecorationAt?
    ) {
        private constructor() : this(null, null, null, null, null, null, null)
    }
}
