package o

import androidx.paging.LoadState
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that displays a states for [LoadState.Loading] and when network request
 * has [LoadState.Error]. State is displayed in the item of [RecyclerView].
 * To simplify reuse, callbacks [createLoadStateViewHolder] and [bindLoadStateViewHolder]
 * are redirected to actual implementation from adapter that extends from this class.
 */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var currentLoadState: LoadState = LoadState.NotLoading(false)

    var loadState: LoadState
        get() = currentLoadState
        set(loadState) {

            // Setting an equal state triggers no notification.
            if (this.currentLoadState == loadState)
                return
            // True when the previous state showed the single item at position 0, i.e. Loading or
            // Error.
            val wasLoading = this.currentLoadState is LoadState.Loading || this.currentLoadState is LoadState.Error
            // True when the new state shows that item.
            val hasError = loadState is LoadState.Loading || loadState is LoadState.Error

            // Example: Loading to NotLoading removes the item, NotLoading to Error inserts it,
            // Loading to Error rebinds it.
            if (wasLoading && !hasError) {
                notifyItemRemoved(0)
            } else if (hasError && !wasLoading) {
                notifyItemInserted(0)
            } else if (wasLoading) {
                notifyItemChanged(0)
            }
            // The new state is stored only after the matching notification has been sent.
            this.currentLoadState = loadState
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createLoadStateViewHolder(parent, currentLoadState)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindLoadStateViewHolder(holder, currentLoadState)
    }

    /**
     * There is only one view type because this adapter never holds more than one item.
     */
    final override fun getItemViewType(position: Int): Int = 0

    /**
     * The count is 1 for Loading or Error and 0 otherwise.
     */
    final override fun getItemCount(): Int {
        return if (currentLoadState is LoadState.Loading || currentLoadState is LoadState.Error) 1 else 0
    }

    /**
     * Create view holder to display in [RecyclerView] for passed [loadState].
     *
     * @see [RecyclerView.Adapter.onCreateViewHolder]
     */
    abstract fun createLoadStateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    /**
     * Show data in [RecyclerView] view holder.
     *
     * @see [RecyclerView.Adapter.onBindViewHolder]
     */
    abstract fun bindLoadStateViewHolder(holder: VH, loadState: LoadState)
}
