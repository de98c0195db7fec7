package o

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.databinding.FragmentPlayerBinding
import java.util.WeakHashMap

/**
 * The player controller of an activity: one a screen's activity, so playback goes on while its
 * fragments come and go (a rotation, picture-in-picture).
 */
object PlayerUtils {
    private val controllers = WeakHashMap<Activity, PlaybackController>()

    fun controllerFor(fragment: Fragment): PlaybackController = controllerFor(fragment.requireActivity())

    fun controllerFor(activity: Activity): PlaybackController = activity.let {
        controllers.getOrPut(activity) {
            PlaybackController(activity.applicationContext, AppComponents.scope, AppComponents.okHttpClient)
        }
    }

    fun controllerFor(binding: FragmentPlayerBinding): PlaybackController =
        controllerFor(FragmentManager.findFragment<Fragment>(binding.root))
}
