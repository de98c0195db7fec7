/*
 * Runs a suspending block as the one current mutation, letting a new request displace the current
 * one unless the current one holds a higher priority. mutateWith takes a job from the scope's
 * coroutine context, wraps it in a Request and installs it through mutate. It then runs the block
 * between paired calls on mutex, the second in finally so it also runs when the block throws.
 * mutate swaps current with a compare-and-set loop.
 */
package o

import kotlinx.coroutines.CoroutineScope

import androidx.compose.animation.core.MutatePriority
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class MutatorMutex {
    @JvmField
    val current = AtomicReference<Request?>(null)

    @JvmField
    val mutex: shortValue = textValue.RemoteActionCompatParcelizer()

    companion object {
        // Installs the request and cancels the previous one, unless that one has a higher priority.
        @JvmStatic
        fun mutate(view: MutatorMutex, request: Request) {
            // Retries when current changed between get and compareAndSet, so the priority check
            // always applies to the request actually replaced.
            while (true) {
                val previousRequest = view.current.get()
                if (previousRequest != null && request.priority < previousRequest.priority) {
                    throw CancellationException("Current mutation had a higher priority")
                }
                if (view.current.compareAndSet(previousRequest, request)) {
                    previousRequest?.job?.read(null)
                    break
                }
            }
        }

        @JvmStatic
        suspend fun CoroutineScope.mutateWith(priority: MutatePriority, view: MutatorMutex, block: suspend () -> Any?): Any? {
            val job = RemoteActionCompatParcelizer()[deserializerInstance.IconCompatParcelizer]!!
            val request = Request(priority, job as deserializerInstance)
            mutate(view, request)
            view.mutex.AudioAttributesCompatParcelizer(null)
            try {
                return block()
            } finally {
                // Clears only its own request, leaving in place any newer request that displaced
                // it.
                view.current.compareAndSet(request, null)
                view.mutex.RemoteActionCompatParcelizer(null)
            }
        }
    }

    class Request(val priority: MutatePriority, val job: deserializerInstance)
}
