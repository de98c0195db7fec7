/*
 * Presents a flat list of session rows as an expandable list. Each master or regular session row
 * heads a group, and the track rows directly after a master are that group's children.
 * SessionGroup records the head row's position in the shown list and the number of counted tracks,
 * and every group or child lookup becomes a flat getItem or getView position built from those two
 * values. Groups are rebuilt when filtered rows are shown and emptied by clear. SessionModelFilter
 * filters and searches, keeping a master only ahead of a track that matches. Change notification
 * goes through the adapter's own DataSetObservable.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListAdapter
import android.widget.Filter
import android.widget.HeterogeneousExpandableList
import android.widget.ImageView
import android.widget.TextView
import com.grainger.nssm2020.R
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.SessionsNavFragment.SessionType
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import o.RowInflater

@Suppress("unused")
open class SessionsModelAdapter(filteringFinishedListener: FilteringFinishedListener?, context: Context, navDocument: SessionsNavDoc, arrayList: List<BaseRowInfo>) : FilterableModelAdapter<SessionsNavDoc>(filteringFinishedListener, context, navDocument, arrayList), ExpandableListAdapter, HeterogeneousExpandableList {

    private val mDataSetObservable = DataSetObservable()
    /**
     * Groups in row order; each groupPositionIndex is a position in the shown list and is valid
     * only while that list holds the rows the groups were built from.
     */
    protected val mSessionGroups: MutableList<SessionGroup>

    init {
        mSessionGroups = ArrayList()
        // Built from the same rows passed to the constructor, so groups exist before any
        // filtering.
        buildSessionGroups(arrayList)
    }

    protected open fun buildSessionGroups(arrayList: List<BaseRowInfo>) {
        // Starts at -1 and is raised before each row, so it equals the row's index in arrayList,
        // counting rows that start no group. Example: rows Master, Track, Track, Regular, Track
        // give groups (0, master, 2) and (3, regular, 0), and the last track belongs to no group.
        // The method only appends to mSessionGroups, which clear empties.
        var currentGroupId = -1
        var currentSessionGroup: SessionGroup? = null

        for (row in arrayList) {
            currentGroupId++

            if (row.rawData.containsKey("agenda_type")) {
                val sessionType = SessionsNavFragment.SessionType.fromSingleSessionData(row.rawData)
                if (sessionType == SessionsNavFragment.SessionType.Master) {

                    // Start new group.
                    currentSessionGroup = SessionGroup(currentGroupId, sessionType.type)
                    mSessionGroups.add(currentSessionGroup)

                } else if (sessionType == SessionsNavFragment.SessionType.Regular) {

                    // Start new group.
                    currentSessionGroup = SessionGroup(currentGroupId, sessionType.type)
                    mSessionGroups.add(currentSessionGroup)

                } else if (sessionType == SessionsNavFragment.SessionType.Track) {

                    // Make sure we actually have a current group before adding to it.
                    if (currentSessionGroup != null
                        && currentSessionGroup.groupType.equals(
                            SessionsNavFragment.SessionType.Master.type, true)
                    ) {
                        // Only tracks after a master are counted; a track after a regular session
                        // or before any group is skipped, so it cannot be reached as a child.
                        currentSessionGroup.groupLength = currentSessionGroup.groupLength + 1
                    }
                }
            }
        }
    }

    override fun add(`object`: BaseRowInfo) {
        // Single rows are refused because they would not be reflected in mSessionGroups.
        throw UnsupportedOperationException()
    }

    override fun addAllToShow(filteredValues: List<BaseRowInfo>) {
        super.addAllToShow(filteredValues)
        // Groups are built from the list just appended, so their indexes match shown positions
        // only when the shown list was empty before this call, as it is after clear.
        buildSessionGroups(filteredValues)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BaseRowInfo? {
        // Children sit right after their head row: child 0 of a group whose head is at index 3 is
        // item 4.
        return getItem(mSessionGroups[groupPosition].groupPositionIndex + childPosition + 1)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Every child within a group shares id 0.
        return 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mSessionGroups[groupPosition].groupLength
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        return getView(mSessionGroups[groupPosition].groupPositionIndex + childPosition + 1, convertView, parent)
    }

    override fun getCombinedChildId(groupId: Long, childId: Long): Long {
        // Puts the low 31 bits of the group id in the upper half, sets the sign bit to mark a
        // child, and ORs in childId; group 5, child 0 gives 0x8000000500000000. childId is not
        // masked, so it has to fit in the low 32 bits to stay separate.
        return ((groupId and 0x7fffffffL) shl 32) or
                Long.MIN_VALUE or
                childId
    }

    override fun getCombinedGroupId(groupId: Long): Long {
        // Uses the same layout without the sign bit, so group 5 gives 0x0000000500000000 and never
        // equals a child id.
        return (groupId and 0x7fffffffL) shl 32
    }

    override fun getFilter(): FilterableModelAdapter<SessionsNavDoc>.ModelFilter {
        if (modelFilter == null) {
            // Created on first use and reused afterwards; modelFilter is a FilterableModelAdapter
            // field.
            modelFilter = SessionModelFilter(filteringFinishedListener)
        }
        return modelFilter!!
    }

    override fun getGroup(groupPosition: Int): BaseSessionRowInfo? {
        // The cast throws if the head row is not a BaseSessionRowInfo.
        return getItem(mSessionGroups[groupPosition].groupPositionIndex) as BaseSessionRowInfo?
    }

    override fun getGroupCount(): Int {
        return mSessionGroups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupType(groupPosition: Int): Int {
        // Compared case-insensitively with a literal, giving 1 for master groups and 0 otherwise,
        // within the two types from getGroupTypeCount.
        val isMaster = mSessionGroups[groupPosition].groupType.equals("master", ignoreCase = true)
        return if (isMaster) 1 else 0
    }

    override fun getGroupTypeCount(): Int {
        return 2
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        val groupView = getView(mSessionGroups[groupPosition].groupPositionIndex, convertView, parent)

        // In case expander is visible set rotation on it
        val expander = groupView.findViewById<ImageView>(R.id.expander)
        if (expander != null) {
            // Expanded groups set the expander to 0 degrees and collapsed ones to -90; the 150 ms
            // animation starts from whatever rotation a recycled view already had.
            val rotate = if (isExpanded) 0.0f else -90.0f
            expander.animate()
                    .rotation(rotate)
                    .setDuration(150)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
        }

        // In case a counter exists, set its number
        val number = groupView.findViewById<View>(R.id.number) as TextView?
        if (number != null) {
            // Shows the number of counted tracks, which is 0 for regular groups.
            number.text = mSessionGroups[groupPosition].groupLength.toString()
        }

        return groupView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Throws if the position holds no row.
        val rowInfo = getItem(position)!!

        val sessionType = getSessionType(rowInfo)
        val clonedView: View
        val holder: RowInflater.IconCompatParcelizer

        // Each session type brings its own render type, and with it an inflater and a layout
        // resource.
        @Suppress("UNCHECKED_CAST") val inflater = sessionType.rowRenderType.getInflater(getNavDoc()) as RowInflater<RowInflater.IconCompatParcelizer, BaseRowInfo>

        val navThemeDirectives = getNavThemeDirectives()

        // A recycled view is reused only when it carries a tag under this render type's resource
        // id, which is set when a view is inflated for that type; otherwise a new view is
        // inflated, so a view inflated for another render type is not reused.
        if (convertView == null || convertView.getTag(sessionType.rowRenderType.resourceId) == null) {
            // Inflate the view and create holder
            clonedView = inflater.AudioAttributesCompatParcelizer(parent, sessionType.rowRenderType.resourceId)
            holder = inflater.IconCompatParcelizer(clonedView)
            clonedView.tag = holder
            clonedView.setTag(sessionType.rowRenderType.resourceId, sessionType.rowRenderType.rowType)
        } else {
            clonedView = convertView
            holder = convertView.tag as RowInflater.IconCompatParcelizer
        }

        // Init inflater
        inflater.node = navThemeDirectives
        inflater.read(holder, rowInfo)
        // Unlike the base adapter, this second inflater pass runs for every row, new or recycled.
        inflater.IconCompatParcelizer(holder, rowInfo)

        return clonedView
    }

    private fun getSessionType(rowInfo: BaseRowInfo): SessionType {
        return SessionType.fromSingleSessionData(rowInfo.rawData)
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return 0
    }

    override fun getChildTypeCount(): Int {
        return 1
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun isEmpty(): Boolean {
        // Counts groups rather than rows, so an adapter whose rows form no group reports itself as
        // empty.
        return groupCount == 0
    }

    override fun onGroupCollapsed(groupPosition: Int) {}

    override fun onGroupExpanded(groupPosition: Int) {}

    override fun clear() {
        super.clear()
        // Groups are cleared together with the rows because their indexes point into the shown
        // list.
        mSessionGroups.clear()
    }

    override fun notifyDataSetChanged() {
        // Does not call the ArrayAdapter implementation; only observers registered through
        // registerDataSetObserver below are notified.
        mDataSetObservable.notifyChanged()
    }

    override fun notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated()
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.unregisterObserver(observer)
    }

    /**
     * Used internally to keep reference of a group, as well as number of rows after this group
     */
    protected class SessionGroup(val groupPositionIndex: Int, val groupType: String) {
        /**
         * The number of track rows directly after the head row that belong to it; it stays 0 for
         * regular groups.
         */
        var groupLength: Int = 0

    }

    protected inner class SessionModelFilter : ModelFilter {

        @Suppress("UNCHECKED_CAST")
        constructor(filteringFinishedListener: FilteringFinishedListener?) : super(filteringFinishedListener)

        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val results = Filter.FilterResults()
            // Filtering always starts from the full originalValues, not from the rows currently
            // shown.
            var valuesToFilter: List<BaseRowInfo> = originalValues

            // 1. Filter first
            if (selectedFilters != null && selectedFilters!!.hashSelectedFilters()) {
                val filtersDoc = selectedFilters
                val navDoc = getNavDoc() as SessionsNavDoc

                valuesToFilter = applyFilters(valuesToFilter, filtersDoc!!, navDoc.filterSettings)
            }

            // 2. Search
            if (!TextUtils.isEmpty(searchText)) {
                valuesToFilter = applySearch(valuesToFilter, searchText, searchTemplate)
            }

            results.values = valuesToFilter
            return results
        }

        /**
         * The row info objects already contain the rendered values for search / filter display, so
         * they're used both for searching and filtering.
         *
         * @param rows the row infos to be filtered
         * @param filtersDoc filter document
         * @param filterSettingsList the list of filter settings applied on rendered values
         * @return the filtered list of filter values out of the given row infos
         */
        override fun filterValues(rows: List<BaseRowInfo>, filtersDoc: FiltersDocument,
                                  filterSettingsList: List<FilterSettings>?): List<BaseRowInfo> {

            // Each selected filter narrows the output of the previous one, so a row must match
            // every filter in use but only one choice within each filter.
            var results = rows

            val availableFilters = filtersDoc.availableFilters
            val selectedFilters = filtersDoc.selectedFilterChoices

            // 1/3 If nothing is selected
            if (availableFilters == null || availableFilters.isEmpty() || selectedFilters == null
                    || selectedFilters.isEmpty() || filterSettingsList == null || filterSettingsList.isEmpty()) {

                return results
            }

            // 2/3 If at least one filter is selected
            for (filterIndex in selectedFilters.keys) {
                val filterChoices = selectedFilters[filterIndex]

                // If the filter isn't used, ignore it
                if (filterChoices == null || filterChoices.isEmpty()) {
                    continue
                }

                val filter = availableFilters[filterIndex]
                val choicesNames = filter.choicesName
                // Selected choices are indexes into the filter's choicesName; those names are
                // compared with the rendered values of each row.
                val selectedValues = ArrayList<String?>(filterChoices.size)

                for (filterChoice in filterChoices) {
                    selectedValues.add(choicesNames[filterChoice])
                }

                // Filter settings are looked up by the same index as the available filter.
                val filterSettings = filterSettingsList[filterIndex]

                val matchingResults = ArrayList<BaseRowInfo>()

                var currentSessionMaster: BaseRowInfo? = null

                for (row in results) {

                    val type = SessionType.fromSingleSessionData(row.rawData)

                    // If it's a sessionMaster, hold it
                    if (type == SessionType.Master) {
                        // A master is never tested itself. It is held and emitted only before the
                        // first matching track that follows it, so Master, Track1, Track2, Regular
                        // with only Track2 and Regular matching gives Master, Track2, Regular.
                        // Emitted masters stay in results, so later filter passes still see them
                        // ahead of their tracks.
                        currentSessionMaster = row
                        continue
                    }

                    // If previous was sessionMaster but the current one isn't a track,
                    // drop the sessionMaster
                    if (currentSessionMaster != null && type != SessionType.Track) {
                        currentSessionMaster = null
                    }

                    val allRenderedValues = filterSettings.getRenderedFilterChoiceValuesForRow(row.rawData)
                    // retainAll changes the returned collection in place, keeping only the row's
                    // values that are also selected; any value in common makes the row a match.
                    allRenderedValues.retainAll(selectedValues)

                    if (!allRenderedValues.isEmpty()) {

                        // In case of track and available sessionMaster, save master first
                        if (type == SessionType.Track && currentSessionMaster != null) {
                            matchingResults.add(currentSessionMaster!!)
                            // Cleared so that later matching tracks of the same master do not
                            // repeat it.
                            currentSessionMaster = null
                        }

                        matchingResults.add(row)
                    }

                }

                results = matchingResults
            }

            // 3/3 Return filtered rows
            return results
        }

        override fun searchValues(rows: List<BaseRowInfo>, term: String,
                                  template: String): List<BaseRowInfo> {
            val result = ArrayList<BaseRowInfo>()

            // Make search words lowercase here and only once.
            val lcSearchTextArray = term.lowercase()

            var currentSessionMaster: BaseRowInfo? = null

            for (row in rows) {
                val type = getSessionType(row)

                // If it's a sessionMaster, hold it
                if (type == SessionType.Master) {
                    currentSessionMaster = row
                    continue
                }

                // If previous was sessionMaster but the current one isn't a track,
                // drop the sessionMaster
                if (currentSessionMaster != null && type != SessionType.Track) {
                    currentSessionMaster = null
                }

                val data = row.rawData

                // match decides how the data is compared with the term and template; the
                // held-master handling is the same as in filterValues.
                if (match(data, lcSearchTextArray, template)) {

                    // In case of track and available sessionMaster, save master first
                    if (type == SessionType.Track && currentSessionMaster != null) {
                        result.add(currentSessionMaster)
                        currentSessionMaster = null
                    }

                    result.add(row)
                }
            }

            return result
        }
    }

}
