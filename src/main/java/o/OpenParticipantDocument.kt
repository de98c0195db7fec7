/*
 * Calls IconCompatParcelizer on the view model's uiEvent, waits 500 ms, then runs the
 * actions/open-document app script with the participant's pid as id.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.ui.virtualsessions.model.Participant
import kotlinx.coroutines.delay

internal suspend fun openParticipantDocument(s: VirtualSessionViewModel, source: Participant) {
    s.uiEvent.IconCompatParcelizer()
    delay(500)
    val appScript = AppScriptInfo("actions/open-document", mapOf("id" to source.pid))
    AppComponents.appScriptsExecutor.executeAppScript(appScript)
}
