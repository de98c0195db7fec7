/*
 * Select block: a placeholder row that, when tapped, hides the keyboard and opens a bottom sheet
 * listing the content's items; picking one stores it in the view holder, shows its title and
 * closes the sheet. The stored item's id is the block's input value, and the item is saved to and
 * restored from a Bundle so a choice survives recreation. Theming uses fixed contrast-mode colors
 * instead of theme directives, and the sheet background and title are tinted only when the
 * contrast helper reports a custom appearance.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.grainger.nssm2020.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import o.AppComponents
import o.DeviceUtils

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {
    /**
     * Set by showBottomListSheet; the item listener dismisses it, so selection must only happen
     * after the sheet was shown.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper

    override fun setupBlockView() = apply {
        // The base setup renders the title and runs setupActions, which attaches the click
        // listener, before the placeholder is written.
        super.setupBlockView()
        setupViewHolder()
    }

    fun setupViewHolder() {
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    override fun setupActions() = apply { setupListeners() }

    fun setupListeners() {
        viewHolder.blockView.setOnClickListener { onBlockClicked() }
    }

    /**
     * Replaces the base theming entirely, passing NullNode as directives so the given
     * contrast-mode colors are the ones supplied.
     */
    override fun themeBlockView() = apply {
        Themer.applyBackground(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyTextStyle(null, viewHolder.selectBlockText, NullNode.instance, ContrastModeColor.Foreground1)
        Themer.applyBackground(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)
    }

    fun onBlockClicked() {
        hideKeyboard()

        val listTitle = blockContent.listTitle
        showBottomListSheet(listTitle, blockContent.items)
    }

    internal fun hideKeyboard() {
        DeviceUtils.hideKeyboard(viewHolder.blockView.context, viewHolder.selectBlockText)
    }

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        val context = viewHolder.itemView.context
        if (context != null) {
            // A new dialog, adapter and item decoration are built on each tap, so nothing is kept
            // from an earlier sheet.
            bottomSheetDialog =
                    createBottomSheetDialog(context, title, items, initSelectBlockItemListener())
            bottomSheetDialog.show()
        }
    }

    /**
     * Storing the item in the holder makes it the input value; the title replaces the placeholder
     * and the dialog closes.
     */
    fun initSelectBlockItemListener(): SelectBlockItemListener = object : SelectBlockItemListener {
        override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
            viewHolder.selectableContent = selectableContent
            updateBlockText(selectableContent.title)
            bottomSheetDialog.dismiss()
        }
    }

    override fun getBundleToRestore(): Bundle {
        val state = Bundle()
        // Stored under "selectable" in a fresh bundle; restoreFromBundle reads it back from a
        // nested bundle under the "blocks_nav_" key, so the caller must nest it there.
        state.putParcelable("selectable", viewHolder.selectableContent)
        return state
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // For a blockInputKey of "city" the key is "blocks_nav_city".
        val bundleKey = "blocks_nav_$blockInputKey"
        val blockBundle = bundle.getBundle(bundleKey)

        if (blockBundle != null) {
            val selectableContent: SelectableContent? = blockBundle.getParcelable("selectable")
            // An item with an empty id is ignored, so the placeholder and default item stay.
            if (selectableContent != null && selectableContent.id.isNotEmpty()) {
                viewHolder.selectableContent = selectableContent
                viewHolder.selectBlockText.text = selectableContent.title
            }
        }
    }

    fun createBottomSheetDialog(
            context: Context,
            title: String,
            listOfItems: List<SelectableContent>,
            listener: SelectBlockItemListener
    ): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetDialog.setContentView(R.layout.block_select_list)

        // The Material sheet container gets the rounded shape background and, in custom appearance
        // mode, a tint over it.
        val bottomSheetBehavior: FrameLayout? = bottomSheetDialog.window?.findViewById(R.id.design_bottom_sheet)

        bottomSheetBehavior?.setBackgroundResource(R.drawable.shape_block_select)
        if (contrastModeHelper.hasCustomAppearance) {
            bottomSheetBehavior?.backgroundTintList =
                ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Background3))
        }

        // Title and items are applied after setContentView, so their findViewById lookups find the
        // inflated views.
        return bottomSheetDialog
                .withTitle(title)
                .withItems(listOfItems, listener)
    }

    fun BottomSheetDialog.withTitle(title: String) = apply {
        val titleView: TextView? = findViewById(R.id.selectableBlockListTitle)
        titleView?.text = title
        if (titleView != null && contrastModeHelper.hasCustomAppearance) {
            titleView.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
        }
    }

    fun BottomSheetDialog.withItems(
            selectableItems: List<SelectableContent>,
            selectBlockItemListener: SelectBlockItemListener
    ) = apply {
        val selectList: RecyclerView? = findViewById(R.id.selectableBlockListRecyclerView)
        val themer = AppComponents.contrastModeHelper
        val selectBlockListAdapter =
                SelectBlockAdapter(selectableItems, selectBlockItemListener, themer)
        selectList?.addItemDecoration(SelectBlockItemDecoration(context))
        selectList?.adapter = selectBlockListAdapter
        selectList?.layoutManager = LinearLayoutManager(context)
                .apply { orientation = LinearLayoutManager.VERTICAL }
    }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }

    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val selectBlockText: TextView = blockView.findViewById(R.id.selectBlockText)
        val selectBlockDivider: View = blockView.findViewById(R.id.selectBlockDivider)
        /**
         * Holds a default item until a choice is made or restored; getInputValue reports its id.
         */
        var selectableContent = SelectableContent()

        override fun getInputValue(): Any = selectableContent.id
    }

    /**
     * Narrows the base lateinit property to SelectBlockViewHolder while keeping the base storage.
     */
    override var viewHolder: SelectBlockViewHolder
        get() = super.viewHolder
        set(viewHolder) { super.viewHolder = viewHolder }
}
