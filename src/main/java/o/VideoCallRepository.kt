package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

/**
 * The video call's calls to the active event's node, sent with the event's auth headers through
 * the app's repository.
 */
class VideoCallRepository(private val repository: PrireRoRepository = AppComponents.repository) {

    val activeEvent: PrireRoEvent
        get() = repository.activeEvent

    suspend fun get(endpoint: String): NetworkResult<Map<String, Any>> =
        repository.loadData(endpoint, activeEvent.serverAuthHeaders)

    suspend fun post(endpoint: String, params: Map<String, Any?> = emptyMap()): NetworkResult<Map<String, Any>> =
        repository.requestWithBody(endpoint, params, activeEvent.serverAuthHeaders)
}
