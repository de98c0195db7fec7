package o

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper and utility methods for the ui lock
 */
object EventLockManager {
    private const val PREFS_SECURE = "event_lock_user_data_secure_preferences"
    private const val LOCK_FRAGMENT_TAG = "event_lock_fragment"

    /**
     * Both suspend checks below switch to this context before touching the database and
     * preferences.
     */
    private val lockContext: CoroutineContext = kotlinx.coroutines.Dispatchers.IO

    /**
     * Returns the [LockCode] saved in the secure preferences, returns null
     * when there is no [LockCode] saved or it can't be read
     *
     * @return the LockCode saved in the secure preferences - null when
     * no LockCode saved in the secure preferences
     */
    val readMatch: LockCode?
        get() {
            // Stays null on any failure, including no active event, since the exception is logged
            // rather than thrown.
            var optimalMatch: LockCode? = null

            try {
                val preferences = AppComponents.createPrefs(PREFS_SECURE)
                val eventKey = eventKey(AppComponents.repository.activeEvent)
                // A missing key falls back to the default string, so a parse failure also ends as
                // null.
                optimalMatch = ObjectMapperFactory.getMapper().readValue(preferences.getString(eventKey, ""), LockCode::class.java)
            } catch (e: Exception) {
                Logger.report(e)
            }

            return optimalMatch
        }

    /**
     * Shows the lock when a match is stored, or the screen to set it otherwise,
     * as long as the lock is enabled for the active event
     */
    @JvmStatic
    fun showLockIfNeeded(fragmentManager: FragmentManager) {
        // Runs on the app-wide scope, so the checks keep going even if the caller's screen goes
        // away.
        AppComponents.scope.launch {
            if (!isLockEnabledAsync()) {
                // the lock is not enabled, nothing to show
            } else if (hasStoredMatchAsync()) {
                showLockDialog(LockCommand.SHOW_LOCK, fragmentManager)
            } else {
                showLockDialog(LockCommand.SHOW_SET_LOCK, fragmentManager)
            }
        }
    }

    /**
     * Shows the dialog for the given command when the active event has the lock
     * enabled and the lock is not bypassed
     */
    fun showLockDialog(lockCommand: LockCommand, fragmentManager: FragmentManager) {
        val activeEvent = AppComponents.repository.activeEventOrNull
        var eventLockProperties: LockProperties? = null

        if (activeEvent != null) {
            eventLockProperties = activeEvent.eventLockProperties
        }

        // This checks the in-memory event again, and the bypass too, so a direct call still
        // respects both.
        if (eventLockProperties != null && eventLockProperties.isLockEnabled()) {
            if (!AppLock.get().isEnabled()) {
                when (lockCommand) {
                    LockCommand.SHOW_SET_LOCK -> showDialog(fragmentManager, SetLockFragment.newInstance())
                    LockCommand.SHOW_LOCK -> showDialog(fragmentManager, ShowLockFragment.newInstance())
                    else -> Logger.warn("Lock command unknown!")
                }
            }
        }
    }

    private fun showDialog(fragmentManager: FragmentManager, fragment: DialogFragment) {
        // The shared tag allows only one lock dialog at a time, whichever command opened it.
        if (fragmentManager.findFragmentByTag(LOCK_FRAGMENT_TAG) == null) {
            if (fragmentManager.findFragmentByTag(LOCK_FRAGMENT_TAG) == null) {
                // The keyboard is dismissed once the dialog is attached so it does not stay open over the lock.
                fragment.showNow(fragmentManager, LOCK_FRAGMENT_TAG)
                DeviceUtils.hideKeyboard(fragment.activity)
            }
        }
    }

    /**
     * Saves an [LockCode] in the secure preferences
     *
     * @param optimalMatch the optimal to save, cannot be null
     * @return true if the optimalMatch has been saved, false when saving failed
     */
    fun saveMatch(optimalMatch: LockCode): Boolean {
        try {
            val preferences = AppComponents.createPrefs(PREFS_SECURE)
            val json = ObjectMapperFactory.getMapper().writeValueAsString(optimalMatch)
            // apply() writes in the background, so true means the edit was queued, not yet on
            // disk. Saving again for the same event overwrites the earlier match.
            preferences.edit().putString(eventKey(AppComponents.repository.activeEvent), json).apply()
            return true
        } catch (e: Exception) {
            Logger.report(e)
        }

        return false
    }

    /**
     * Returns the key of the given event, made of its eid and pid
     */
    fun matchKey(event: PrireRoEvent): String {
        // Same string as eventKey; with eid "e1" and pid "p2" this gives "e1p2".
        return StringBuilder().append(event.eid).append(event.pid).toString()
    }

    /**
     * Returns true if the active event has the lock enabled in its lock properties
     *
     * @return true if the active event is locked
     */
    suspend fun isLockEnabledAsync(): Boolean {
        return withContext(lockContext) {
            val database = AppComponents.prireRoDB
            // A null active event gives false, not an exception.
            val activeEvent = database.withTransaction<PrireRoEvent?> {
                database.prireRoDao().getActiveEvent()
            }

            val eventLockProperties = activeEvent?.eventLockProperties
            eventLockProperties != null && eventLockProperties.isLockEnabled()
        }
    }

    /**
     * Returns true if an [LockCode] is saved for the active event,
     * false when there is no active event
     *
     * @return true if an [LockCode] has been saved
     */
    suspend fun hasStoredMatchAsync(): Boolean {
        return withContext(lockContext) {
            val database = AppComponents.prireRoDB
            val activeEvent = database.withTransaction<PrireRoEvent?> {
                database.prireRoDao().getActiveEvent()
            }

            if (activeEvent == null) {
                false
            } else {
                // Only the key's presence is checked, so readMatch can still return null when the
                // stored value can't be parsed.
                AppComponents.createPrefs(PREFS_SECURE).contains(eventKey(AppComponents.repository.activeEvent))
            }
        }
    }

    /**
     * Returns the key under which the match of the given event is stored
     */
    fun eventKey(event: PrireRoEvent): String {
        // No separator is added; eid "e1" and pid "p2" give "e1p2".
        return StringBuilder().append(event.eid).append(event.pid).toString()
    }
}
