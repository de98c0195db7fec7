/*
 * Shows call participants as rows of id and display-name pairs. Each row loads a photo from a URL
 * obtained through a reflective call, and falls back to initials when the image fails to load. A
 * tap goes to the holder, which opens the document for the active event's own pid or otherwise
 * starts a popup in the view model's coroutine scope. DiffUtil and stable ids from the id string
 * let the list update rows in place.
 */
package o

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import android.graphics.Color
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.databinding.RowVideoCallPaxBinding

class PaxListAdapter private constructor(private val viewModel: PaxListViewModel, private val coordinator: CallCoordinator) :
    ListAdapter<Pair<String, String>, PaxListAdapter.read>(write()) {

    constructor(viewModel: PaxListViewModel) : this(viewModel, AppComponents.videoCallCoordinator)

    init {
        // Stable ids let RecyclerView keep a row's view for the same participant id across list
        // updates; getItemId supplies them.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: read, position: Int) {
        val pax = getItem(position)
        holder.binding.root_2.setOnClickListener { view ->
            holder.IconCompatParcelizer(pax, view)
        }

        // Resets recycled holders: initials left visible by an earlier failed load would otherwise
        // sit over the new photo.
        holder.binding.paxNameImg.visibility = View.INVISIBLE

        viewModel.repository.activeEvent.let {
            // getNodeApiMediaIdUrl(nodeUrl, eid, mediaId, "photo"), looked up reflectively
            val photoUrl = try {
                (nextLongValue.write(
                    ExpandableListView.getPackedPositionGroup(0L) + 32,
                    Process.myPid() shr 22,
                    Color.red(0).toChar()
                ) as Class<*>)
                    .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java, String::class.java)
                    .invoke(null, it.nodeUrl, it.eid, "${pax.first}-photo", "photo") as String
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exception in InvocationTargetException, so its
                // cause is rethrown to surface the real error.
                throw e.cause ?: e
            }
            GlideImageLoader.read(
                photoUrl,
                holder.binding.paxImg,
                callback = object : GlideImageLoader.AudioAttributesCompatParcelizer() {
                    // Runs only when the photo can't load, so the row shows initials made from the
                    // display name in place of the image.
                    override fun onLoadingFailed(e: Exception?) {
                        super.onLoadingFailed(e)
                        holder.binding.paxNameImg.visibility = View.VISIBLE
                        holder.binding.paxNameImg.text = CallCoordinator.initials(pax.second)
                    }
                }
            )
        }

        holder.binding.paxName.text = pax.second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): read {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_pax, parent, false)
        return read(view)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).first.hashCode().toLong()
    }

    inner class read(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RowVideoCallPaxBinding.bind(itemView)

        fun IconCompatParcelizer(pax: Pair<String, String>, view: View) {
            val id = pax.first
            val name = pax.second
            // Tapping the entry whose id matches the active event's pid opens that document
            // instead of showing a popup.
            if (viewModel.repository.activeEvent.pid == id) {
                viewModel.openDocument(id)
                return
            }
            viewModel.viewModelScope.launch { viewModel.showPopup(id, name, view) }
        }
    }

    class write : DiffUtil.ItemCallback<Pair<String, String>>() {
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            // Both id and name must match, so a renamed participant is treated as a removed row
            // plus a new one rather than a changed row.
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }
}
