package com.prirero.android.adapters.listviews;

/** Told by a list adapter's filter how a search or filtering ended. */
public interface FilteringFinishedListener {

    enum FilterResult {
        /** Some rows are left. */
        MATCH,
        /** No row has the selected filter choices. */
        NOTHING_MATCH_FILTERS,
        /** No row matches the search text. */
        NOTHING_MATCH_SEARCH
    }

    void onFilteringFinished(FilterResult result);
}
