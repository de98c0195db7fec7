package o

import androidx.paging.RemoteMediator

/**
 * Exposes the remote load state and the [RemoteMediator.InitializeAction] to start with.
 */
interface RemotePagingSource<Key : Any, Value : Any> : PagingSource<Key, Value> {
    fun stateHolder(): StateHolder<LoadStateKind>
    /**
     * Suspends to decide whether an initial remote refresh is launched or skipped.
     */
    suspend fun initialize(): RemoteMediator.InitializeAction
}
