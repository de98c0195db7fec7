// Stand-in for AndroidX Paging 3 (androidx.paging), which the registry does not serve: only the
// members the app calls, written from its callers.
package androidx.paging

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The items loaded so far. */
class ItemSnapshotList<T>(val items: List<T>) : AbstractList<T>() {
    override val size: Int get() = items.size
    override fun get(index: Int): T = items[index]
}

/**
 * A RecyclerView adapter over a paged list: submitData loads a generation's first page, then its
 * next pages as rows near the end are bound, until a newer generation replaces it.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()
    private var data: PagingData<T>? = null
    private var nextKey: Any? = null
    private val appendRequests = Channel<Unit>(Channel.CONFLATED)
    private val states = MutableStateFlow(
        CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))
    )
    private val listeners = ArrayList<(CombinedLoadStates) -> Unit>()

    val loadStateFlow: Flow<CombinedLoadStates> = states

    /** Presents pagingData until its source is invalidated (a refresh), then returns. */
    suspend fun submitData(pagingData: PagingData<T>) {
        data = pagingData
        // The enablePlaceholders flag is passed on to the source, but no null rows are ever added
        // for unloaded items. Paging can show such placeholders when a page reports items before
        // and after it.
        nextKey = null
        pagingData.source.registerInvalidatedCallback { appendRequests.trySend(Unit) }
        val config = pagingData.config
        setStates(states.value.copy(refresh = LoadState.Loading))
        when (val first = load(pagingData, PagingSource.LoadParams.Refresh(pagingData.initialKey, config.initialLoadSize, config.enablePlaceholders))) {
            is PagingSource.LoadResult.Page -> {
                replaceItems(first.data)
                nextKey = first.nextKey
                // Prepend's end state is taken from nextKey like the others, and no prepend load
                // is ever made. Paging loads before the first page by prevKey and ends prepend
                // when that key is null.
                val end = LoadState.NotLoading(nextKey == null)
                setStates(CombinedLoadStates(end, end, end))
            }
            is PagingSource.LoadResult.Error -> {
                replaceItems(emptyList())
                setStates(states.value.copy(refresh = LoadState.Error(first.throwable)))
            }
        }
        for (request in appendRequests) {
            if (pagingData.source.invalid) return
            val key = nextKey ?: continue
            if (states.value.append is LoadState.Loading) continue
            setStates(states.value.copy(append = LoadState.Loading))
            when (val page = load(pagingData, PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))) {
                is PagingSource.LoadResult.Page -> {
                    val start = items.size
                    items = items + page.data
                    notifyItemRangeInserted(start, page.data.size)
                    nextKey = page.nextKey
                    setStates(states.value.copy(append = LoadState.NotLoading(nextKey == null)))
                }
                is PagingSource.LoadResult.Error ->
                    setStates(states.value.copy(append = LoadState.Error(page.throwable)))
            }
        }
    }

    private suspend fun load(pagingData: PagingData<T>, params: PagingSource.LoadParams<Any>) =
        try {
            withContext(Dispatchers.IO) { pagingData.source.load(params) }
        } catch (e: Exception) {
            PagingSource.LoadResult.Error<Any, T>(e)
        }

    private fun replaceItems(newItems: List<T>) {
        val old = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(o: Int, n: Int) = diffCallback.areItemsTheSame(old[o], newItems[n])
            override fun areContentsTheSame(o: Int, n: Int) = diffCallback.areContentsTheSame(old[o], newItems[n])
        })
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    private fun setStates(value: CombinedLoadStates) {
        states.value = value
        listeners.forEach { it(value) }
    }

    /** The item at position; binding a row within the prefetch distance of the end loads the next page. */
    protected fun getItem(position: Int): T? {
        val prefetch = data?.config?.prefetchDistance ?: 0
        if (nextKey != null && position >= items.size - 1 - prefetch) appendRequests.trySend(Unit)
        return items.getOrNull(position)
    }

    fun peek(index: Int): T? = items.getOrNull(index)

    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(items)

    /** Reloads from the start: the source is invalidated and its Pager sends a new generation. */
    fun refresh() {
        data?.source?.invalidate()
    }

    fun retry() {
        when {
            // A failed first load is retried by invalidating the source, which makes the Pager
            // send a new generation. Paging instead retries the failed load within the same
            // generation.
            states.value.refresh is LoadState.Error -> refresh()
            states.value.append is LoadState.Error -> {
                setStates(states.value.copy(append = LoadState.NotLoading(false)))
                appendRequests.trySend(Unit)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        listener(states.value)
    }

    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}
