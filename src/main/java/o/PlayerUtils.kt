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
    private val controllers = WeakHashMap<Activity, calcHash>()

    fun controllerFor(fragment: Fragment): calcHash = controllerFor(fragment.requireActivity())

    fun controllerFor(activity: Activity): calcHash = activity.let {
        controllers.getOrPut(activity) {
            calcHash(activity.applicationContext, AppComponents.scope, AppComponents.okHttpClient)
        }
    }

    fun controllerFor(binding: FragmentPlayerBinding): calcHash =
        controllerFor(FragmentManager.findFragment<Fragment>(binding.root))
}
