/*
 * Binds a fixed list of component licences to rows. Each holder inflates its own row binding, and
 * each bind writes the component's project name into the title and routes a tap on the row to the
 * listener with that component.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowOpenSourceBinding

/**
 * The open-source list: one row per licensed component, titled with its project name. A tap hands
 * the component to the listener.
 */
class LicenseAdapter(private val componentLicenses: List<ComponentLicense>, private val listener: OnItemClickListener) :
        RecyclerView.Adapter<LicenseAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: LicenseComponent)
    }

    class ViewHolder(val binding: RowOpenSourceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(RowOpenSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val component = componentLicenses[position].component
        holder.binding.title.text = component.projectName
        /**
         * The listener is set again on every bind, so a recycled row reports the component now at
         * its position.
         */
        holder.itemView.setOnClickListener { listener.onItemClick(component) }
    }

    override fun getItemCount(): Int = componentLicenses.size
}
