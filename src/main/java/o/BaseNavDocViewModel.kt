package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.models.navdoc.NavDoc

open class BaseNavDocViewModel<T: NavDoc>(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Null when the saved state holds no "nav_doc" entry.
     */
    var navDoc: T? = savedStateHandle.get<T>("nav_doc")

    init {
        // Created for its side effects only; the instance is not kept.
        NavScreenEvent(this)
    }
}
