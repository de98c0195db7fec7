/*
 * Handles a push that carries an app script for an event. If the app is in the foreground and that
 * event is already active, the script runs at once. Otherwise the script is saved as JSON under
 * the event's appEIDPID key, and a high-priority notification is shown. A callback registered with
 * the event selector then runs the saved script and cancels that notification once the event
 * becomes active.
 */
package o

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.room.RoomDatabase
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import java.util.Arrays
import kotlinx.coroutines.launch

/**
 * Handles live app script pushes
 */
class LiveAppScriptNotification(notificationContent: LiveAppScriptContent)
    : NotificationBase<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    override fun execute() {
        val gcmData = notificationContent
        val notificationHelper = NotificationHelper.Holder.getInstance()
        // Both null checks return early with only a log entry, so a partial push shows nothing and
        // stores nothing.
        if (gcmData.data == null) {
            Logger.error("Got app scripts push without the data: $gcmData")
            return
        }

        val eid = gcmData.eventId
        val pid = gcmData.personId
        val inactiveMessageText = gcmData.data.nonActiveEventMessage
        val appScriptInfo = gcmData.data.appScriptInfo
        if (eid == null || pid == null || appScriptInfo == null || inactiveMessageText == null) {
            Logger.error("Malformed push app scripts data: $gcmData")
            return
        }

        // Everything below runs in a coroutine. Errors thrown inside, such as the missing-event
        // exception, go to errorHandler() rather than to the caller of execute.
        actionScope().launch(errorHandler()) {
            var found = false
            // The immediate path needs both conditions to hold. A backgrounded app always takes
            // the stored-script path, even for an active event.
            if (AppForegroundState.isInForeground()) {
                if (AppComponents.eventSelector.isActiveEvent(eid, pid)) {
                    NotificationHelper.runAppScript(appScriptInfo, null, null)
                    found = true
                }
            }

            if (!found) {
                // Get the active event
                val visibleEvent = repository.lookupEvent(eid, pid)
                if (visibleEvent == null) {
                    throw RuntimeException("No event found for given eid/pid: " + eid + '/'.toString() + pid)
                }

                // A second push for the same event overwrites the previously stored script,
                // because putString replaces the value under the same key.
                storeScriptInfo(visibleEvent, appScriptInfo)

                val title = inactiveMessageText.title
                val message = inactiveMessageText.body

                // The extras carry the event and person ids, plus the live_interactivity flag, for
                // whatever handles a tap on the notification.
                val bu = NotificationHelper.buildNotification(NotificationHelper.Priority.HIGH,
                                                 title,
                                                 message,
                                                 gcmData?.let { content ->
                                                     Bundle().apply {
                                                         putString("event_id",
                                                                   content.eventId)
                                                         putString("person_id",
                                                                   content.personId)
                                                         putBoolean(
                                                             "live_interactivity",
                                                             true)
                                                     }
                                                 }).build()

                // Arrays.hashCode over the two ids gives 31*(31*1 + h(eventId)) + h(personId),
                // with null counted as 0. The same pair always yields the same id, so a repeat
                // push replaces the notification instead of stacking a new one.
                val uniqueId = Arrays.hashCode(arrayOf(gcmData.eventId, gcmData.personId))
                NotificationHelper.showNotification(uniqueId, bu)

                AppComponents.eventSelector.registerCallback(visibleEvent,
                        object : ActiveEventTracker.Callback {
                            override fun onEventActive(event: PrireRoEvent) {
                                Companion.executeStoredScript(event)

                                // dismiss the notification shown for the inactive event
                                val notificationId = Arrays.hashCode(arrayOf(gcmData.eventId, gcmData.personId))
                                (App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                                    notificationId)

                            }
                        })
            }
        }
    }

    companion object {

        // Keeps the script under the event's key until that event becomes active
        private fun storeScriptInfo(event: PrireRoEvent, scriptInfo: AppScriptInfo) {
            val json = ObjectMapperFactory.getMapper().writeValueAsString(scriptInfo)
            AppComponents.createPrefs("legal_encrypted_shared_prefs").edit()
                    .putString(event.appEIDPID, json)
                    .apply()
        }

        /**
         * JvmStatic lets Java callers use LiveAppScriptNotification.executeStoredScript without Companion.
         */
        @JvmStatic
        fun executeStoredScript(event: PrireRoEvent) {
            //Run stored live app scripts if present
            val encryptedSharedPreferences = AppComponents.createPrefs("legal_encrypted_shared_prefs")

            // Returns quietly when nothing was stored, so calling this for an event with no
            // pending script does nothing.
            val json = encryptedSharedPreferences.getString(event.appEIDPID, null)
                    ?: return

            val mapper = ObjectMapperFactory.getMapper()
            val scriptInfo = mapper.readValue<AppScriptInfo>(json,
                                                             object : TypeReference<AppScriptInfo>() {})

            // The script runs before its entry is removed below, so an exception from
            // executeAppScript leaves it stored.
            AppComponents.appScriptsExecutor.executeAppScript(scriptInfo)

            //Remove stored script
            encryptedSharedPreferences.edit()
                .remove(event.appEIDPID)
                .apply()
        }
    }
}
