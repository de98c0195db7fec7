package o

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps one picture-in-picture screen at a time: a screen that starts playing asks the others to
 * close, and each picture-in-picture activity collects the requests and finishes on its own.
 */
class ActivityFilter {
    private val requests = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = 8)

    /** The picture-in-picture activities asked to close, as they are asked. */
    val RemoteActionCompatParcelizer: Flow<PictureInPictureActivities> = requests

    /** Asks these picture-in-picture activities to close. */
    fun setActivities(activities: Array<PictureInPictureActivities>) {
        activities.forEach { requests.tryEmit(it) }
    }

    fun IconCompatParcelizer(activities: Array<PictureInPictureActivities>) = setActivities(activities)

    fun IconCompatParcelizer(activity: PictureInPictureActivities) = setActivities(arrayOf(activity))

    fun enable(activity: PictureInPictureActivities) = setActivities(arrayOf(activity))

    fun register(activity: PictureInPictureActivities) = setActivities(arrayOf(activity))
}
