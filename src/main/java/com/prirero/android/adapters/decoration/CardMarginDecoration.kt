package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter

/** Keeps the blocks drawn on a card (raised) a block margin clear of their neighbours, so their shadows show. */
class CardMarginDecoration(private val adapter: BlocksListRecyclerAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position >= adapter.list.size) return
        if ((view as? ViewGroup)?.getChildAt(0) is CardView) {
            val margin = view.resources.getDimensionPixelSize(R.dimen.block_margin)
            outRect.set(margin, margin / 2, margin, margin / 2)
        }
    }
}
