package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Defaults mean not loading and no page data yet.
 */
data class PaginatedListViewState(val loading: Boolean = false, val data: PaginatedData<BaseRowInfo>? = null)
