package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The sync manager: writes the active event's local copies out while it tells the rows that show
 * the sync state ("syncing_*" / "synced_*") whether a sync is running.
 */
class SyncManager {

    private val syncing = MutableLiveData(false)
    private var job: Job? = null

    fun syncing(): LiveData<Boolean> = syncing

    /** A loaded event starts a sync, unless one is still running. */
    @Synchronized
    fun startSync() {
        if (job?.isActive == true) return
        syncing.postValue(true)
        job = AppComponents.scope.launch(Dispatchers.IO) {
            try {
                AppComponents.cache.flush()
            } catch (e: IOException) {
                Logger.report(e, "Unable to flush the local copies")
            } finally {
                syncing.postValue(false)
            }
        }
    }

    /** Going to background stops a running sync. */
    @Synchronized
    fun stopSync() {
        job?.cancel()
        syncing.postValue(false)
    }
}
