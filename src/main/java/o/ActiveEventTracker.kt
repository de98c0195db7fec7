/*
 * Answers questions about the repository's active event and saves accounts, running each database
 * read inside a Room transaction. The methods that launch coroutines run on the injected scope and
 * report back through lambdas, while isActiveEvent suspends and returns its answer directly.
 * registerCallback either fires a callback at once for the current active event or parks it in
 * callbacks, keyed by that event.
 */
package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveEventTracker private constructor(
    private val repository: EventRepository,
    private val scope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) {
    /**
     * Each event's list is created the first time a callback is registered for it, and later
     * registrations append to it.
     */
    val callbacks = ArrayMap<PrireRoEvent, MutableList<Callback>>()

    /**
     * @param repository events repository the active event is read from
     */
    constructor(repository: EventRepository) : this(
        repository,
        AppComponents.scope,
        Dispatchers.IO
    )

    fun interface Callback {
        fun onEventActive(event: PrireRoEvent)
    }

    /**
     * With no active event the answer is false; otherwise both ids must match, so an active event
     * (e1, p1) checked against (e1, p2) gives false.
     */
    suspend fun isActiveEvent(eid: String, pid: String) =
        repository.database.withTransaction {
            repository.loadActiveEvent()
        }?.let { activeEvent ->
            activeEvent.eid == eid && activeEvent.pid == pid
        } ?: false

    /**
     * The callback runs on the launched coroutine only after saveAccount returns, so it is never
     * called before the save.
     */
    fun launchAccountCreate(email: String, token: String, callback: () -> Unit) {
        scope.launch {
            val acct = DBAccount(
                id = email,
                type = DBAccount.Type.Email,
                branding = App.get().brandingName,
                token = token
            )
            repository.saveAccount(acct)
            callback()
        }
    }

    fun notifyEventStatus(onStatus: (PrireRoEvent?, Boolean) -> Unit) {
        scope.launch {
            val activeEvent = repository.database.withTransaction {
                repository.loadActiveEvent()
            }

            // Any nonzero status value counts as active; this read runs in its own transaction,
            // separate from the event read above.
            val isActive = repository.database.withTransaction {
                repository.checkEventStatus()
            } != 0

            onStatus(activeEvent, isActive)
        }
    }

    fun lookupEventFor(eid: String, pid: String, onResult: (PrireRoEvent?) -> Unit) {
        scope.launch {
            val event = repository.database.withTransaction {
                repository.lookupEvent(eid, pid)
            }

            onResult(event)
        }
    }

    fun registerCallback(event: PrireRoEvent, callBack: Callback) {
        // The callback runs synchronously on the caller's thread and is not stored.
        if (repository.hasActiveEvent && event == repository.activeEvent) {
            callBack.onEventActive(repository.activeEvent)
            return
        }

        // Registering the same callback twice for one event appends it twice.
        val pairCallbacks = if (callbacks.containsKey(event)) {
            callbacks[event]
        } else {
            mutableListOf<Callback>().also { callbacks[event] = it }
        }
        pairCallbacks?.add(callBack)
    }
}
