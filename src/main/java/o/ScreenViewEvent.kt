package o

import android.content.Context
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.io.File

class ScreenViewEvent(navDoc: NavDoc) : PrireRoAnalyticsEvent("view", navDoc.id.orEmpty(), doNotTrack = doNotTrackOf(navDoc)) {

    companion object {
        /**
         * A missing analyticParams, a missing key or a non-Boolean value all mean tracking stays
         * on.
         */
        private fun doNotTrackOf(navDoc: NavDoc) = (navDoc.analyticParams?.get("do_not_track") as? Boolean) ?: false
    }

    @field:JsonProperty("fp_type")
    private val fpType: String = navDoc.navtype.orEmpty()

    class CrashlyticsDirProvider(private val context: Context) : DirectoryProvider {

        override fun getOrCreateDirectory(): File? {
            // Same directory name that Crashlytics uses inside the app's files dir.
            var dir: File? = File(context.filesDir, ".com.google.firebase.crashlytics")
            // Returns null when the directory neither exists nor can be created, after calling
            // LogUtil.writeData().
            if (!(dir!!.exists() || dir.mkdirs())) {
                LogUtil.writeData()
                dir = null
            }
            return dir
        }

        override fun getDirectoryPath(): String {
            // Unlike the method above, this returns the path without creating the directory.
            return File(context.filesDir, ".com.google.firebase.crashlytics").path
        }
    }
}
