/*
 * Shows an agenda as a pager of days with a day picker, a search box and a filter chip and menu
 * item. Calendar days and filter categories are loaded from separate data sources, and the pager
 * is built only once the calendar has days and, when the filters source is enabled, the filters
 * have loaded as well. Disabled days get no page, so pagerOffset and dayCalendarIndices translate
 * between calendar positions and pager pages in both directions. Search text and selected filters
 * live here and are handed to the pager adapter through the AgendaProvider methods. Any narrowing
 * stamps a time and sends a local broadcast, and reloads or push notifications re-run the loads or
 * are forwarded as local broadcasts.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.launch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.grainger.nssm2020.R
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import java.util.ArrayList
import java.util.HashMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.MenuItem
import kotlinx.coroutines.flow.firstOrNull
import androidx.lifecycle.asLiveData
import o.BaseNavView
import o.Logger
import o.AnalyticsDispatcher
import o.AgendaFiltersOpenToken
import o.AgendaNavHolder
import o.DeviceUtils
import o.AgendaFiltersActionEvent
import o.AnalyticsEvent
import o.FiltersLoadedCallback
import o.GlideImageLoader
import o.DelayedReloadReceiver as readValueAs
import o.AppComponents
import o.DayPickerView
import o.App

class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaNavHolder>(), DayPickerView.OnDayPickedListener, AgendaProvider {

    /**
     * Null means the categories are not loaded yet, while an empty list means they loaded with
     * none. Set either from the filters data source or from the result the filters screen posts to
     * the saved state handle.
     */
    var filterCategories: ArrayList<FilterCategory>? = null

    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var filtersMenuItem: MenuItem? = null
    /**
     * Restored in onCreate from saved state, so updateViews can rebind it instead of loading it
     * again. Its selectedDay is changed by page swipes and by day picks.
     */
    private var calendarInfo: CalendarInfo? = null

    /**
     * For each calendar position, holds how many disabled days lie at or before it, so the page of
     * position p is p - pagerOffset[p]. With days enabled as [yes, no, yes] it becomes [0, 1, 1],
     * and position 2 maps to page 1. It is lateinit, so it must be filled by onCalendarInfoLoaded
     * before initPager or onDayPicked read it.
     */
    private lateinit var pagerOffset: IntArray
    /**
     * Maps a pager page to its calendar position; its size is the page count. For [yes, no, yes]
     * it is [0, 2].
     */
    var dayCalendarIndices = ArrayList<Int>()

    private var pagerAdapter: AgendaViewPagerAdapter? = null
    private var searchText: String? = null
    /**
     * Total selected options across all categories, recounted only when the filters screen posts a
     * result; drives the chip text and the menu icon.
     */
    private var numberOfSelectedFilters: Int = 0
    var dayLastNarrowingTimestamp: Long = 0 // updated whenever filters or the search query narrow the results
    private var screenOrientation: Int = 0

    companion object {
        const val KEY_PAGINATION = "page"
        const val KEY_SEARCH = "search"
        const val KEY_FILTERS = "filters"
        const val WITH_PAGER_TAG = "with_pager"
        /**
         * The AGENDA_ values are local broadcast actions; the RELOAD_ON_ values are notification
         * event types matched in onNotificationData.
         */
        const val AGENDA_DAY_UPDATE = "rowsUpdated"
        const val AGENDA_SLOT_RELOAD= "slotUpdated"
        const val AGENDA_QUERY_UPDATE = "queryUpdated"
        const val RELOAD_ON_UPDATE = "rows:update"
        const val RELOAD_ON_RELOAD_SLOT = "agenda:reload-slot"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both keys are written in onSaveInstanceState; the search key is absent when the query
        // was empty.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("search_query")
            calendarInfo = savedInstanceState.getSerializable("calendar_info") as CalendarInfo?
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflateFragmentView(inflater, container, R.layout.nav_full)

        // The holder must exist before subscribeToFilters and updateViews run, since both reach
        // the views through navView.
        navView = AgendaNavHolder(this, navDoc, view)
        subscribeToFilters()
        updateViews()
        toolbar?.let { Themer.tintToolbarNavigation(it) }

        // The holder supplies the root view that is handed back to the framework.
        return navView?.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navDoc?.let { setTitle(trHelper.translate(it.title)) }
    }

    override fun onDestroyView() {
        // Drops the listener set in updateViews so the refresh view no longer calls back into this
        // fragment once its view is gone.
        navView?.views?.swipeRefreshLayout?.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun getLastNarrowingTimestamp(): Long {
        return dayLastNarrowingTimestamp
    }

    override fun getNumberOfDays(): Int {
        return dayCalendarIndices.size
    }

    override fun getCalendarIndices(): ArrayList<Int> {
        return dayCalendarIndices
    }

    override fun getEmptyStateData(): AgendaNavDoc.EmptyStateData {
        // Counts as filtered as soon as any categories are loaded, whether or not an option in
        // them is selected.
        val hasFilter = filterCategories?.isNotEmpty() == true
        val hasActiveSearch = searchText?.length?:0 > 0

        return when {
            hasFilter || hasActiveSearch -> return navDoc!!.getNoResults()
            else -> return navDoc!!.getNoContent()
        }
    }

    private fun subscribeToFilters() {
        // Observes the "FiltersCategory" key on the current back stack entry's saved state handle,
        // tied to the view lifecycle. Each posted list replaces the categories, recounts the
        // selection, narrows the results and rebinds the views.
        val navController = NavHostFragment.findNavController(this)
        navController.currentBackStackEntry?.apply {
            val navigator = savedStateHandle
            val result : LiveData<*>? = navigator.getLiveData<ArrayList<FilterCategory>>("FiltersCategory")
            result?.observe(viewLifecycleOwner) { data: Any? ->
                filterCategories = data as ArrayList<FilterCategory>?
                numberOfSelectedFilters = getNumberOfSelectedFilters()
                narrowResults()
                updateViews()
            }
        }
    }


    /**
     *  Binds the already loaded calendar and filters, or loads the missing ones,
     *  then wires the pull to refresh and the filter chip.
     */
    private fun updateViews() {
        // All three are present when the view is rebuilt while the fragment kept its data, for
        // example after returning from the filters screen; the pager is then rebound without any
        // loading.
        if (calendarInfo != null && filterCategories != null && pagerAdapter != null) {
            onCalendarInfoLoaded(false)
            initPager()
        } else {
            (navView as AgendaNavHolder?)?.AudioAttributesCompatParcelizer()
            // Only the missing parts are loaded. Parts already present are bound with loadedFromDs
            // false, so the pending load is what later calls loadDaysIfReady. A restored calendar
            // with no filters yet thus gets its pager when the filters arrive.
            if (calendarInfo == null)
                loadCalendarFromDs()
            else
                onCalendarInfoLoaded(false)

            if (filterCategories == null)
                loadFiltersFromDs(null)
            else
                onFiltersLoaded(false, null)
        }
        // Must run after the bind so a restored non-empty query wins over the nav doc's default
        // search term.
        restoreSearchTextEventually()
        navView?.views?.swipeRefreshLayout?.setOnRefreshListener {
            onReloadTriggered()
        }

        // Runs on every bind so the chip follows numberOfSelectedFilters after a filters result.
        updateFilterChip()
    }

    private fun getNumberOfSelectedFilters(): Int {
        // Categories with null options are skipped. For two categories with options [selected,
        // unselected] and [selected, selected] the count is 3; null categories give 0.
        return filterCategories?.mapNotNull { it.getOptions() }?.flatten()
                ?.filter { it.isSelected() }?.size ?: 0
    }

    override fun onStart() {
        super.onStart()

        requireView().setTag(WITH_PAGER_TAG)
        screenOrientation = resources.configuration.orientation
    }

    private fun restoreSearchTextEventually() {
        // A non-empty query from saved state or the search box is kept; otherwise the nav doc's
        // search term is used.
        searchText = if (!searchText.isNullOrEmpty()) searchText else navDoc!!.getSearchTerm()
    }

    private fun initPager() {
        // The adapter is created once and reused across view rebuilds, which is what lets
        // updateViews take its direct rebind path.
        if (pagerAdapter == null) {
            pagerAdapter = AgendaViewPagerAdapter(childFragmentManager, this@AgendaNavFragment)
        }

        navView?.views?.sessionsPager?.adapter = pagerAdapter

        navView?.views?.sessionsPager?.run {
            // Opens on the page of the selected calendar day; with pagerOffset [0, 1, 1] and
            // selectedDay 2 that is page 1.
            setCurrentItem(
                        calendarInfo!!.selectedDay - this@AgendaNavFragment.pagerOffset[calendarInfo!!.selectedDay])
        }

        navView?.views?.sessionsPager?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}

                // Maps the page back to its calendar position, redraws the old and new picker
                // cells, scrolls the picker, and stores the position as the selected day.
                override fun onPageSelected(position: Int) {
                    navView?.views?.calendarFrame?.run {
                        val newPosition = dayCalendarIndices[position]
                        adapter?.notifyItemChanged(selectedPosition)
                        selectedPosition = newPosition
                        adapter?.notifyItemChanged(selectedPosition)
                        scrollToSelectedDay()
                    }
                    calendarInfo!!.selectedDay = dayCalendarIndices[position]
                }
            })
        }
        // The pager does not save its own position, so after recreation the start page comes only
        // from calendarInfo.selectedDay above.
        navView?.views?.sessionsPager?.isSaveEnabled =
            false
    }

    private fun loadCalendarFromDs() {
        navDoc?.let {
            val ds = SourceLoader.forDataSource(it.getCalendarDs(), it.id)
            // The flow is observed as LiveData for the view lifecycle, so each emission with days
            // replaces the calendar and rebinds with loadedFromDs true. A null calendar or one
            // with no days is ignored and the previous one is kept.
            val calendarFlow = ds.load<CalendarInfo>(true)
            calendarFlow.asLiveData()
                .observe(viewLifecycleOwner) { calendarInfo: CalendarInfo? ->
                    val days = calendarInfo?.days
                    if (days != null && days.isNotEmpty()) {
                        this@AgendaNavFragment.calendarInfo = calendarInfo
                        onCalendarInfoLoaded(true)
                    }
                }
        }
    }

    private fun onCalendarInfoLoaded(loadedFromDs: Boolean) {
        // Walks every calendar position once, adding enabled ones to dayCalendarIndices and
        // recording the running count of disabled ones in pagerOffset.
        var shiftedIndex = 0
        pagerOffset = IntArray(calendarInfo!!.days.size)
        dayCalendarIndices = ArrayList()
        for (i in 0 until (calendarInfo!!.days.size)) {
            if(!calendarInfo!!.days[i].isEnabled) {
                ++shiftedIndex
            }else{
                dayCalendarIndices.add(i)
            }
            pagerOffset[i] = shiftedIndex
        }
        //hide the calendar if it has no valid days
        if(shiftedIndex == calendarInfo!!.days.size){
            navView?.views?.calendarFrame?.visibility = GONE

            navView?.let {
                val emptyStateData = getEmptyStateData()
                if (emptyStateData.getIcon() != null ) {
                    val imageUrl = try {
                        // An icon containing "://" or starting with "/" is used as is; any other
                        // is joined to the active event's node URL, so "img/a.png" becomes nodeUrl
                        // + "/img/a.png". Any exception here is reported and the method returns
                        // before the label is set.
                        if (emptyStateData.getIcon().contains("://") || emptyStateData.getIcon()[0] == '/')
                            emptyStateData.getIcon()
                        else
                            AppComponents.repository.activeEvent.nodeUrl + "/" + emptyStateData.getIcon()
                    } catch (e: Exception) {
                        Logger.report(e); return
                    }

                    it.views.noDataImage.visibility = VISIBLE
                    GlideImageLoader.RemoteActionCompatParcelizer(
                            imageUrl, it.views.noDataImage)
                } else {
                    it.views.noDataImage.visibility = GONE
                }
                if (!emptyStateData.getLabel().isNullOrEmpty()) {
                    it.views.noDataDescription.visibility = VISIBLE
                    it.views.noDataDescription.text = AppComponents.translator.translate(emptyStateData.getLabel())
                }else {
                    it.views.noDataDescription.visibility = GONE
                }
            }

            return
        }else {
            (navView as BaseNavView<*, *>?)?.let {
                if (it.`MediaBrowserCompat$MediaItem`()!!.RatingCompat != null) {
                    it.`MediaBrowserCompat$MediaItem`()!!.RatingCompat!!.visibility = GONE
                }
            }
        }


        navView?.let {
            it.views.noDataImage.visibility = GONE
            it.views.noDataDescription.visibility = GONE
        }
        // A single day needs no picker, since the pager alone shows it.
        if (calendarInfo!!.days.size == 1)
            navView?.views?.calendarFrame?.visibility = GONE
        else {
            navView?.views?.calendarFrame?.visibility = VISIBLE
            navView?.views?.calendarFrame?.setDays(calendarInfo!!.days)
            navView?.views?.calendarFrame?.setListener(this)
        }
        // Deferred with post so the selection is applied after the days just set are handled by
        // the view; it then marks and scrolls to selectedDay.
        navView?.views?.calendarFrame?.post {
            navView?.views?.calendarFrame?.run {
                val selectedDay = calendarInfo!!.selectedDay
                adapter?.notifyItemChanged(selectedPosition)
                selectedPosition = selectedDay
                adapter?.notifyItemChanged(selectedPosition)
                scrollToSelectedDay()
            }
        }

        // Only fresh loads continue to pager setup, because rebinds from updateViews call
        // initPager themselves.
        if (loadedFromDs) loadDaysIfReady()
    }

    /**
     * Both loaders call this, so whichever finishes second builds the pager. If filters are
     * disabled or absent, the calendar alone is enough. An existing adapter is told the data is
     * ready instead of being rebuilt.
     */
    private fun loadDaysIfReady() {
        // The calendar must have days.
        if (calendarInfo == null || calendarInfo!!.days.isNullOrEmpty()) return

        // Enabled filters must be loaded first.
        if (filterCategories == null && (navDoc as AgendaNavDoc).getFiltersDs() != null &&
                (navDoc as AgendaNavDoc).getFiltersDs().isEnabled) {
            return
        }

        pagerAdapter?.let { it.onNavReady() } ?: run { initPager() }
    }



    private fun loadFiltersFromDs(sharing: FiltersLoadedCallback?) {
        // Runs in the fragment's lifecycle scope and takes only the first emission of the load. A
        // null result leaves the categories null and skips the callback.
        lifecycle.coroutineScope.launch {

            val filterCategoryList: List<FilterCategory>? = (
                    SourceLoader.forDataSource(
                    (navDoc as AgendaNavDoc).getFiltersDs(), (navDoc as AgendaNavDoc).id)
                    .load<List<FilterCategory>>(false)).firstOrNull()


            if (filterCategoryList != null) {
                filterCategories = ArrayList(filterCategoryList)
                onFiltersLoaded(true,sharing)
            }


        }
    }

    private fun onFiltersLoaded(loadedFromDs: Boolean, sharing: FiltersLoadedCallback?) {
        if (loadedFromDs) loadDaysIfReady()
        // Called after the load so callers, such as the menu item, can open the filters screen
        // once categories exist.
        sharing?.call()
    }

    /**
     * Before the pager exists there are no pages to refresh, so neither the timestamp nor the
     * broadcast is sent.
     */
    private fun narrowResults() {
        // Do nothing if the pager is not set up yet.
        pagerAdapter ?: return

        dayLastNarrowingTimestamp = System.currentTimeMillis()
        AppComponents.localBroadcaster.sendBroadcast(Intent(AGENDA_QUERY_UPDATE))
    }

    private fun updateFilterChip() {
        // Hidden at zero selections; exactly one uses the singular translation key and more use
        // the plural key, with the count passed as the argument.
        val chip = navView?.run { views.appliedFiltersChip } ?: return
        val hasFilter = numberOfSelectedFilters > 0
        val clickListener = chipClickListener

        when (hasFilter) {
            false -> chip.visibility = GONE
            true -> with(chip) {
                when {
                    numberOfSelectedFilters == 1 -> {

                        setText(
                            AppComponents.translator.translate(
                                "agenda_nav.filters.single_selected_filter",
                                Integer.valueOf(numberOfSelectedFilters)
                            )
                        )
                    }
                    else -> {

                        setText(
                            AppComponents.translator.translate(
                                "agenda_nav.filters.multiple_selected_filter",
                                Integer.valueOf(numberOfSelectedFilters)
                            )
                        )
                    }
                }
                setOnClickListener(clickListener)
                visibility = VISIBLE

            }
        }
    }

    private val chipClickListener = View.OnClickListener {
        showFiltersFragment()
    }

    fun isFilterChipVisible(): Boolean =  navView?.views?.appliedFiltersChip?.run {
        visibility == VISIBLE
    } ?: false

    private fun showFiltersFragment() {

        // The screen gets the current categories and the list id; its result returns through the
        // key observed in subscribeToFilters.
        val bundle = Bundle().apply {
            putSerializable("FiltersCategory", filterCategories)
            putString("FiltersListId", (navDoc as AgendaNavDoc).getListId())
        }
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_agenda_filter, bundle, null, null)
        trackAgendaFiltersOpen()
    }

    private fun trackAgendaFiltersOpen() {
        val tracker = AnalyticsDispatcher.getInstance()
        val id: AnalyticsEvent = AgendaFiltersOpenToken((this.navDoc as AgendaNavDoc).getListId())

        // Only valid events are routed, and none while do-not-track is on.
        if (AnalyticsDispatcher.isValid(id ) && !AnalyticsDispatcher.isDoNotTrack()) {
            tracker.route(id )
    }
    }

    private val isFilterable: Boolean
        get() = navDoc != null && (navDoc as AgendaNavDoc).getFiltersDs() != null &&
                (navDoc as AgendaNavDoc).getFiltersDs().isEnabled

    override fun setNavMenu() {
        inflateMenu(R.menu.menu_search)?.apply {
            filtersMenuItem = findItem(R.id.menu_filtering_trigger)


            if(isFilterable) {
                // When the categories are not loaded yet, a click loads them first and opens the
                // screen from the load callback. The listener returns false either way.
                filtersMenuItem!!.run {
                    setOnMenuItemClickListener {
                        when (filterCategories) {
                            null -> loadFiltersFromDs { showFiltersFragment() }
                            else -> showFiltersFragment()
                        }
                        false
                    }
                    updateFiltersMenuIconStatus()
                    Themer.tintMenuItemIcon(this, ContrastModeColor.Primary)
                }
            }else{
                // Without an enabled filters source the item is hidden, and the filter chip stays
                // hidden too because nothing can be selected.
                filtersMenuItem!!.setVisible(false)
            }

            searchItem = findItem(R.id.menu_search)
            searchItem?.let {
                it.title = trHelper.translate("general.search")
                initSearchView()
            }

        }
    }

    /**
     * Uses the selected icon whenever at least one filter option is selected.
     */
    private fun updateFiltersMenuIconStatus() {
        when{
            numberOfSelectedFilters > 0 ->
                filtersMenuItem!!.setIcon(R.drawable.ic_filter_selected)
            else -> filtersMenuItem!!.setIcon(R.drawable.ic_filter_unselected)
        }

    }

    override fun providesOptionsMenu() = true

    fun initSearchView() {
        (searchItem!!.actionView as SearchView).apply {
            searchView = this
            Themer.tintSearchView(this, ContrastModeColor.Primary)
            inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
            imeOptions = imeOptions or IME_FLAG_NO_EXTRACT_UI
            // The filter item is hidden while the search box is open and comes back on close only
            // when filtering is available.
            setOnSearchClickListener { hideFilterMenuItem() }
            setOnCloseListener {
                if (isFilterable) {
                    showFilterMenuItem()
                }
                DeviceUtils.hideKeyboard(App.get().applicationContext, searchView)
                false
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting stores the query and narrows the results; the text is not applied
                // while it is being typed.
                override fun onQueryTextSubmit(query: String): Boolean {
                    DeviceUtils.hideKeyboard(activity)
                    searchText = query
                    narrowResults()
                    searchView!!.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Only a change from a non-empty query to empty narrows, after a 20 ms delay
                    // on the main looper. Other edits wait for submit, and returning false keeps
                    // the view's default handling.
                    if (newText.isEmpty() && (searchText?.isNotEmpty() == true)) {
                        searchText = newText
                        // Narrows the results shortly after the query has been cleared.
                        Handler(Looper.getMainLooper()).postDelayed({
                            narrowResults()
                        }, 20)
                    }
                    return false
                }
            })

            // A restored query is put back without submitting, the box is expanded, and focus is
            // cleared so the keyboard stays down. The search is then tracked.
            if (!TextUtils.isEmpty(searchText)) {
                setQuery(searchText, false)
                isIconified = false
                clearFocus()
                trackSearchEvent()
            }
        }
        DeviceUtils.hideKeyboard(activity)
    }

    private fun trackSearchEvent() {
        // Tracking needs loaded filters and a nav doc; otherwise nothing is sent.
        if (this.filterCategories==null || this.navDoc==null)
            return
        val mapper = ObjectMapper()
        val jsonWriter = mapper.writer().withDefaultPrettyPrinter()
        try {
            // Collects the label and value of every selected option across categories, then writes
            // them as pretty-printed JSON. A JsonProcessingException is reported and no event is
            // dispatched.
            val filterPairs: List<Pair<String, String>> = filterCategories!!
                                                                    .mapNotNull { it.getOptions() }
                                                                    .flatten()
                                                                    .filter { it.isSelected() }
                                                                    .map { it.getLabel() to it.getValue()  }
            val filterJson= jsonWriter.writeValueAsString(filterPairs)

            val tracker = AnalyticsDispatcher.getInstance()
            val configId: AnalyticsEvent = AgendaFiltersActionEvent((this.navDoc as AgendaNavDoc).getListId(),searchText!!, filterJson)
            tracker.dispatch(configId)
        }catch (e: JsonProcessingException){ Logger.report(e)
        }
    }



    fun hideFilterMenuItem() {
        filtersMenuItem?.setVisible(false)
            }

    fun showFilterMenuItem() {
        filtersMenuItem?.setVisible(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchText)) {
            outState.putString("search_query", searchText)
        }
        // Always written, even when null, which restores as null and makes updateViews load the
        // calendar again.
        outState.putSerializable("calendar_info", calendarInfo)
    }

    override fun getAppReloadReceiver():  BaseAppReloadReceiver {
        // A document change or a notify re-runs both loads. Notification data is forwarded one
        // message at a time, and null message lists are skipped.
        return object : readValueAs() {
            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                onReloadTriggered()
            }

            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>?>) {
                for ((eventType, messages) in notificationsData) {
                    if (messages != null) {
                        for (messageData in messages) {
                            this@AgendaNavFragment.onNotificationData(eventType, messageData)
                }
                }
            }
            }
        }
    }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        val context = App.get()
        // Only the two known event types are forwarded, each with the message as the "data" extra;
        // other types are ignored.
        if (notificationType == RELOAD_ON_UPDATE) {
            val intent = Intent(AGENDA_DAY_UPDATE)
            intent.putExtra("data", notificationData)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } else if (notificationType == RELOAD_ON_RELOAD_SLOT) {
            val intent = Intent(AGENDA_SLOT_RELOAD)
            intent.putExtra("data", notificationData)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun onReloadTriggered() {
        loadCalendarFromDs()
        loadFiltersFromDs(null)
        // The refresh spinner is stopped right away, not when the restarted loads finish.
        navView?.views?.swipeRefreshLayout?.isRefreshing = false

    }

    override fun getAgendaNavDoc(): AgendaNavDoc {
        return navDoc as AgendaNavDoc
    }

    override fun getFirstPage(position: Int): Map<String, Any?> {
        // A negative position, a missing calendar, missing days or missing pagination info all
        // give an empty map.
        return calendarInfo
            ?.let{ if (position < 0) null else it }
            ?.let { it.days?.get(position) }
            ?.let { it.paginationInfo }
            ?: emptyMap<String,Any?>()
    }

    override fun getFilters(): List<Map<String, Any?>>? {
        return getSelectedFilterOptionsForNavDoc()
    }

    override fun getSearchText(): String? {
        return searchText
    }

    /**
     * Get the selected options of every filter category.
     *
     * @return one map per category with selected options, or `null` if nothing is selected
     */
    private fun getSelectedFilterOptionsForNavDoc(): List<Map<String, Any?>>? {
        if (filterCategories.isNullOrEmpty()) {
            return null
        }


        // Stays null until some category has a selected option, so no selection at all returns
        // null rather than an empty list.
        var retVal:ArrayList<Map<String, Any>>? = null
        filterCategories?.forEach{category->
                val options = category.getOptions()
                if (options.isNullOrEmpty()) return@forEach
                val selected = ArrayList<String>()
                // Keeps the values of selected options only. Options in category "track" of A
                // selected and B not give {"field": "track", "value": ["A"]}, and categories with
                // nothing selected add no entry.
                options.forEach { option -> if (option?.isSelected()?:false) selected.add(option.getValue()) }
                if (selected.isNotEmpty()) {
                    if (retVal ==null){ retVal = arrayListOf() }
                    val categoryReWritre = hashMapOf<String, Any>(
                            "field" to category.getField(),
                            "value" to selected)
                    retVal!!.add(categoryReWritre)

                }

        }

        return retVal
    }

    override fun onDayPicked(position: Int) {
        // Converts the picked calendar position to its page; with pagerOffset [0, 1, 1], picking 2
        // shows page 1.
        navView?.views?.sessionsPager?.setCurrentItem(position - pagerOffset[position], true)
        // Stored here as well, because onPageSelected does not fire when the picked day is already
        // on the current page.
        calendarInfo!!.selectedDay = position
    }

}
