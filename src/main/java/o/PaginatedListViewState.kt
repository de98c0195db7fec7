package o

import androidx.paging.PagingData
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Defaults mean not loading and no page data yet.
 */
data class PaginatedListViewState(val loading: Boolean = false, val data: PagingData<BaseRowInfo>? = null)
