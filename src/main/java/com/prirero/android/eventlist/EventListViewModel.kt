package com.prirero.android.eventlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import o.AppComponents
import o.DataAccess
import o.EventListAction

/**
 * The event list's state, kept in step with the events table: the rows (installed events and
 * invitations), the active event, the accounts, and the actions and errors for the screen.
 */
class EventListViewModel(
    private val dao: DataAccess = AppComponents.prireRoDB.prireRoDao()
) : ViewModel() {

    /** Null once no event or invitation is left: the screen then leaves for the landing page. */
    val feature = MutableLiveData<EventListFeature?>()
    val currentEvent = MutableLiveData<PrireRoEvent?>()
    val actions = MutableLiveData<EventListAction?>()
    val errors = MutableLiveData<ErrorFeature>()
    val accounts: LiveData<List<DBAccount>> = dao.getAccounts().asLiveData()
    val installedEvents: LiveData<List<PrireRoEvent>> =
        dao.getAllEventsFlow().map { events -> events.filter { !it.isInvitation } }.asLiveData()

    init {
        viewModelScope.launch {
            dao.getAllEventsFlow()
                .catch { errors.value = ErrorFeature(LOAD_ERROR_CODE, "general.operation_failed") }
                .collect { events -> publish(events) }
        }
    }

    private fun publish(events: List<PrireRoEvent>) {
        currentEvent.value = events.firstOrNull { it.activeEvent }
        val rows = events.map { EventRowInfo.forEvent(it) }
        feature.value = if (rows.isEmpty()) null else EventListFeature(rows)
    }

    /** Back leads to the active event when there is one; otherwise it leaves the app. */
    fun goBack(fragment: Fragment) {
        if (currentEvent.value != null) {
            fragment.findNavController().navigateUp()
        } else {
            fragment.requireActivity().finish()
        }
    }

    /** Deletes the event; removing the active one also drops the way back to it. */
    fun removeEvent(event: PrireRoEvent) {
        viewModelScope.launch {
            try {
                dao.deleteEvent(event)
                if (event == currentEvent.value) {
                    actions.value = EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null)
                }
            } catch (e: Exception) {
                errors.value = ErrorFeature(REMOVE_ERROR_CODE, "general.operation_failed")
            }
        }
    }

    fun removeAccountClicked(account: DBAccount) {
        viewModelScope.launch {
            try {
                dao.deleteAccount(account)
            } catch (e: Exception) {
                errors.value = ErrorFeature(REMOVE_ERROR_CODE, "general.operation_failed")
            }
        }
    }

    companion object {
        private const val LOAD_ERROR_CODE = 1720
        private const val REMOVE_ERROR_CODE = 1722

        /** The event the app has open, or null before one is opened. */
        @JvmStatic
        fun installedEvent(): PrireRoEvent? = AppComponents.repository.activeEventOrNull
    }
}
