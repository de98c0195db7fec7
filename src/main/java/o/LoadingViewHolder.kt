/*
 * Holds the RecyclerView row for the loading state. It inflates row_loading_state against the
 * parent without attaching it and exposes the row's progress bar.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowLoadingStateBinding

class LoadingViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.row_loading_state,
            parent,
            false
        )
    ) {

    /**
     * Bound once from itemView at construction, so callers can reuse it without looking it up each
     * time.
     */
    val progressBar: ProgressBar = RowLoadingStateBinding.bind(itemView).progressBar
}
