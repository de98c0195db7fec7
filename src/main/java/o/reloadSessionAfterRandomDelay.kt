package o

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits a random time up to delayMax before reloading the session, so that reconnecting clients do not all hit the server at once.
internal suspend fun reloadSessionAfterRandomDelay(delayMax: Long, s: VirtualSessionViewModel) {
    // The range includes both ends, so delayMax 5000 gives a wait of 0 to 5000 ms. A negative
    // delayMax gives an empty range, and random() throws on it.
    val randomDelay= (0..delayMax).random()
    delay(randomDelay)
    val repository = s.repository
    val session = s.liveStreamId

    val loadSession: suspend CoroutineScope.() -> NetworkResult<VirtualSession> = { repository.loadVirtualSession(session) }
    // The load runs on the repository's own context. Only a successful result updates state.
    when (val result = withContext(s.dispatcher, loadSession)) {
        is NetworkResult.Success -> {
            val vSession: VirtualSession = result.data
            FirebaseCrashlytics.getInstance().setCustomKey(
            "session", vSession.toString())
            // The moderation flag is copied before the session is handed on.
            s.primaryFlag = vSession.qnaModerationEnabled
            s.sessionState.value = vSession
        }
        else -> {}
    }
}
