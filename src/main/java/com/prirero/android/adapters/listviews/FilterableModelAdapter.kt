package com.prirero.android.adapters.listviews

import android.content.Context
import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer

/**
 * A model adapter whose rows can be narrowed by the nav doc's filters and by a search text. The
 * filter always starts again from the original rows, and tells the listener how it ended.
 */
open class FilterableModelAdapter<ND : SearchableAndFilterableNavDoc>(
    filteringFinishedListener: FilteringFinishedListener?, context: Context, navDocument: ND, arrayList: List<BaseRowInfo>
) : BaseModelAdapter<ND>(filteringFinishedListener, context, navDocument, arrayList), Filterable {

    protected var modelFilter: ModelFilter? = null

    override fun getFilter(): ModelFilter {
        if (modelFilter == null) {
            modelFilter = ModelFilter(filteringFinishedListener)
        }
        return modelFilter!!
    }

    open inner class ModelFilter(private val filteringFinishedListener: FilteringFinishedListener?) : Filter() {
        var selectedFilters: FiltersDocument? = null
        var searchText: String? = null
        var searchTemplate: String? = null

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            var values: List<BaseRowInfo> = originalValues
            if (selectedFilters != null && selectedFilters!!.hashSelectedFilters()) {
                values = applyFilters(values, selectedFilters!!, getNavDoc().filterSettings)
            }
            if (!TextUtils.isEmpty(searchText)) {
                values = applySearch(values, searchText, searchTemplate)
            }
            val results = FilterResults()
            results.values = values
            results.count = values.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val values = results?.values as List<BaseRowInfo>? ?: emptyList()
            clear()
            addAllToShow(values)
            notifyDataSetChanged()
            val result = when {
                originalValues.isEmpty() || values.isNotEmpty() -> FilteringFinishedListener.FilterResult.MATCH
                selectedFilters?.hashSelectedFilters() == true -> FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
                else -> FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH
            }
            filteringFinishedListener?.onFilteringFinished(result)
        }

        /** The available filters were built from the settings that are not resets, so only those are passed on. */
        protected fun applyFilters(rows: List<BaseRowInfo>, filtersDoc: FiltersDocument, filterSettings: List<FilterSettings>?): List<BaseRowInfo> =
            filterValues(rows, filtersDoc, filterSettings?.filter { !it.isReset })

        protected fun applySearch(rows: List<BaseRowInfo>, term: String?, template: String?): List<BaseRowInfo> =
            searchValues(rows, term ?: "", template ?: "")

        /**
         * Keeps the rows whose rendered filter values hold one of the selected choices of every
         * filter in use.
         */
        protected open fun filterValues(rows: List<BaseRowInfo>, filtersDoc: FiltersDocument, filterSettingsList: List<FilterSettings>?): List<BaseRowInfo> {
            val availableFilters = filtersDoc.availableFilters ?: return rows
            if (filterSettingsList.isNullOrEmpty()) return rows
            var results = rows
            for ((filterIndex, choices) in filtersDoc.selectedFilterChoices ?: return rows) {
                if (choices.isNullOrEmpty()) continue
                val names = availableFilters[filterIndex].choicesName
                val selected = choices.map { names[it] }
                results = results.filter { row ->
                    filterSettingsList[filterIndex].getRenderedFilterChoiceValuesForRow(row.rawData).any { it in selected }
                }
            }
            return results
        }

        protected open fun searchValues(rows: List<BaseRowInfo>, term: String, template: String): List<BaseRowInfo> {
            val lcTerm = term.lowercase()
            return rows.filter { match(it.rawData, lcTerm, template) }
        }

        /**
         * The row's values rendered through the search template (or its title and subtitle when
         * the nav doc has none) contain the lower-cased term.
         */
        protected fun match(data: RenderValues?, lcSearchText: String, template: String): Boolean {
            val text = if (!TextUtils.isEmpty(template)) TemplateRenderer.render(template, data)
            else "${data?.get("title") ?: ""} ${data?.get("subtitle") ?: ""}"
            return text != null && text.lowercase().contains(lcSearchText)
        }
    }
}
