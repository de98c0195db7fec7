/*
 * Runs the participant search app script with the term, using an empty string for null. It saves
 * the first emitted list under the original term, and saves nothing if the flow is empty.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.firstOrNull

suspend fun searchParticipants(
    searchTerm: String?,
    store: ParticipantsStore
) {
    val appScriptInfo = AppScriptInfo(
        "chats/participants_search",
        mapOf("searchTerm" to (searchTerm ?: "")),
    )

    val executor = AppComponents.appScriptsExecutor

    // Only the first result of the app script flow is stored
    val participants = executor
        .executeAppScriptFlow<List<Map<String, Any>>>(appScriptInfo)
        .firstOrNull()
    participants?.let {
        store.saveParticipants(searchTerm, it)
    }
}
