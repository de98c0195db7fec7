/*
 * Keeps the rendered rows for the repository's active event and publishes them through rowsState.
 * The init block watches the event stream. When the same event is emitted again, it re-renders
 * with the stored directives. When the event changes, it resets the state and clears what was
 * stored. updateNavDocs saves rows and directives, then inflates them on viewModelScope.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class `_outputSmallestL`(
    val syncManager: SyncManager = AppComponents.syncManager,
    repository: PrireRoRepository = AppComponents.repository
) : ViewModel() {

    /**
     * Seeded in init, so the first emission for an already active event counts as a repeat, not a
     * switch.
     */
    private var eventId: String? = null

    private val rowsFlow: MutableStateFlow<UiState<List<Pair<RowNavDoc, BaseRowInfo>>>> =
        MutableStateFlow(UiState(null, null, true))
    val rowsState: StateFlow<UiState<List<Pair<RowNavDoc, BaseRowInfo>>>> = rowsFlow.asStateFlow()

    /**
     * Stays null until updateNavDocs first runs, so repeats before that re-render nothing.
     */
    private var directives: JsonNode? = null
    /**
     * Compared with incoming rows to skip redundant renders.
     */
    private var navDocs: List<RowNavDoc> = emptyList()

    // activeEvent is lateinit in the repository, so reading it before it is set throws
    private val PrireRoRepository.activeEventOrNull: PrireRoEvent?
        get() = try {
            activeEvent
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    init {
        eventId = repository.activeEventOrNull?.eid
        // The filter drops emissions while activeEvent is unset.
        repository.eventLiveData.
        asFlow().
        filter { repository.activeEventOrNull != null }.
        onEach {
            // Direct access is fine here because the filter just confirmed activeEvent is set.
            val id = repository.activeEvent.eid
            if (eventId == id) {
                // force is needed because navDocs equals the rows being passed, which would
                // otherwise return early.
                directives?.let { updateNavDocs(navDocs, it, true) }
            } else {
                // another event became active: show the loading state and drop the old rows
                rowsFlow.emit(UiState(null, null, true))
                eventId = id
                directives = null
                navDocs = emptyList()
            }
        }.launchIn(viewModelScope)
    }

    fun updateNavDocs(
        rows: List<RowNavDoc>,
        directives: JsonNode,
        force: Boolean = false
    ) {
        // List equality is element-wise, so an equal list skips the work unless forced.
        if (!force && navDocs == rows) return
        this.directives = directives
        this.navDocs = rows
        viewModelScope.launch {
            // Uses the directives parameter, not the field, so a later call can't swap them
            // mid-inflation.
            val currentRows: List<Pair<RowNavDoc, BaseRowInfo>> = rows.
            filter { it.rowRenderType != RowRenderType.SyncRow }.mapNotNull { navDoc ->
                runCatching {
                    // An inflate that throws or returns null drops only that row. Only an
                    // attribute "visible" equal to false hides a row; a missing key keeps it.
                    navDoc.inflater.inflate(directives)
                        ?.takeIf { it.attributes?.get("visible") != false }
                        ?.let { navDoc to it }
                }.getOrNull()
            }
            // Retries the swap if another update changed the value between the read and the
            // compareAndSet.
            while (true) {
                val oldValue = rowsFlow.value
                if (rowsFlow.compareAndSet(oldValue, UiState(currentRows))) break
            }
        }
    }
}
