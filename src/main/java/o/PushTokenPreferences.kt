/*
 * Stores push-token data in three separately named SharedPreferences files: one for event ids kept
 * for retry, one for delete endpoints, and one opened by name but never written here. Entries for
 * an event are keyed by keyFor, which joins the event's eid and pid with the device id. The nested
 * CollectionArbiter decides whether data collection is on. It checks a stored preference first,
 * then a manifest meta-data flag, and finally the FirebaseApp default. The result can be read
 * through isDataCollectionEnabled(), and getEnabledTask() returns a task that is completed during
 * construction when collection is enabled at that moment.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Only the public constructors below open the stores, so every instance uses the same three
 * preference names.
 */
class PushTokenPreferences private constructor(
    @JvmField val pushPrefs: SharedPreferences,
    @JvmField val retryPrefs: SharedPreferences,
    @JvmField val deletePrefs: SharedPreferences
) {

    /**
     * The byte is ignored. It exists only so that this overload differs from the private
     * constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") flag: Byte) : this(
        AppComponents.createPrefs("push_token_preferences"),
        AppComponents.createPrefs("push_token_retry_preferences"),
        AppComponents.createPrefs("push_token_delete_failed_preferences")
    )

    constructor() : this(0.toByte())

    fun saveEid(event: PrireRoEvent) {
        // Writing the same event again overwrites the earlier entry. apply() commits
        // asynchronously, so the value may not be on disk yet when this returns.
        val key = keyFor(event)
        retryPrefs.edit().putString(key, event.eid).apply()
    }

    fun saveDeleteEndpoint(key: String, deleteEndpoint: String) {
        // An existing key is replaced, so each key holds at most one endpoint.
        deletePrefs.edit().putString(key, deleteEndpoint).apply()
    }

    fun getAllDeleteEndpoints(): Map<String, *>? {
        return try {
            // Any exception while reading becomes null, so callers must treat null as "unreadable"
            // rather than "empty".
            deletePrefs.all
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Example: eid "e1", pid "p2" and device id "d3" give the key "e1p2d3".
         */
        @JvmStatic
        fun keyFor(event: PrireRoEvent): String {
            // Concatenates eid, pid and the device id.
            return event.eid + event.pid + DeviceIds.getUdid()
        }
    }

    class CollectionArbiter(app: FirebaseApp) {
        /**
         * Guards enabledTaskSource. isDataCollectionEnabled() locks on the instance itself, which
         * is a different monitor.
         */
        private val lock = Any()
        private val enabledTaskSource = TaskCompletionSource<Void?>()
        private var fromManifest = false
        @JvmField
        val dataCollectionTask = TaskCompletionSource<Void?>()
        private val app: FirebaseApp
        private val prefs: SharedPreferences
        /**
         * A null value means neither the preferences nor the manifest set the flag. In that case
         * the app default is read again on every query.
         */
        private val enabledFlag: Boolean?

        init {
            // Throws IllegalStateException when the app has no application context.
            Preconditions.checkState(app.applicationContext != null, "FirebaseApp was deleted")
            val context = app.applicationContext
            this.app = app
            prefs = CommonUtils.getSharedPrefs(context)
            // A value stored in the preferences takes precedence over the manifest flag.
            var enabled: Boolean? = if (prefs.contains("firebase_crashlytics_collection_enabled")) {
                fromManifest = false
                // The default of true applies only if the key disappears between contains() and
                // this read.
                prefs.getBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                null
            }
            if (enabled == null) {
                // The manifest is consulted only when the preferences hold no value.
                val manifestFlag = readManifestFlag(context)
                if (manifestFlag == null) {
                    fromManifest = false
                    enabled = null
                } else {
                    fromManifest = true
                    // Converts the manifest's Boolean? into a plain Boolean.
                    enabled = manifestFlag == true
                }
            }
            enabledFlag = enabled
            // If collection is disabled at construction, the enabled task is left pending by this
            // class.
            synchronized(lock) {
                if (isDataCollectionEnabled()) {
                    // trySetResult does not throw if the task is already complete.
                    enabledTaskSource.trySetResult(null)
                }
            }
        }

        fun isDataCollectionEnabled(): Boolean = synchronized(this) {
            val flag = enabledFlag
            val enabled = if (flag != null) {
                flag
            } else {
                // Reached only when no explicit flag exists. It reads
                // isDataCollectionDefaultEnabled at call time, so later changes to that default
                // are picked up.
                Preconditions.checkState(app.applicationContext != null, "FirebaseApp was deleted")
                app.isDataCollectionDefaultEnabled
            }
            if (enabledFlag != null) {
                @Suppress("UNUSED_VARIABLE")
                val setInManifest = fromManifest
            }
            LogUtil.writeData()
            enabled
        }

        /**
         * Returns the same Task every time, so all callers observe the same completion.
         */
        fun getEnabledTask(): Task<Void?> = synchronized(lock) {
            enabledTaskSource.task
        }

        companion object {
            private fun readManifestFlag(context: Context): Boolean? {
                return try {
                    val packageManager = context.packageManager ?: return null
                    val applicationInfo: PackageItemInfo? =
                        packageManager.getApplicationInfo(context.packageName, 128)
                    // A missing meta-data bundle or a missing key both mean "not set in the
                    // manifest".
                    if (applicationInfo == null || applicationInfo.metaData == null ||
                        !applicationInfo.metaData.containsKey("firebase_crashlytics_collection_enabled")
                    ) {
                        return null
                    }
                    // Bundle.getBoolean returns false when the value is present but not a boolean.
                    applicationInfo.metaData.getBoolean("firebase_crashlytics_collection_enabled")
                } catch (e: PackageManager.NameNotFoundException) {
                    LogUtil.writeData()
                    null
                }
            }
        }
    }
}
