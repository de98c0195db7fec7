/*
 * Supplies the hosting activity's view model store on each call, so view models looked up through
 * it are shared at activity scope.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore as ViewModelStoreHolder

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStoreHolder {

    /**
     * requireActivity throws if the fragment is not attached to an activity at call time.
     */
    override fun invoke(): ViewModelStoreHolder =
        fragment.requireActivity().viewModelStore
}
