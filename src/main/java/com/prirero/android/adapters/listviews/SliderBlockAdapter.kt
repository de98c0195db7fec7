package com.prirero.android.adapters.listviews

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.models.block.BlockCreator

/** Pages through a slider's nested blocks, each page a block's view. */
class SliderBlockAdapter : PagerAdapter() {

    private var blockCreators: List<BlockCreator<*, *, *>> = emptyList()

    fun setBlockCreators(blockCreators: List<BlockCreator<*, *, *>>) {
        this.blockCreators = blockCreators
    }

    override fun getCount(): Int = blockCreators.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val blockView = blockCreators[position].viewHolder.blockView
        (blockView.parent as? ViewGroup)?.removeView(blockView)
        container.addView(blockView)
        return blockView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    // The pages change as a whole, so every page is rebuilt on notifyDataSetChanged.
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
