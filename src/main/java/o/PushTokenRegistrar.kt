/*
 * Registers this device's messaging token with an event's server and deletes it again, keeping
 * progress in the shared `store`. Registration fetches the token through fetchRegisterParams,
 * posts it to the event's "/push/register" endpoint, saves the returned token id under the event's
 * key and clears any pending retry; any failure records the event with saveEid. Unregistration
 * drops the retry entry and, when a token id is stored, sends a delete to "/push/<id>", saving the
 * endpoint for retry if that fails. cleanUpEvents replays both kinds of pending work.
 */
package o

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import kotlin.coroutines.suspendCoroutine

/**
 * Push token registration per event, keyed by PushTokenPreferences.keyFor(event), with failed calls recorded
 * in store for later retry.
 */
object PushTokenRegistrar {

    /**
     * This holds a dispatcher, not a scope; each launch uses it as the context, so the network
     * work runs on IO threads.
     */
    private val scope = Dispatchers.IO

    /**
     * pushPrefs maps an event key to its token id, and retryPrefs marks pending registrations;
     * deleteToken clears deletePrefs when a delete succeeds.
     */
    val store = PushTokenPreferences(0)

    @JvmStatic
    fun checkActiveEvent() {
        if (AppComponents.repository.hasActiveEvent) {
            val activeEvent = AppComponents.repository.activeEvent
            // Register only when the event has neither a stored token nor a pending registration
            if (!store.pushPrefs.contains(PushTokenPreferences.keyFor(activeEvent)) &&
                !store.retryPrefs.contains(PushTokenPreferences.keyFor(activeEvent))
            ) {
                registerPushToken(activeEvent)
            }
        }
    }

    /**
     * Returns at once because the work runs in a launched coroutine, so callers see the outcome
     * only through store.
     */
    fun registerPushToken(event: PrireRoEvent) {
        AppComponents.scope.launch(scope) {
            try {
                val registerEndpoint = eventBaseUrl(event.nodeUrl, event.eid) + "/push/register"
                // fetchRegisterParams suspends until the token arrives, and a token failure throws
                // into the catch like a network error does; results other than Success or Error
                // leave store unchanged.
                when (val result: NetworkResult<Map<String, Any>> = AppComponents.repository.sendData(registerEndpoint, fetchRegisterParams())) {
                    is NetworkResult.Success -> {
                        val pushTokenStorageUniqueKey = PushTokenPreferences.keyFor(event)
                        // The response map is converted to PushToken with the repository's Jackson
                        // mapper, and only pushTokenId is kept.
                        val pushToken = PrireRoRepository.objectMapper.convertValue(result.data, PushToken::class.java).pushTokenId
                        store.pushPrefs.edit().putString(pushTokenStorageUniqueKey, pushToken).apply()
                        // Once the retry entry is removed, checkActiveEvent and cleanUpEvents no
                        // longer treat this event as pending.
                        store.retryPrefs.edit().remove(pushTokenStorageUniqueKey).apply()
                    }

                    is NetworkResult.Error -> {
                        Logger.report(result.exception, result.httpCode.toString())
                        // The error result and a thrown exception both end in
                        // store.saveEid(event), so both failures are handled alike.
                        store.saveEid(event)
                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                reportError(e)
                store.saveEid(event)
            }
        }

    }

    /**
     * Turns Firebase's callback Task into a suspend call: suspendCoroutine parks the coroutine
     * until one of the two listeners resumes it with the token or an exception.
     */
    suspend fun fetchRegisterParams(): Map<String, String> {
        val pushToken = suspendCoroutine<String> { continuation ->
            val messaging = FirebaseMessaging.getInstance()
            val tokenProvider: Task<String>? = messaging.token
            // A null task is replaced by an already failed one, so it goes through the same
            // failure listener.
            val task = if (tokenProvider != null) {
                tokenProvider
            } else {
                val source = TaskCompletionSource<String>()
                source.trySetException(IllegalStateException("Firebase Messaging gave no token task"))
                source.task
            }
            task.addOnSuccessListener(TokenSuccessListener(continuation))
                .addOnFailureListener(TokenFailureListener(continuation))
        }
        val params = mapOf(
            "platform" to "android",
            "app_version" to "2.7.0+1",
            "token" to pushToken,
            "device_name" to DeviceUtils.deviceName(),
            "device_id" to DeviceIds.getUdid(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
        return params
    }

    /**
     * Clearing the retry entry first stops cleanUpEvents from registering the event again; when no
     * token id is stored, nothing is sent.
     */
    fun unregisterPushToken(event: PrireRoEvent) {

        val pushTokenStorageUniqueKey: String = PushTokenPreferences.keyFor(event)

        store.retryPrefs.edit().remove(pushTokenStorageUniqueKey).apply()
        val tokenMappedToEvent = store.pushPrefs.getString(pushTokenStorageUniqueKey, null)
        tokenMappedToEvent?.let { token ->
            val deleteTokenEndpoint: String = eventBaseUrl(event.nodeUrl, event.eid) + "/push/" + token
            deleteToken(pushTokenStorageUniqueKey, deleteTokenEndpoint)
        }
    }

    /**
     * The token mapping stays in pushPrefs until the delete succeeds; on an error or exception,
     * the endpoint is saved under the same key so cleanUpEvents can retry it.
     */
    private fun deleteToken(pushTokenStorageUniqueKey: String, deleteTokenEndpoint: String) {

        AppComponents.scope.launch(scope) {
            try {
                val result: NetworkResult<*> = AppComponents.repository.deleteData(deleteTokenEndpoint)
                when (result) {
                    is NetworkResult.Success -> {
                        store.deletePrefs.edit().remove(pushTokenStorageUniqueKey).apply()
                        store.pushPrefs.edit().remove(pushTokenStorageUniqueKey).apply()
                    }

                    is NetworkResult.Error -> {
                        Logger.report(result.exception, result.httpCode.toString())
                        store.saveDeleteEndpoint(pushTokenStorageUniqueKey, deleteTokenEndpoint)
                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                reportError(throwable = e)
                store.saveDeleteEndpoint(pushTokenStorageUniqueKey, deleteTokenEndpoint)
            }
        }
    }

    fun reportError(throwable: Throwable) {
        Logger.report(throwable)
    }

    // Re-registers events that still have a pending registration and retries pending token deletions
    @Suppress("detekt:TooGenericExceptionCaught")
    @JvmStatic
    fun cleanUpEvents() {
        // Registration retries run in this coroutine, while the delete loop below runs on the
        // calling thread at once, so the two have no fixed order.
        AppComponents.scope.launch(scope) {
            val pendingTokens = store.retryPrefs.all ?: HashMap<String, String>()
            val repository = AppComponents.repository
            @Suppress("UNCHECKED_CAST")
            val allEvents: List<PrireRoEvent> = repository.database.prireRoDao()
                .getAllEvents(
            )
            // Events are matched by finding their eid among the stored values, not the keys, and
            // each match starts its own registration coroutine.
            allEvents.filter { event ->
                pendingTokens.containsValue(event.eid)
            }.forEach { event ->
                registerPushToken(event)
            }
        }

        // Each saved endpoint is retried under its own key, and the stored value is turned into a
        // string.
        store.getAllDeleteEndpoints()?.forEach { (key, value) ->
            deleteToken(key, value.toString())
        }
    }

    // The base URL is resolved by a class that is only loaded at runtime
    private fun eventBaseUrl(nodeUrl: String?, eventId: String?): String {
        try {
            // The runtime class is searched for a static read(String, String) method, which is
            // invoked with a null receiver.
            return (nextLongValue.write(32, 0, '\u0000') as Class<*>)
                .getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String
        } catch (e: Throwable) {
            // Reflection wraps thrown errors, so rethrowing the cause hands the real error to the
            // caller's catch.
            throw e.cause ?: e
        }
    }
}
