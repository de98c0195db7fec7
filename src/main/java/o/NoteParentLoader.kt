/*
 * Runs an app script and updates the current note screen from its first result, read as
 * NoteParentInfo. After filling the action params, it either removes the parent section or shows
 * the section's title and actions, depending on the nav document's hideSessionLink.
 */
package o

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteNavDoc

class NoteParentLoader(
    private val info: AppScriptInfo,
    private val content: NotePresenter,
) {
    suspend operator fun invoke() {
        val executor = AppComponents.appScriptsExecutor
        val reference = NoteParentInfoReadType()
        // Runs the app script and keeps its non-null results.
        val raw = executor.executeAppScriptFlow<Any>(info)
        val wrapped = NoteParentInfoFlowWrapper(raw, reference)
        // The script flow and the conversion run on the executor's dispatcher; firstOrNull yields
        // null when the flow ends empty, and then the screen is left unchanged.
        val result = wrapped.flowOn(executor.dispatcher)
            .let { it.firstOrNull() }
        result?.let {
            NotePresenter.fillActionParams(it)
            // Requires content.RatingCompat to be a NoteNavDoc and the current fragment to be a
            // non-null NoteNavUi; otherwise the cast or !! throws.
            if ((content.RatingCompat as NoteNavDoc).hideSessionLink()) {
                (content.currentFragment() as NoteNavUi?)!!.removeNoteParent()
            } else {
                (content.currentFragment() as NoteNavUi?)!!.showNoteParent(it.title, it.actions)
            }
        }
    }
}
