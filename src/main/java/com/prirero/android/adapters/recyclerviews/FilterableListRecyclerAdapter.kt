package com.prirero.android.adapters.recyclerviews

import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.TemplateRenderer
import o.RowInflater as BaseRowInflater

/**
 * List rows that can be narrowed by the selected filter choices and by a search text. Both start
 * from the full list each time; the listener hears how a search or filtering ended.
 */
open class FilterableListRecyclerAdapter(navDoc: DecoratedNavDoc) :
    ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.IconCompatParcelizer, BaseRowInfo>(navDoc) {

    var filteringFinishedListener: FilteringFinishedListener? = null
    private var searchText: String? = null
    private var filtersDocument: FiltersDocument? = null
    private var shownList: List<BaseRowInfo> = list

    override val visibleList: List<BaseRowInfo>
        get() = shownList

    override fun clear() {
        super.clear()
        shownList = applyFiltering(list)
    }

    override fun addAll(list: List<BaseRowInfo>) {
        super.addAll(list)
        shownList = applyFiltering(this.list)
    }

    fun search(query: String?) {
        searchText = query
        refilter()
    }

    fun filter(filtersDocument: FiltersDocument?) {
        this.filtersDocument = filtersDocument
        refilter()
    }

    protected fun refilter() {
        shownList = applyFiltering(list)
        notifyDataSetChanged()
        val result = when {
            list.isEmpty() || shownList.isNotEmpty() -> FilteringFinishedListener.FilterResult.MATCH
            filtersDocument?.hashSelectedFilters() == true -> FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
            else -> FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH
        }
        filteringFinishedListener?.onFilteringFinished(result)
    }

    protected open fun applyFiltering(rows: List<BaseRowInfo>): List<BaseRowInfo> {
        var result = rows
        val filters = filtersDocument
        if (filters != null && filters.hashSelectedFilters()) result = filterValues(result, filters)
        val term = searchText
        if (!term.isNullOrEmpty()) result = searchValues(result, term.lowercase())
        return result
    }

    /**
     * A row stays when, for every filter with a selected choice, one of its rendered values is a
     * selected choice. The available filters were built from the settings that are no reset, in
     * order, so a filter's index is its index among those settings.
     */
    private fun filterValues(rows: List<BaseRowInfo>, filters: FiltersDocument): List<BaseRowInfo> {
        val settings = navDoc.filterSettings?.filter { !it.isReset } ?: return rows
        var result = rows
        for ((filterIndex, choices) in filters.selectedFilterChoices) {
            if (choices.isNullOrEmpty() || filterIndex >= settings.size) continue
            val names = filters.availableFilters[filterIndex].choicesName
            val selected = choices.map { names[it] }
            result = result.filter { row ->
                settings[filterIndex].getRenderedFilterChoiceValuesForRow(row.rawData).any { it in selected }
            }
        }
        return result
    }

    /** The nav doc's search template rendered for the row, or else its title and subtitle, holds the term. */
    private fun searchValues(rows: List<BaseRowInfo>, term: String): List<BaseRowInfo> =
        rows.filter { row ->
            val template = navDoc.searchTemplate
            val text = if (template != null) TemplateRenderer.render(template, row.rawData)
            else "${row.title ?: ""} ${row.subtitle ?: ""}"
            text.lowercase().contains(term)
        }
}
