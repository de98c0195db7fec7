package o

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** A load state footer whose subclass builds and binds its one row for the current load state. */
abstract class LoadStateFooterAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {

    abstract fun createViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = createViewHolder(parent, loadState)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) = bindViewHolder(holder, loadState)
}
