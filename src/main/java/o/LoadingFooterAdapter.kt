/*
 * A footer adapter whose holder only shows its progress indicator while the load state is Loading,
 * and hides it for every other state.
 */
package o

import android.view.View
import androidx.paging.LoadState
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for a list that shows a progress indicator.
 */
class LoadingFooterAdapter private constructor(retry: () -> Unit) :
    LoadStateFooterAdapter() {

    /**
     * The only public constructor passes an empty lambda as the retry action.
     */
    constructor() : this({})

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        (holder as LoadStateViewHolder).progressIndicator.apply {
            when {
                loadState is LoadState.Loading -> visibility = View.VISIBLE
                else -> {
                    // GONE rather than INVISIBLE, so for NotLoading and Error alike the indicator
                    // takes no space.
                    visibility = View.GONE
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        // The holder does not depend on the load state; bindViewHolder sets the visibility.
        return LoadStateViewHolder(parent)
    }
}
