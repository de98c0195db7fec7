/*
 * RecyclerView adapter for ComponentLicense entries in which each row shows its component's
 * IconCompatParcelizer text as the title. A row click listener is built from this adapter and the
 * row position. The companion read(owner, position) passes the component at that position to the
 * listener, and does nothing when there is no listener.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter

class _fullPath(private val items: List<ComponentLicense>, private val listener: read?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface read {
        fun AudioAttributesCompatParcelizer(source: LicenseComponent)
    }

    inner class IconCompatParcelizer(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val title: TextView

        init {
            this.title = view.findViewById(R.id.title)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        val h = holder as IconCompatParcelizer
        h.title.text = items[position].component.IconCompatParcelizer
        // The position is captured when the row is bound.
        h.itemView.setOnClickListener(_parseIndex(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with the parent for layout params but not attached, because
        // RecyclerView attaches it.
        val view = LayoutInflater.from(parent.context).inflate(2131624377, parent, false)
        return IconCompatParcelizer(view)
    }

    override
    fun getItemCount(): Int {
        return items.size
    }

    companion object {

        @JvmStatic
        fun read(owner: _fullPath, position: Int) {
            // The index is not checked, so a position outside items throws.
            owner.listener?.AudioAttributesCompatParcelizer(owner.items[position].component)
        }
    }
}
