package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

/**
 * The call's participant list for the list sheet; a tap on a row asks the sheet to close.
 */
class PaxListViewModel(coordinator: _parseName = AppComponents.videoCallCoordinator) : ViewModel() {
    val participants: LiveData<List<VideoCallItem>> = coordinator.participants.asLiveData()
    val dismissRequests = getValue<Unit>()

    fun requestDismiss() {
        dismissRequests.value = Unit
    }
}
