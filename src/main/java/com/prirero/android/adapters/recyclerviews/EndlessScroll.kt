package com.prirero.android.adapters.recyclerviews

import androidx.recyclerview.widget.RecyclerView

/** A list screen that loads its next page when scrolled to its end. */
interface EndlessScroll {
    /** True while a page is loading, so no other page is asked for. */
    fun isBusy(): Boolean

    fun getRecyclerView(): RecyclerView

    /** Loads the page the given page params name and appends it. */
    fun loadMore(params: Map<String, Any>)
}
