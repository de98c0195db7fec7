/*
 * Keeps public mutable counters, offsets and an item list, and a companion helper that suspends a
 * coroutine until a lifecycle delivers onCreate to a temporary observer. The helper wraps the
 * caller's continuation, registers the observer, and returns the wrapper's result so the coroutine
 * either suspends or continues at once.
 */
package o

import androidx.lifecycle.DefaultLifecycleObserver

import androidx.lifecycle.LifecycleObserver

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

class startActivity {
    @JvmField var position: Int = 0
    @JvmField val items: MutableList<setPostOnViewCreatedAlpha.AudioAttributesCompatParcelizer> = mutableListOf()
    @JvmField var count: Int = 0
    @JvmField internal var anchor: setPostOnViewCreatedAlpha.AudioAttributesCompatParcelizer? = null
    @JvmField var total: Int = 0
    @JvmField var customResults: IntArray? = null
    @JvmField var offset: Int = 0
    @JvmField var isActive: Boolean = false
    @JvmField var index: Int = 0
    @JvmField var itemCount: Int = 0
    @JvmField var depth: Int = 0

    companion object {

        /**
         * Suspends until a temporary observer on [lifecycle] gets its creation callback.
         * The observer is removed again afterwards.
         */
        @JvmStatic
        suspend fun awaitCreation(lifecycle: Lifecycle): Unit {
            var observer: LifecycleObserver? = null
            try {
                // intercepted() wraps the raw continuation so that a later resume is dispatched
                // through the caller's continuation interceptor.
                suspendCoroutineUninterceptedOrReturn<Unit> { uninterceptedContinuation ->
                    // Cancellable continuation (resume mode 1); its result decides whether to suspend.
                    val continuation: constructSpecializedType<Unit> =
                        getAttribute<Unit>(uninterceptedContinuation.intercepted(), 1)
                    continuation.AudioAttributesCompatParcelizer()
                    // Only onCreate resumes. If the lifecycle is already past CREATED, addObserver
                    // replays onCreate synchronously, so resume can happen before the lambda
                    // returns.
                    observer = object : DefaultLifecycleObserver {
                        override fun onCreate(owner: LifecycleOwner) {
                            continuation.resume(Unit)
                        }
                        override fun onResume(owner: LifecycleOwner) {}
                        override fun onStop(owner: LifecycleOwner) {}
                        override fun onPause(owner: LifecycleOwner) {}
                        override fun onStart(owner: LifecycleOwner) {}
                        override fun onDestroy(owner: LifecycleOwner) {}

                    }.also { lifecycle.addObserver(it) }
                    // This call comes after addObserver, so the coroutine can continue at once if
                    // onCreate was already replayed.
                    continuation.IconCompatParcelizer()
                }
            } finally {
                // This runs after completion, failure or cancellation. The null check covers a
                // failure before the observer was assigned.
                observer?.let { lifecycle.AudioAttributesCompatParcelizer(it) }
            }
        }
    }
}
