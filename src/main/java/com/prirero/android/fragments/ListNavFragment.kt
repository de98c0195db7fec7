/*
 * Shows a navigation document's data source as a searchable, filterable list in a RecyclerView.
 * createDsLiveData turns the document's source loader into a Flow of row maps: Enum sources are
 * converted locally, other sources read the database response cache while a request is sent. The
 * Flow is exposed as LiveData. sourceObserver parses each emitted list into BaseRowInfo rows,
 * replaces the adapter contents and baseRowInfos, and rebuilds the filter choices. The search view
 * feeds searchQuery into a debounced handler on the presenter. Header filter tags keep one
 * selectedHeaderFilter that drives navView.filterByHeader, and swipe-to-refresh swaps in new
 * LiveData that uses the same observer.
 */
package com.prirero.android.fragments

import o.Logger
import o.RowInfoReader
import o.PrireRoRepository
import com.prirero.android.utils.UrlHelper.getNodeApiAppScriptUrl
import com.prirero.android.utils.UrlHelper.getNodeApiUrl
import o.AppComponents
import o.AnalyticsDispatcher
import o.SearchEvent
import o.ListNavPresenter
import o.StickyHeaderAdapter
import o.StickyHeaderItemDecoration
import o.ListRowClickListener
import android.content.res.Resources
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.grainger.nssm2020.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavPresenter>(),
    FilteringFinishedListener {
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Set in onCreate from the saved bundle or navDoc.searchTerm and updated on every search text
     * change. It is written to the bundle only when it is non-empty.
     */
    private var searchQuery: String? = ""
    /**
     * Only the first load gets true: sourceObserver's getAndSet(false) passes true to
     * loadAndBuildFiltersChoices once, and every later load passes false.
     */
    private val firstLoad = AtomicBoolean(true)
    /**
     * Rows of the latest load. It stays null until some load adds rows and is cleared before each
     * non-empty emission. onCreateView uses its size to decide between building new LiveData and
     * reloading the loader.
     */
    private var baseRowInfos: MutableList<BaseRowInfo>? = null

    /**
     * Assigned in onCreateView when no rows are held. When rows are held, the instance built for
     * an earlier view is kept and only the loader is reloaded.
     */
    private lateinit var listLiveData: LiveData<List<Map<String, Any?>>>
    /**
     * An empty emission clears the list and shows nothing-found. A non-empty one is parsed in a
     * coroutine, so the refresh indicator at the bottom is turned off before parsing ends.
     */
    private val sourceObserver = Observer<List<Map<String, Any?>>> { data ->

        if (data.isNotEmpty()) {
            lifecycleScope.launch {

                // Rows are read on Dispatchers.Default. catch reports an error and ends the flow,
                // so rows emitted before the failure still reach toList.
                val entries: List<BaseRowInfo> = RowInfoReader<BaseRowInfo>(navDoc, data as List<Map<String, Any>>)
                    .read(Dispatchers.Default)
                    .catch { Logger.report(it) }
                    .toList()

                // Clearing first makes a reload replace the rows instead of appending to them.
                baseRowInfos?.clear()
                navView.adapter.clear()
                addListSourceItems(entries, firstLoad.getAndSet(false))
                onDsLoadFinished()
                navView.hideLoading()

                // Checked after adding: if no entry could be parsed, addListSourceItems returned
                // early, so the list stays empty or null and nothing-found is shown.
                if (baseRowInfos.isNullOrEmpty()) {
                    navView.showNothingFound()
                } else {
                    navView.hidePlaceholders()
                }
            }
        } else {
            navView.clearAdapter()
            navView.showNothingFound()
        }

        navView.views.swipeRefreshLayout.isRefreshing = false
    }

    private var headerFilterLayout: LinearLayout? = null
    private var headerFiltersContainer: LinearLayout? = null
    /**
     * The single highlighted tag. Tags are compared with it by text, not by identity, because
     * addHeaderFilters builds new TagView instances on every call.
     */
    private var selectedHeaderFilter: TagView? = null

    override fun providesOptionsMenu() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(savedInstanceState) {
            // A saved bundle wins over navDoc.searchTerm. If the bundle has no key (an empty query
            // is never saved), getString gives null, and initSearchQueryEventually later falls
            // back to searchTerm.
            if (this != null) getString("search_query") else navDoc.searchTerm
        }.run {
            searchQuery = this
        }
    }

    override fun setNavMenu() {
        super.setNavMenu()
        // The search item is set up before the filters item, and icons are tinted last so both
        // items get the theme colour.
        val menu: Menu? = inflateMenu(R.menu.fragment_list_menu)
        if (menu != null) {
            initSearchMenu(menu)
            initFiltersMenu(menu)
            Themer.tintMenuIcons(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        // When search is not shown the item is only hidden. When it is shown, the title is
        // translated and the action view is configured.
        val hasSearch = shouldDisplaySearch()

        searchMenuItem = menu.findItem(R.id.menu_search)

        if (!hasSearch) {
            searchMenuItem?.isVisible = false
        }

        if (hasSearch) {
            val item = searchMenuItem ?: return
            item.title = trHelper.translate("general.search")
            initSearchView()
        }
    }

    private fun initSearchView() {
        // The cast requires the menu's search item to have a SearchView as its action view.
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        // Converts the dp limit to pixels with the system density, e.g. 200 dp at density 2.75
        // gives 550 px.
        searchView!!.maxWidth =
            (MAX_SEARCH_VIEW_WIDTH_DP * Resources.getSystem().displayMetrics.density).toInt()
        Themer.tintSearchView(searchView, ContrastModeColor.Primary)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_FILTER
        // Listeners are attached before the query is set, so the restored query runs through the
        // same submit path as typed input. initSearchQueryEventually must run before
        // showSearchTextIfNecessary so that navDoc.searchTerm can be shown.
        addSearchViewListeners()
        initSearchQueryEventually()
        showSearchTextIfNecessary()
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    /**
     * Header filters are used only when the search menu is not, and only if the document asks for
     * them.
     */
    fun shouldShowHeaderFilters() =
        !shouldDisplaySearch() && navDoc.showHeaderFilter()

    fun hideHeaderFilters() {
        headerFiltersContainer!!.visibility = View.GONE
    }

    fun showHeaderFilters() {
        headerFiltersContainer!!.visibility = View.VISIBLE
    }

    /**
     * Creates one tag per section, with the section string as both tag and text. The existence
     * check re-reads the layout's current children lazily on each contains call, so sections
     * already shown are skipped, and so is a duplicate in the same list after its first copy is
     * added.
     */
    fun addHeaderFilters(headerFilterSections: LinkedList<String>) {
        val existingHeaderFilters = headerFilterLayout?.children?.map { it.tag } ?: emptySequence()
        headerFilterSections.forEach {
            val headerFilters = TagView(requireContext()).apply {
                tag = it
                text = it
                contentDescription = HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX + it
            }
            setHeaderFilterSelectionStatus(headerFilterSections, headerFilters)
            setHeaderFilterListener(headerFilters)
            if (!existingHeaderFilters.contains(it)) {
                headerFilterLayout?.addView(headerFilters)
            }
        }
    }

    /**
     * If the current selection has the same text, this tag takes it over and the filter is applied
     * again. Otherwise the translated All tag is selected only when nothing is selected yet, and
     * other tags are unselected. If the selection is not among the sections, the All tag takes
     * over. Example: selection B, sections All, A, C: All is selected and the list is filtered by
     * All.
     */
    private fun setHeaderFilterSelectionStatus(headerFilterSections: LinkedList<String>, headerFilters: TagView) {
        // if there is already a selected filter with the same text, keep it selected
        if (selectedHeaderFilter != null &&
            headerFilters.text == selectedHeaderFilter!!.text
        ) {
            headerFilterSelected(headerFilters)
            selectedHeaderFilter = headerFilters
            // The filter is reapplied because the previous selection's view is replaced by this
            // new tag.
            navView.filterByHeader(selectedHeaderFilter!!.text.toString())
            return
        }

        val translations = AppComponents.translator
        if (headerFilters.text == translations.translate("filters.all") && selectedHeaderFilter == null) {
            /* No selected filter yet, so select All filter */
            headerFilterSelected(headerFilters)
            selectedHeaderFilter = headerFilters
        } else {
            headerFilterUnselected(headerFilters)
        }
        // if the selected filter is no longer among the sections, fall back to the All filter
        if (selectedHeaderFilter != null &&
            !headerFilterSections.contains(selectedHeaderFilter!!.text.toString()) &&
            headerFilters.text == translations.translate("filters.all")
        ) {
            navView.filterByHeader(headerFilters.text.toString())
            headerFilterSelected(headerFilters)
            selectedHeaderFilter = headerFilters
        }
    }

    /**
     * A tap on the tag already selected does nothing. Any other tap moves the highlight and
     * filters by the tapped text. It requires selectedHeaderFilter to be set, which happens when
     * an All tag or a matching tag was processed.
     */
    private fun setHeaderFilterListener(headerFilters: TagView) {
        headerFilters.setOnClickListener {
            val isSelected = headerFilters.text == selectedHeaderFilter!!.text
            if (!isSelected) {
                headerFilterUnselected(selectedHeaderFilter)
                headerFilterSelected(headerFilters)
                selectedHeaderFilter = headerFilters
                navView.filterByHeader(headerFilters.text.toString())
            }
        }
    }

    private fun headerFilterSelected(headerFilters: TagView) {
        // Selected style: white text on the theme's primary colour, with matching fill and stroke.
        headerFilters.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        headerFilters.setTagBackgroundColor(Themer.getColorPrimary())
        headerFilters.setTagStrokeColor(Themer.getColorPrimary())
    }

    private fun headerFilterUnselected(headerFilters: TagView?) {
        // Unselected style: dimmed text with a light fill and stroke.
        headerFilters!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_40))
        headerFilters.setTagBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white_90))
        headerFilters.setTagStrokeColor(ContextCompat.getColor(requireContext(), R.color.white_90))
    }

    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchQuery)) {
            // type the query and clear focus not to show keyboard immediately
            searchView!!.setQuery(searchQuery, true)
            // Submitting with true runs onQueryTextSubmit, which stores and applies the query.
            // Setting isIconified to false keeps the field expanded.
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    fun addSearchViewListeners() {
        // Gaining focus counts as a search start for analytics. Losing focus with an empty query
        // collapses the view back to its icon.
        searchView!!.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                trackSearchEvent()
            } else if (TextUtils.isEmpty(searchQuery)) {
                searchView!!.onActionViewCollapsed()
            }
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Runs on submit: hides the keyboard, stores and applies the query, clears focus, then
            // shows the filter item if shouldAddFilterMenu allows it.
            override fun onQueryTextSubmit(query: String): Boolean {
                // avoid keyboard stuck on screen
                hideKeyboard(activity)
                searchQuery = query
                searchingQuery()

                // hide keyboard on submit
                searchView!!.clearFocus()
                // check show menu item
                showFilterMenuItem()
                return true
            }

            // Every keystroke stores the text and schedules a debounced search.
            override fun onQueryTextChange(newText: String): Boolean {
                if (navView == null) return true
                searchQuery = newText
                searchingQuery()
                return true
            }
        })
    }

    private fun trackSearchEvent() {
        with(AnalyticsDispatcher.getInstance()) {
            val event = SearchEvent()
            // The event is sent only when it passes validation and do-not-track is off.
            if (AnalyticsDispatcher.isValid(event) && !AnalyticsDispatcher.isDoNotTrack()) {
                dispatch(event)
            }
        }
    }

    fun showFilterMenuItem() {
        // Only turns the item on, and only when shouldAddFilterMenu agrees. It never hides it.
        if (!filtersMenuItem.isVisible) {
            if (shouldAddFilterMenu()) {
                filtersMenuItem.isVisible = true
            }
        }
    }

    fun hideFilterMenuItemEventually() {
        if (filtersMenuItem.isVisible) {
            // The filter item is hidden only while there is no query.
            if (searchQuery!!.isEmpty()) {
                filtersMenuItem.isVisible = false
            }
        }
    }

    /**
     * Builds the presenter and picks the adapter from the document's decoration type. It then
     * wires click and filtering callbacks, decides between fresh LiveData and a loader reload, and
     * starts observing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frame = inflateFragmentView(inflater, container, R.layout.fragment_list_nav)!!
        headerFiltersContainer = frame.findViewById(R.id.header_filters_container)
        headerFilterLayout = frame.findViewById(R.id.header_filter_layout)
        navView = ListNavPresenter(this, navDoc, frame).also {
            when (navDoc.decorationType) {
                // Indexed lists get grouped rows with sticky headers and a visible fast scroller
                // tinted with the primary colour.
                NavFragment.DecorationType.IndexedDecoration -> {
                    it.adapter = GroupedListRecyclerAdapter(navDoc)
                    it.itemDecoration = StickyHeaderItemDecoration(it.adapter as StickyHeaderAdapter<*>)
                    it.views.list.adapter = it.adapter
                    it.views.list.addItemDecoration(it.itemDecoration)
                    it.views.fastScroller.setRecyclerView(it.views.list)
                    it.views.fastScroller.setHandleColor(Themer.getColorPrimary())
                    it.views.fastScroller.visibility = View.VISIBLE
                }
                // Grouped lists get the same sticky headers, but the fast scroller is hidden.
                NavFragment.DecorationType.GroupedDecoration -> {
                    it.adapter = GroupedListRecyclerAdapter(navDoc)
                    it.itemDecoration = StickyHeaderItemDecoration(it.adapter as StickyHeaderAdapter<*>)
                    it.views.list.adapter = it.adapter
                    it.views.list.addItemDecoration(it.itemDecoration)
                    it.views.fastScroller.setRecyclerView(it.views.list)
                    it.views.fastScroller.visibility = View.GONE
                }
                else -> {
                    // Every other type uses a flat filterable adapter with no sticky header
                    // decoration.
                    it.adapter = FilterableListRecyclerAdapter(navDoc)
                    it.views.list.adapter = it.adapter
                    it.views.fastScroller.setRecyclerView(it.views.list)
                    it.views.fastScroller.visibility = View.GONE
                }
            }

            it.adapter.setOnItemClickListener(ListRowClickListener(it))
            // Filtering results come back to onFilteringFinished.
            it.adapter.filteringFinishedListener = this

            navDoc.searchTemplate

            // A size of null or 0 means no rows are held, so the source is loaded again through
            // new LiveData. Held rows keep the existing LiveData and only reload the loader.
            when (baseRowInfos?.size) {
                0 -> {
                    it.`AudioAttributesCompatParcelizer`()
                    listLiveData = createDsLiveData()
                }
                null -> {
                    it.`AudioAttributesCompatParcelizer`()
                    listLiveData = createDsLiveData()
                }
                else -> {
                    navDoc.sourceLoader?.reload()
                }
            }

            // Binding to viewLifecycleOwner detaches the observer when the view is destroyed,
            // while the fragment and baseRowInfos live on.
            listLiveData.observe(viewLifecycleOwner, sourceObserver)

            it.read()

            // Tapping the no-results placeholder clears every selected filter and applies the
            // empty selection.
            it.noResultsClickListener = View.OnClickListener {
                filtersDocument?.clearSelectedFilters()
                navView.hidePlaceholders()
                navView.applyFilters(filtersDocument)
            }
        }

        navView.views.swipeRefreshLayout.setOnRefreshListener {
            // The old LiveData loses the observer first so it cannot deliver alongside the new
            // one. The new LiveData starts its flow again, and for request-backed sources its
            // onStart sends the request again.
            listLiveData.removeObserver(sourceObserver)
            listLiveData = createDsLiveData()
            listLiveData.observe(viewLifecycleOwner, sourceObserver)
        }

        return navView.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    // Enum sources are converted locally; other sources are requested on start and read back from the cache
    private fun createDsLiveData(): LiveData<List<Map<String, Any?>>> {
        // With no active event the flow is empty, nothing is emitted and sourceObserver is never
        // called. An unknown source type or method throws here, when the LiveData is created, not
        // inside the flow.
        val sourceLoader = navDoc.sourceLoader!!
        val source: Flow<List<Map<String, Any?>>> =
            if (DataSource.Type.Enum == sourceLoader.dataSource.sourceType) {
                // The anonymous TypeReference keeps the generic list-of-maps type for Jackson.
                val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                flow {
                    emit(
                        ObjectMapperFactory.getMapper()
                            .convertValue(sourceLoader.dataSource.source, typeReference)
                    )
                }.flowOn(sourceLoader.dispatcher)
            } else if (!sourceLoader.repository.hasActiveEvent) {
                emptyFlow()
            } else {
                val event = sourceLoader.repository.activeEvent
                val headers = sourceLoader.renderedHeaders
                var params: Map<String, Any?>? = null
                val verb: String
                val url: String
                when (sourceLoader.dataSource.sourceType) {
                    // Script sources are always POSTed to the script URL built from the event,
                    // with the rendered params as the body.
                    DataSource.Type.JavaScript -> {
                        url = getNodeApiAppScriptUrl(
                            event.nodeUrl,
                            event.eid,
                            sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                        )
                        params = sourceLoader.renderedParams
                        verb = "POST"
                    }
                    DataSource.Type.URL -> {
                        // URL sources take the verb from the data source method, uppercased, so
                        // get becomes GET. A missing method becomes empty and reaches the
                        // unknown-method error.
                        verb = (sourceLoader.dataSource.method ?: "").uppercase()
                        url = getNodeApiUrl(event.nodeUrl, event.eid) +
                            sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                    }
                    else -> error("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
                }

                // The cached response is looked up by url, a body hash and appEIDPID. GET always
                // uses 0; POST uses the body hash, so each parameter set has its own row. An empty
                // body hashes to 0.
                when (verb) {
                    "GET" -> {
                        val repository = sourceLoader.repository
                        val appEidPid = if (repository.hasActiveEvent) repository.activeEvent.appEIDPID else ""
                        val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                        // distinctUntilChanged drops identical repeated rows, and mapNotNull skips
                        // a missing row, so nothing is emitted until a cached response exists.
                        // JSON is parsed on the repository dispatcher.
                        repository.database.prireRoDao().getResponse(url, 0, appEidPid)
                            .distinctUntilChanged()
                            .mapNotNull { it?.rawJson }
                            .map { PrireRoRepository.objectMapper.readValue(it, typeReference) }
                            .flowOn(repository.dispatcher)
                            .onStart {
                                // onStart sends the request with useCache true before the cache
                                // query is collected. A failure is only reported, so cached rows
                                // can still flow.
                                try {
                                    repository.request("GET", url, headers = headers, useCache = true)
                                } catch (e: Exception) {
                                    Logger.report(e)
                                }
                            }
                    }
                    "POST" -> {
                        val repository = sourceLoader.repository
                        val body = params ?: emptyMap()
                        val hash = body.hashCode()
                        val appEidPid = if (repository.hasActiveEvent) repository.activeEvent.appEIDPID else ""
                        val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                        repository.database.prireRoDao().getResponse(url, hash, appEidPid)
                            .distinctUntilChanged()
                            .mapNotNull { it?.rawJson }
                            .map { PrireRoRepository.objectMapper.readValue(it, typeReference) }
                            .flowOn(repository.dispatcher)
                            .onStart {
                                try {
                                    repository.request("POST", url, body, headers, true)
                                } catch (e: Exception) {
                                    Logger.report(e)
                                }
                            }
                    }
                    else -> error("Unknown method type for: ${sourceLoader.docId}")
                }
            }

        // Errors raised while collecting, such as conversion or JSON parse failures, stop the
        // refresh indicator and show nothing-found instead of reaching the observer.
        return source.catch {
            Logger.report(it)
            navView.views.swipeRefreshLayout.isRefreshing = false
            navView.showNothingFound()
        }.asLiveData()
    }

    override fun onDestroyView() {
        // The listener is dropped because it captures this fragment and its LiveData.
        navView.views.swipeRefreshLayout.setOnRefreshListener(null)
        super.onDestroyView()
    }

    private fun initSearchQueryEventually() {
        val searchTerm = navDoc.searchTerm
        // navDoc.searchTerm is used only when no query is stored yet, so a restored or typed query
        // wins.
        if (searchTerm != null && searchQuery.isNullOrEmpty()) {
            searchQuery = navDoc.searchTerm
        }
    }

    /**
     * Runs after each non-empty load's rows are added, before loading is hidden.
     */
    private fun onDsLoadFinished() {
        navView.views.RatingCompat?.visibility = View.GONE
    }

    private fun searchingQuery() {
        // Debounce: the pending message 0 is removed and a new one carrying the query is posted
        // 500 ms later. Typing a, ab, abc quickly therefore gives one search, for abc.
        navView?.run {
            val query = searchQuery
            searchHandler.removeMessages(0)
            searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, query), 500)
        }
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@ListNavFragment.onReloadTriggered()
            }
        }

    /**
     * Without a source loader this returns Unit and nothing reloads.
     */
    override fun onReloadTriggered() =
        navDoc
            .sourceLoader
            ?.reload()
            ?: Unit

    override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
        // Only the nothing-matches result changes the view. Other results leave it as it is.
        if (filterResult === FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS) {
            navView.showNoResults()
        }
    }

    /**
     * Empty input is ignored. The list is created on first use, and rows are appended to it
     * because the observer clears it beforehand.
     */
    private fun addListSourceItems(rows: List<BaseRowInfo>, firstLoading: Boolean) {
        if (rows.isEmpty()) return

        if (baseRowInfos == null) {
            baseRowInfos = ArrayList()
        }

        baseRowInfos!!.addAll(rows)
        addListSourceItemsInAdapter(rows, firstLoading)
    }

    /**
     * Rows are added before the filter choices are built from them. The adapter is notified and
     * the empty state updated last, so both see the new rows.
     */
    private fun addListSourceItemsInAdapter(rows: List<BaseRowInfo>, firstLoading: Boolean) {
        if (rows.isEmpty()) return
        navView.adapter.addAll(rows)
        loadAndBuildFiltersChoices(firstLoading, rows)
        navView.adapter.notifyDataSetChanged()
        navView.updateEmptyState()
    }

    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }

    override fun getRecyclerView(): RecyclerView = navView.views.list

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-empty query is saved. onCreate then reads a missing key as null.
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }

    companion object {
        /**
         * Converted to pixels with the display density in initSearchView.
         */
        private const val MAX_SEARCH_VIEW_WIDTH_DP = 200
        /**
         * Prefixed to the section text for accessibility, e.g. "header filter " plus Sports.
         */
        const val HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX = "header filter "
    }
}
