/*
 * Returns the fragment given at construction each time it is invoked.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
