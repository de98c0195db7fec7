/*
 * Runs after a clear-filters broadcast. doInBackground has nothing to do because the receiver has
 * already cleared the selected filters. onSuccess reapplies the fragment's filters document to its
 * nav view, and a failure shows an error dialog in the fragment's child fragment manager.
 */
package com.prirero.android.fragments

import o.SimpleAsyncTask

import java.io.IOException
import o.VectorizedSpec

class SessionsClearFiltersTask(private val fragment: SessionsNavFragment) : SimpleAsyncTask() {

    override fun onError(t: Throwable) {
        super.onError(t)
        fragment.childFragmentManager.let {
            VectorizedSpec.showErrorDialog(
                fragment.childFragmentManager, 1600, "general.operation_failed",
                null, null
            )
        }
    }

    override fun onSuccess() {
        fragment.navView?.applyFilters(fragment.filtersDocument)
    }

    @Throws(IOException::class)
    override fun doInBackground() {
        // Filters are already cleared before the task is started
    }
}
