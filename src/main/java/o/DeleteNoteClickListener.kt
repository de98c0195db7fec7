package o

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.IOException

class DeleteNoteClickListener(private val host: InAppNotificationDecorator) : View.OnClickListener {

    override fun onClick(v: View) {
        // The script runs only when the host provides one; a failure is logged as IOException.
        host.action?.let { appScriptInfo ->
            try {
                AppComponents.appScriptsExecutor.executeAppScript(appScriptInfo)
            } catch (e: Throwable) {
                IOException("Unable to delete note: js is failed.", e).logError()
            }
        }

        host.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Runs after a 500 ms delay, whether or not a script ran.
        host.bottomSheetLayout.postDelayed(HideNotificationRunnable(host), 500)
    }
}
