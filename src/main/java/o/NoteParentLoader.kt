package o

import kotlinx.coroutines.flow.flow

import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$1`
import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$2`
import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$3`
import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$$inlined$mapNotNull$1`
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteNavDoc

class NoteParentLoader(
    private val info: AppScriptInfo,
    private val content: getRawContent,
) {
    suspend operator fun invoke() {
        val executor = AppComponents.appScriptsExecutor
        val reference = NoteParentInfoReadType()
        // Runs the app script and keeps its non-null results.
        val raw = `AppScriptsExecutor$executeAppScriptFlow$$inlined$mapNotNull$1`(
            isRecordType(
                getContentTypeHandler(
                    flow(`AppScriptsExecutor$executeAppScriptFlow$1`(executor, info, null)),
                    `AppScriptsExecutor$executeAppScriptFlow$2`(null, null),
                ),
                `AppScriptsExecutor$executeAppScriptFlow$3`(executor, null),
            ),
        )
        val wrapped = NoteParentInfoFlowWrapper(raw, reference)
        // The wrapped flow is collected with the executor's dispatcher, and the result may be
        // null.
        val result = `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(wrapped, executor.getDispatcher())
            .let { ParcelableVolumeInfo.read(it) }
        // With no parent info, the UI is left untouched.
        result?.let {
            getRawContent.RemoteActionCompatParcelizer(it)
            // The nav doc decides between removing the parent and showing its title and actions.
            // Both branches throw if no NoteNavUi is present.
            if ((content.RatingCompat as NoteNavDoc).hideSessionLink()) {
                (content.AudioAttributesImplApi26Parcelizer() as NoteNavUi?)!!.removeNoteParent()
            } else {
                (content.AudioAttributesImplApi26Parcelizer() as NoteNavUi?)!!.showNoteParent(it.getTitle(), it.getActions())
            }
        }
    }
}
