package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallPaxBinding

/**
 * One row a participant of the call: initials in the badge and the name, the local user under
 * the translated "you".
 */
class PaxListAdapter(private val viewModel: PaxListViewModel) :
    ListAdapter<VideoCallItem, PaxListAdapter.PaxViewHolder>(PaxDiff()) {

    private val youLabel = AppComponents.translator.translate("conversation_nav.details.you")

    class PaxViewHolder(val binding: RowVideoCallPaxBinding) : RecyclerView.ViewHolder(binding.root)

    class PaxDiff : DiffUtil.ItemCallback<VideoCallItem>() {
        override fun areItemsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem) =
            oldItem.videoTypeLabel == newItem.videoTypeLabel

        override fun areContentsTheSame(oldItem: VideoCallItem, newItem: VideoCallItem) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PaxViewHolder(RowVideoCallPaxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.paxName.text = if (item.hasSubscriber) item.userName else youLabel
        holder.binding.paxNameImg.text = item.displayName
        holder.binding.root.setOnClickListener { viewModel.requestDismiss() }
    }
}
