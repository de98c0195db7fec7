/*
 * When run, walks states in insertion order and passes each state to a call on the object its
 * RemoteActionCompatParcelizer returns; a null set makes run throw.
 */
package o

import java.util.LinkedHashSet

class SavedStateRunner(
    var states: LinkedHashSet<ActionMenuPresenter.SavedState>? = null
) : Runnable {
    override fun run() {
        val it: Iterator<*> = states!!.iterator()
        while (it.hasNext()) {
            val state = it.next() as ActionMenuPresenter.SavedState
            state.RemoteActionCompatParcelizer().AudioAttributesImplApi26Parcelizer(state)
        }
    }
}
