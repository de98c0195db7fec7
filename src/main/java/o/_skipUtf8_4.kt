package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import com.opentok.android.Session

/**
 * videoCallCoordinator has a default, so callers, including the factory, need only token, apiKey
 * and sessionId.
 */
class _skipUtf8_4(val token: String, val apiKey: String, val sessionId: String, val videoCallCoordinator: _parseName = AppComponents.videoCallCoordinator): ViewModel() {
    class RemoteActionCompatParcelizer(private val token: String, private val apiKey: String, private val sessionId: String
    ) : `AndroidView_androidKt$AndroidView$modifierWithSemantics$1`.read {
        /**
         * The unchecked cast is valid only when modelClass is this class or a supertype of it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return _skipUtf8_4(token = token, apiKey = apiKey, sessionId = sessionId) as T
        }
    }

    val session = `AndroidView_androidKt$AndroidView$2$2`<Session>()
    val participants: LiveData<List<parseEscapedName>> = `setView$ui_release`.read(videoCallCoordinator.`MediaBrowserCompat$SearchResultReceiver`)
    val signal = getValue<Void>()
}
