/*
 * Models an expandable agenda row that shows its start time, end time, title and subtitle, and can
 * show nested slot rows under it. Binding reads the shared `expanded` and `inlineRows` state to
 * decide whether child rows are drawn. A tap goes through onClick, which flips `expanded`. The
 * first expansion finds `inlineRows` null and calls loadSlotsFromDs, which launches a coroutine,
 * stores the first list the data source emits, and calls displaySlotRows again to inflate and bind
 * each child.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ActionRunner
import o.AppScopes
import o.Logger

class MasterAgendaRowInfo : BaseAgendaRowInfo() {
    /**
     * Comes from JSON and is toggled by onClick; bindToViewHolder reads it so a rebound holder
     * keeps its arrow rotation and child rows.
     */
    @set:JsonProperty("expanded")
    var expanded: Boolean = false

    /**
     * Read with a non-null assertion by loadSlotsFromDs, which runs whenever slots are shown while
     * inlineRows is still null.
     */
    @set:JsonProperty("in_slots_ds")
    var slotDs: DataSource? = null

    /**
     * Filled after DS is loaded.
     */
    var inlineRows: List<BaseAgendaRowInfo>? = null
        /**
         * Only loadSlotsFromDs writes this; null means not yet loaded and makes displaySlotRows
         * start a load instead of drawing rows.
         */
        private set

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        // fixme, use dynamic coloring
        if (holder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            holder.binding.also { binding ->
                binding.startTime.text = start
                binding.endTime.text = end
                binding.title.text = title
                binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                hideSubtitleIfNullOrEmpty(binding)

                // Recycled holders may still hold child views from an earlier row, so the list is
                // cleared before either branch.
                binding.list.removeAllViews()
                if (expanded) {
                    binding.expandCollapse.rotation = 180f
                    // If the slots are not loaded yet, this starts the load and shows the spinner
                    // instead of rows.
                    displaySlotRows(inlineRows, binding)
                } else {
                    binding.expandCollapse.rotation = 0f
                    hideSlots(binding)
                }

                binding.progressBar.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)

                themeForContrastMode(binding)
            }
        }
    }

    private fun themeForContrastMode(binding: RowAgendaMasterBinding) {
        val rowAgendaContainer: View = binding.rowAgendaContainer
        // The same NullNode is passed as the data argument to all five Themer calls below.
        val mNoDataSource = NullNode.getInstance()
        Themer.applyBackground(rowAgendaContainer, mNoDataSource, ContrastModeColor.Background1)

        Themer.applyTextStyle(null, binding.startTime, mNoDataSource, ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.endTime, mNoDataSource, ContrastModeColor.Foreground2)

        Themer.applyTextStyle(null, binding.subtitle, mNoDataSource, ContrastModeColor.Foreground2)
        Themer.applyTextStyle(null, binding.title, mNoDataSource, ContrastModeColor.Foreground1)
    }

    private fun hideSubtitleIfNullOrEmpty(binding: RowAgendaMasterBinding) {
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = subtitle
        }
    }

    // call this from wrapper view holder onClick
    fun onClick(binding: RowAgendaMasterBinding) {
        // On expand, the arrow rotation happens later, either in displaySlotRows or after the load
        // finishes; collapsing makes the arrow visible again because loading sets it INVISIBLE.
        if (!expanded) {
            expanded = true
            displaySlotRows(inlineRows, binding)
        } else {
            expanded = false
            binding.expandCollapse.also { vg ->
                vg.visibility = View.VISIBLE
                vg.animate().rotation(0f).interpolator = AccelerateDecelerateInterpolator()
            }
            hideSlots(binding)
        }
    }

    private fun hideSlots(binding: RowAgendaMasterBinding) {
        binding.list.removeAllViews()
    }

    private fun displaySlotRows(agendaRows: List<BaseAgendaRowInfo>?, binding: RowAgendaMasterBinding) {
        // An empty list counts as loaded, so a row whose slots came back empty shows no slot
        // rows.
        if (agendaRows == null) {
            // nothing loaded yet, fetch the slots from the data source
            loadSlotsFromDs(binding)
        } else {
            binding.list.removeAllViews()
            for (i in agendaRows.indices) {
                val info = agendaRows[i]

                // The type string is mapped to a row type and then back through its view type, so
                // the holder comes from whichever type owns that view type.
                val rowType = AgendaRowType.fromTypeString(info.rowType)
                val displayRowType = AgendaRowType.fromViewType(rowType.viewType)
                val baseViewHolder = displayRowType.createViewHolder(binding.list)

                info.bindToViewHolder(baseViewHolder, i)
                // A nested master row toggles its own slots, so expansion can nest; any other row
                // runs each of its actions in list order.
                baseViewHolder.itemView.setOnClickListener {
                    if (baseViewHolder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
                        (info as MasterAgendaRowInfo).onClick(baseViewHolder.binding)
                    } else {
                        if (null != info.actions) {
                            for (action in info.actions!!) {
                                ActionRunner.run(action)
                            }
                        }
                    }
                }
                binding.list.addView(baseViewHolder.itemView)
            }
            // Rotates the arrow to 180 degrees, matching the rotation bindToViewHolder applies for
            // expanded rows.
            binding.expandCollapse.animate().rotation(180f).interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun loadSlotsFromDs(binding: RowAgendaMasterBinding) {
        // The spinner stays up and the arrow stays hidden until the first list arrives.
        binding.progressBar.visibility = View.VISIBLE
        binding.expandCollapse.visibility = View.INVISIBLE

        AppScopes.scope.launch {
            val rows: Flow<List<BaseAgendaRowInfo>?> = SourceLoader.forDataSource(slotDs!!).load()
            // catch reports the error and ends the flow. If nothing is emitted, or the first value
            // is null, the block is skipped and inlineRows stays null, so the next expansion loads
            // again.
            rows.catch { e -> Logger.report(e) }.firstOrNull()?.let {
                inlineRows = it
                binding.progressBar.visibility = View.GONE
                binding.expandCollapse.also { vg ->
                    vg.visibility = View.VISIBLE
                    vg.animate().rotation(180f).interpolator = AccelerateDecelerateInterpolator()
                }
                // inlineRows is now non-null, so this call draws the rows instead of loading
                // again.
                displaySlotRows(inlineRows, binding)
            }
        }
    }

    @Suppress("serial")
    companion object {
        /**
         * Fixed version id used by Java serialization for this class.
         */
        private const val serialVersionUID = -9032894892149478369L
    }
}
