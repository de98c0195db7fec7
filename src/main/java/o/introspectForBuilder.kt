/*
 * This continuation wrapper lets only one completion deliver a result, using the _decision state.
 * While that state is still undecided (0), a completion only moves it to 2 and returns. When the
 * state is 1, the result is delivered through asDouble to the intercepted wrapped continuation.
 * Any other state, such as a second completion after 2, throws. Both completion overrides share
 * this path.
 */
package o

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

class introspectForBuilder<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : elements<T>(context, uCont) {
    companion object {
        /**
         * The updater needs a volatile Int field named exactly _decision, and it fails when
         * created if that field is renamed or retyped.
         */
        @JvmField
        val read: AtomicIntegerFieldUpdater<introspectForBuilder<*>> = AtomicIntegerFieldUpdater.newUpdater(
            introspectForBuilder::class.java, "_decision"
        )
    }

    @Volatile
    @JvmField
    var _decision = 0

    // Moves the undecided state (0) to 2 and reports true; state 1 means the decision was already taken.
    private fun makeDecision(): Boolean {
        while (true) {
            when (_decision) {
                0 -> {
                    // When compareAndSet loses a race, the loop rereads _decision and acts on its
                    // new value.
                    if (introspectForBuilder.read.compareAndSet(this, 0, 2)) return true
                }
                1 -> return false
                else -> throw IllegalStateException("Already resumed".toString())
            }
        }
    }

    override fun AudioAttributesCompatParcelizer(state: Any?) {
        if (makeDecision()) return

        asDouble.AudioAttributesCompatParcelizer(
            RemoteActionCompatParcelizer.intercepted(),
            `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(state, RemoteActionCompatParcelizer)
        )
    }

    override fun a_(state: Any?) {
        if (makeDecision()) return

        asDouble.AudioAttributesCompatParcelizer(
            RemoteActionCompatParcelizer.intercepted(),
            `MediaBrowserCompat$CustomActionResultReceiver`.IconCompatParcelizer(state, RemoteActionCompatParcelizer)
        )
    }
}
