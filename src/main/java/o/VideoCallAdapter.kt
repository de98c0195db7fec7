/*
 * Shows video-call participants as tiles in a RecyclerView grid, with stable ids taken from each
 * item's videoTypeLabel. Attaching to the RecyclerView installs a span lookup and a scroll
 * listener, and detaching removes both and resets the bind gate. Each holder's bind is gated by
 * isScrolledPastFirst, which only the scroll-idle handler sets, after which it rebinds every
 * visible holder. A bound holder moves its participant listener from the adapter's coordinator to
 * the item's coordinator and updates its name, mic icon, activity and initials views from the
 * callbacks. Detaching or recycling a holder clears its video views and unregisters it.
 */
package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.databinding.RowVideoCallSingleBinding
import java.util.concurrent.atomic.AtomicBoolean
import androidx.constraintlayout.widget.ConstraintLayout
import o.ViewExtensions.Companion.setVisibleOrInvisible
import com.prirero.android.ui.videocall.VideoCallCoordinator
import com.prirero.android.ui.videocall.VideoCallViewModel

class VideoCallAdapter private constructor(private val viewModel: VideoCallViewModel, private val coordinator: VideoCallCoordinator) :
        ListAdapter<VideoCallItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Translated once per adapter and shown as the name of an item with no subscriber.
     */
    private val youLabel = AppComponents.translator.translate("conversation_nav.details.you")

    /**
     * Set between attach and detach, so bindVisibleHolders does nothing while it is null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Starts false, so binds do nothing until a scroll settles with the first completely visible
     * position above 0.
     */
    @JvmField
    val isScrolledPastFirst = AtomicBoolean(false)

    init {
        setHasStableIds(true)
    }

    constructor(viewModel: VideoCallViewModel) : this(viewModel, AppComponents.videoCallCoordinator)

    /**
     * areContentsTheSame runs only for pairs that are already equal, and it compares just the
     * audio and video flags.
     */
    class DiffCallback : DiffUtil.ItemCallback<VideoCallItem>() {
        override fun areItemsTheSame(
            oldItem: VideoCallItem,
            newItem: VideoCallItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: VideoCallItem,
            newItem: VideoCallItem
        ): Boolean = oldItem.hasAudio == newItem.hasAudio && oldItem.hasVideo == newItem.hasVideo
    }

    /**
     * Also listens to a participant, so audio and video changes update the tile without a rebind.
     */
    inner class VideoCallViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView),
            CallCoordinator.ParticipantListener {

        /**
         * Assigned by onBindViewHolder just before bind.
         */
        var item: VideoCallItem? = null
        val binding = RowVideoCallSingleBinding.bind(itemView)

        fun bind() {
            if (!isScrolledPastFirst.get()) return
            itemView.setOnClickListener { refreshActive(this@VideoCallAdapter) }

            item?.let { item ->
                this@VideoCallAdapter.coordinator.removeListener(this)
                binding.name.text = if (item.hasSubscriber) item.userName else youLabel

                // The views attached here are removed again on detach and recycle.
                VideoCallItem.attachTo(item, binding.videoContainer)
                item.coordinator.addListener(this, item.subscriber)

                bindState(item)
            }
        }

        private fun bindState(item: VideoCallItem) {
            // A drawable id of 0 means no start icon, and a muted mic also hides the activity
            // indicator through onAudioLevel(0f).
            val micIconDrawable = item.hasAudio.let { micEnabled ->
                if (micEnabled) 0 else onAudioLevel(0f).let { R.drawable.ic_mic_off_mini }
            }

            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(micIconDrawable, 0, 0, 0)
            // Initials are shown only when the participant has no video.
            binding.shortName.setVisibleOrInvisible(!item.hasVideo)
            binding.shortName.text = item.displayName
        }

        override fun onAudioLevel(visiblePercentage: Float) {
            // Any non-zero level shows the activity indicator.
            binding.active.setVisibleOrInvisible(visiblePercentage != 0f)
        }

        override fun onVideoEnabled(visible: Boolean) {
            binding.shortName.setVisibleOrInvisible(!visible)
        }

        override fun onAudioEnabled(micEnabled: Boolean) {
            // Same mic icon rule as bindState.
            val micIconDrawable = if (micEnabled) 0 else onAudioLevel(0f).let { R.drawable.ic_mic_off_mini }
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(micIconDrawable, 0, 0, 0)
        }
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).videoTypeLabel.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each tile is half the parent's width, which gives two tiles per row.
        return LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_single, parent, false)
                .let { view ->
                    view.apply {
                        layoutParams.width = parent.width / 2
                    }.let { VideoCallViewHolder(it) }
                }.apply {
                    (binding.videoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        // The height is half the parent's inner height minus 1 dp in pixels, using
                        // the system density. Example: height 1000, padding 20 and 20, density 2
                        // gives 960 / 2 - 2 = 478.
                        height = ((parent.height - parent.paddingBottom - parent.paddingTop) / 2) -
                                (Resources.getSystem().displayMetrics.density * 1f).toInt()
                    }
                }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only creates VideoCallViewHolder, so the cast holds.
        holder as VideoCallViewHolder
        holder.item = getItem(position)
        holder.bind()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as VideoCallViewHolder
        super.onViewDetachedFromWindow(holder)
        holder.binding.videoContainer.removeAllViews()
        coordinator.removeListener(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as VideoCallViewHolder
        super.onViewRecycled(holder)
        holder.binding.videoContainer.removeAllViews()
        coordinator.removeListener(holder)
    }

    companion object {
        /**
         * Called when a tile is clicked, and it fires the view model's signal.
         */
        fun refreshActive(adapter: VideoCallAdapter) {
            adapter.viewModel.signal.IconCompatParcelizer()
        }

        private fun bindVisibleHolders(adapter: VideoCallAdapter) {
            adapter.recyclerView?.let { recyclerView ->
                (recyclerView.layoutManager as? GridLayoutManager)?.let { manager ->
                    val first = manager.findFirstCompletelyVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    Logger.log("first: $first, last: $last")
                    // Example: first 0 gives false and nothing is rebound, while first 2 and last
                    // 5 rebinds positions 2 to 5.
                    adapter.isScrolledPastFirst.set(first > 0)
                    if (adapter.isScrolledPastFirst.get()) {
                        Logger.log("binding")
                        for (i in first..last) {
                            // A failure in one holder is caught and ignored, so the loop
                            // continues.
                            try {
                                (recyclerView.findViewHolderForAdapterPosition(i) as? VideoCallViewHolder)?.bind()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }

        private fun isSingleRowAt(adapter: VideoCallAdapter, position: Int): Boolean {
            // True only when position is a multiple of 4 and the next position is the last one.
            // Example: 6 items and position 4 gives 6 - 5 = 1, so it is true.
            return adapter.itemCount != 0 && (position % 4 == 0 && adapter.itemCount - (position + 1) == 1)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.log("state: $newState")
            // Rebinds only once scrolling has stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                bindVisibleHolders(this@VideoCallAdapter)
            }
        }
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (position == 0) {
                // The first tile spans both columns.
                return 2
            } else {
                // The last item spans both columns when the position before it is a multiple of 4.
                // Example: 2 items, position 1 checks position 0 and gets 2 spans.
                return when (isSingleRowAt(this@VideoCallAdapter, position - 1)) {
                    true -> 2
                    else -> 1
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored before the listener is added, because bindVisibleHolders reads this field.
        this.recyclerView = recyclerView
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = null
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        // Resets the gate, so binds do nothing again after a later reattach.
        isScrolledPastFirst.set(false)
    }
}
