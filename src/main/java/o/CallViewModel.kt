/*
 * Holds the state of a video call screen: the token, key and session id it was built with, a slot
 * for the Session, the coordinator's participant list as LiveData, and a one-shot signal event.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.opentok.android.Session

class CallViewModel(val token: String, val apiKey: String, val sessionId: String, val videoCallCoordinator: CallCoordinator = AppComponents.videoCallCoordinator): ViewModel() {
    /**
     * Builds the view model from the three call values alone, so the coordinator is always the
     * shared default.
     */
    class Factory(private val token: String, private val apiKey: String, private val sessionId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CallViewModel(token = token, apiKey = apiKey, sessionId = sessionId) as T
        }
    }

    val session = MutableLiveData<Session>()
    val participants: LiveData<List<VideoCallItem>> = videoCallCoordinator.participants.asLiveData()
    val signal = SingleLiveEvent<Void>()
}
