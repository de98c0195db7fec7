/*
 * Shows filter groups in an expandable list, each group being a key with its option strings shown
 * as checkable rows. The groups list drives counts, ids and views. The selections list is read
 * only when a row is drawn, to set its check mark, so new values show only once views are rebuilt.
 * Taps leave through two optional callbacks: the header's clear area reports the group key, and a
 * row reports its group and option.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView

import com.fasterxml.jackson.databind.node.NullNode
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer

class FilterAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {
    
    /**
     * Receives the group key and option text when a row is tapped; while null, row taps do
     * nothing.
     */
    var onChildSelected: ((String, String) -> Unit)? = null
    /**
     * Receives the group key when a header's clear area is tapped.
     */
    var onGroupSelected: ((String) -> Unit)? = null
    
    var groups: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Chosen options per group key, matched against groups by key, so the order need not agree; a
     * group missing here shows all its rows unchecked.
     */
    var selections: List<Map.Entry<String, List<String>>> = emptyList()
    
    override fun getGroupCount(): Int = groups.size
    override fun getChildrenCount(groupPosition: Int): Int = groups[groupPosition].value.size
    /**
     * Ids are string hash codes, stable as long as the text is, which backs hasStableIds; equal
     * strings share an id.
     */
    override fun getGroupId(groupPosition: Int): Long = groups[groupPosition].key.hashCode().toLong()
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = groups[groupPosition]
        .value[childPosition].hashCode().toLong()
    
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled header if given; otherwise inflates one, which needs a non-null
        // parent.
        val headerView = convertView ?: LayoutInflater.from(parent!!.context)
            .inflate(R.layout.expandablelist_header, parent, false)
        
        val groupValue = groups[groupPosition].key
        
        Themer.applyBackground(headerView, NullNode.instance, ContrastModeColor.Background3)
        
        val headerLabelTextView: TextView = headerView.findViewById(R.id.header_label)
        // The group key is the suffix of the translation key, e.g. key track looks up
        // nav_personlist.filters.track.
        headerLabelTextView.text = AppComponents.translator.translate("nav_personlist.filters.$groupValue")
        Themer.applyTextStyle(null, headerLabelTextView, NullNode.instance, ContrastModeColor.Foreground1)
        
        val labelClearTextView: TextView = headerView.findViewById(R.id.label_clear)
        labelClearTextView.text = AppComponents.translator.translate("filters.clear")
        Themer.applyTextStyle(null, labelClearTextView, NullNode.instance, ContrastModeColor.Foreground1)
        
        // The click target is the clear label's parent, and only if it is a LinearLayout; on a
        // recycled header the listener is replaced, so it reports the current group.
        val parent = (labelClearTextView.parent as? LinearLayout)
        parent?.setOnClickListener { notifyGroupSelected(groupValue) }
        
        return headerView
    }
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val rowView = convertView ?: LayoutInflater.from(parent!!.context)
            .inflate(R.layout.expandablelist_row, parent, false)
        
        // The row layout's root must be a CheckedTextView, or this cast throws.
        val checkedTextView = rowView as CheckedTextView
        
        val groupValue = groups[groupPosition].key
        val childValue = groups[groupPosition].value[childPosition]
        
        checkedTextView.text = childValue
        checkedTextView.contentDescription = childValue
        
        
        // The check mark tint is overridden only outside the default appearance, with white as the
        // fallback colour.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            checkedTextView.checkMarkTintList =
                ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))
        }
        
        Themer.applyBackground(checkedTextView, NullNode.instance, ContrastModeColor.Background2)
        Themer.applyTextStyle(null, checkedTextView, NullNode.instance, ContrastModeColor.Foreground1)
        
        // The lambda captures this row's values, so a recycled row reports what it now shows.
        checkedTextView.setOnClickListener { notifyChildSelected(groupValue, childValue) }
        
        // Example: with selections {track: [A]}, option A in group track is checked, while option
        // B, or any group absent from selections, is unchecked.
        val selection = selections.firstOrNull { it.key == groupValue }
        val isSelected = selection?.value.orEmpty().contains(childValue)
        checkedTextView.isChecked = isSelected
        
        return rowView
    }
    override fun getChild(groupPosition: Int, childPosition: Int): Any = groups[groupPosition].value[childPosition]
    override fun getGroup(groupPosition: Int): Any = groups[groupPosition].key
    override fun hasStableIds(): Boolean = true
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
    
    private fun notifyChildSelected(groupValue: String, childValue: String) {
        onChildSelected?.invoke(groupValue, childValue)
    }
    
    private fun notifyGroupSelected(groupValue: String) {
        onGroupSelected?.invoke(groupValue)
    }
}
