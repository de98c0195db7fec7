/*
 * Binds a fixed list of SelectableContent items into rows inflated from block_selectable_item,
 * each with an optional icon and a title. For each row, onBindViewHolder looks up the item at that
 * position and then, in order, sets the icon, sets the text, applies contrast colors, and attaches
 * a click listener that passes the item to the SelectBlockItemListener. The list comes in through
 * the constructor and is only read here, so getItemCount is simply its size.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import o.GlideImageLoader

class SelectBlockAdapter(private val selectableItemList: List<SelectableContent>,
                         private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
                         private val contrastModeHelper: ContrastModeHelper) :
        RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself; the parent is
     * passed only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
        return SelectBlockItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.block_selectable_item,
                        parent,
                        false))
    }

    override fun getItemCount(): Int {
        return this.selectableItemList.size
    }

    override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        val content = this.selectableItemList[position]
        loadOrHideImage(content.iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
        loadText(content.title, selectBlockItemViewHolder.selectableBlockTextView)
        themeForContrastMode(selectBlockItemViewHolder)
        setOnClickListener(selectBlockItemViewHolder, position)
    }

    /**
     * When hasCustomAppearance is false, nothing is touched and the row keeps its layout colors.
     * When it is true, the background, icon tint and title color each get a color resolved by
     * contrastModeHelper.
     */
    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
        if (!contrastModeHelper.hasCustomAppearance) {
            return
        }

        viewHolder.itemView.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3))
        viewHolder.selectableBlockImageView.imageTintList =
                ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2))
        viewHolder.selectableBlockTextView.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
    }

    /**
     * An empty URI sets the icon to GONE, so it takes no space in the row. Any other URI makes the
     * icon visible and passes the URI and the view to
     * GlideImageLoader.RemoteActionCompatParcelizer.
     */
    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        if (imageUri.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            // Recycled holders may have had their image hidden before
            imageView.visibility = View.VISIBLE
            GlideImageLoader.RemoteActionCompatParcelizer(imageUri, imageView)
        }
    }

    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }

    /**
     * The item is read once here and captured by the lambda, so a click reports the item bound at
     * this position. Each bind replaces the previous listener on a recycled row.
     */
    fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        val content = this.selectableItemList[position]
        selectBlockItemViewHolder.itemView.setOnClickListener {
            this.selectableBlockItemListener.onSelectBlockItemSelected(content)
        }
    }

    /**
     * Both views are looked up once per holder rather than on every bind. The casts fail if the
     * inflated layout lacks these ids.
     */
    class SelectBlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectableBlockImageView = itemView.findViewById(R.id.selectableBlockImageView) as ImageView
        val selectableBlockTextView = itemView.findViewById(R.id.selectableBlockTextView) as TextView
    }
}
