/*
 * Declares a measurable-transforming read function, plus a Runnable that, when run, hands its
 * stored callback to the stored priority object's RemoteActionCompatParcelizer.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

interface getLifecycleOwner {
    fun read(measurable: `FillModifier$measure$1`, size: Float, enforce: Boolean): `FillModifier$measure$1`

    class write(val priority: `Config$OptionPriority`, val callback: CallbackToFutureAdapter.write<CallbackToFutureAdapter.IconCompatParcelizer>) : Runnable {
        override fun run() {
            priority.RemoteActionCompatParcelizer(callback)
        }
    }
}
