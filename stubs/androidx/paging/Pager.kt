// Stand-in for AndroidX Paging 3 (androidx.paging), which the registry does not serve: only the
// members the app calls, written from its callers.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

/** One generation of a paged list: the source it loads from and how. An adapter loads it. */
class PagingData<T : Any> internal constructor(
    internal val source: PagingSource<Any, T>,
    internal val config: PagingConfig,
    internal val initialKey: Any?
)

/** Emits a PagingData for each source that the factory builds: a new one after each invalidation. */
class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    @Suppress("UNCHECKED_CAST")
    val flow: Flow<PagingData<Value>> = callbackFlow {
        fun next() {
            val source = pagingSourceFactory()
            source.registerInvalidatedCallback { next() }
            trySend(PagingData(source as PagingSource<Any, Value>, config, initialKey))
        }
        next()
        awaitClose { }
    }
}

/** Keeps the latest generation for collectors that come later (a recreated view). */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, 1)
