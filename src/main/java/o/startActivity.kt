package o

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
            // Declared outside the try so the finally block can remove the observer; it stays null
            // if registration never happened.
            var observer: `AndroidViewHolder$layoutNode$1$5$measure$1`? = null
            try {
                suspendCoroutineUninterceptedOrReturn<Unit> { uninterceptedContinuation ->
                    // Cancellable continuation (resume mode 1); its result decides whether to suspend.
                    val continuation: constructSpecializedType<Unit> =
                        getAttribute<Unit>(uninterceptedContinuation.intercepted(), 1)
                    continuation.AudioAttributesCompatParcelizer()
                    observer = object : setModifier {
                        override fun IconCompatParcelizer(owner: `AndroidViewHolder$layoutNode$1$4`) {
                            // This is the only callback that resumes; the other five do nothing,
                            // so later lifecycle events leave the continuation alone.
                            continuation.resume(Unit)
                        }
                        override fun AudioAttributesCompatParcelizer(owner: `AndroidViewHolder$layoutNode$1$4`) {}
                        override fun AudioAttributesImplApi21Parcelizer(owner: `AndroidViewHolder$layoutNode$1$4`) {}
                        override fun RemoteActionCompatParcelizer(owner: `AndroidViewHolder$layoutNode$1$4`) {}
                        override fun read(owner: `AndroidViewHolder$layoutNode$1$4`) {}
                        override fun write(owner: `AndroidViewHolder$layoutNode$1$4`) {}

                    }.also { lifecycle.IconCompatParcelizer(it) }
                    // As the last expression, this value is the lambda result: either the
                    // suspended marker or an immediate result.
                    continuation.IconCompatParcelizer()
                }
            } finally {
                // This runs after resume, cancellation or an exception, so the observer never
                // outlives this call.
                observer?.let { lifecycle.AudioAttributesCompatParcelizer(it) }
            }
        }
    }
}
