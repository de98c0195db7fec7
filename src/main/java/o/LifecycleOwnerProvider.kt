/*
 * Supplies the LifecycleOwner that presenters observe LiveData against.
 */
package o

import androidx.lifecycle.LifecycleOwner

interface LifecycleOwnerProvider {
    fun getLifecycleOwner(): LifecycleOwner
}
