package o

import androidx.lifecycle.Observer
import com.prirero.android.di.ComponentManager

/** Runs the on-show app scripts each time the repository reports an event loaded (true). */
class EventLoadedObserver(private val manager: ComponentManager) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) ComponentManager.write(manager)
    }
}
