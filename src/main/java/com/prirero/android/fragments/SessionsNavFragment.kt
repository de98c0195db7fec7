/*
 * Shows a navDoc's sessions as pager pages keyed by each row's pageKey, with search and filters in
 * the options menu. On the first view creation, loadSessions picks a flow from the source loader:
 * inline data, or a cached GET or POST response preceded by a network request when collection
 * starts. onCreateView observes that flow through LiveData and reads each emitted list into row
 * infos. SessionPageBuilder groups the rows into SessionPages, which go into the pager adapter.
 * allDaysSessionData, sessionPagesList and currentPage outlive the view, so a recreated view
 * refills the same adapter from the saved pages instead of loading again. Local broadcasts keyed
 * by the navDoc id clear filters or search, and are registered in onCreate and unregistered in
 * onDestroy.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.grainger.nssm2020.R
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.utils.RenderValues
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.TemplateRenderer
import o.RowInfoReader
import o.Logger
import o.DeviceUtils
import o.SessionsFragmentView
import kotlinx.coroutines.flow.*
import androidx.lifecycle.asLiveData
import com.prirero.android.models.ds.LoadTokenFlow
import o.nextLongValue
import o.App

class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsFragmentView>() {

    protected var pagerAdapter: SessionsViewPagerAdapter? = null
    /**
     * Rows for every page from the latest emission; it stays null until the first load, and
     * onCreateView uses that null to decide whether to build the adapter and subscribe.
     */
    private var allDaysSessionData: MutableList<BaseSessionRowInfo>? = null
    var searchText: String? = null
    /**
     * Pager position recorded in onStop and kept only in memory, not in the saved state bundle;
     * while it is non-null, slideToCurrentDay restores it instead of looking up the start page
     * key.
     */
    protected var currentPage: Int? = null
    private var searchItem: MenuItem? = null

    /**
     * Unmodifiable snapshot of the adapter's pages, used to refill the adapter when the view is
     * recreated.
     */
    var sessionPagesList: List<SessionPage>? = null

    private var searchView: SearchView? = null

    // The read of the latest emission; a newer emission cancels it, so rows are appended once.
    private var rowsJob: Job? = null

    // Lifecycle

    override fun getRecyclerView(): RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationContext = App.get()

        // The restored query is shown again by showSearchTextIfNecessary once the search view
        // exists.
        savedInstanceState?.let { state ->
            searchText = state.getString("search_query")
        }

        val sessionsDocument = navDoc as SessionsNavDoc

        // Receivers are registered only when the doc has an id, because the action names are the
        // id plus a suffix; onDestroy unregisters them under the same condition.
        sessionsDocument.id?.let { navDocId ->
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
                clearFiltersReceiver, IntentFilter(navDocId + "doc_of_filters_with_choices")
            )
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
                clearSearchReceiver, IntentFilter(navDocId + "clear_search_broadcast")
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_sessions_nav)

        // Creates the nav view for the inflated layout
        SessionsFragmentView(this, navDoc, rootView)

        // First view creation builds the adapter and subscribes to the data; a recreated view
        // takes the else branch and reuses the pages loaded earlier.
        if (null == allDaysSessionData) {
            pagerAdapter = SessionsViewPagerAdapter(childFragmentManager, App.get(), navDoc)

            pagerAdapter!!.notifyDataSetChanged()
            navView?.pagerAdapter = pagerAdapter
            navView?.AudioAttributesCompatParcelizer()
            navView?.describePage(FIRST_PAGE_POSITION)

            (navDoc as SessionsNavDoc?)?.sourceLoader?.let { sourceLoader ->
                loadSessions(sourceLoader)?.let { sessionsFlow ->
                    (
                        sessionsFlow.catch { e ->
                            Logger.report(e)

                            // On a load failure the flow ends, so the same view hidden on success
                            // is hidden here and the no-data state is shown.
                            navView?.let {
                                it.`MediaBrowserCompat$MediaItem`()?.RatingCompat?.visibility = View.GONE
                                it.showNoData()
                            }
                        }
                    ).asLiveData().observe(viewLifecycleOwner) { list ->
                        allDaysSessionData?.clear()
                        pagerAdapter?.clear()
                        rowsJob?.cancel()
                        rowsJob = lifecycleScope.launch {

                            // Row parsing runs on Dispatchers.IO; a read error is logged and ends
                            // the flow, so toList returns only the rows read before it.
                            val rowInfosFlow = (
                                RowInfoReader<BaseRowInfo>(navDoc as RenderableNavDoc, list as List<Map<String, Any>>).read(
                                    Dispatchers.IO
                                )
                            ).catch { e ->
                                Logger.report(e)
                            }

                            val rows = rowInfosFlow.toList(
                            ) as List<BaseSessionRowInfo>

                            addSessionsInList(rows)

                            // Both the pagination templates and their title must be non-null,
                            // otherwise the !! throws inside the job.
                            val templates = (navDoc as SessionsNavDoc).renderInfo.paginationTemplates!!
                            // Pages are added before sliding, because slideToCurrentDay looks up
                            // the start page in the adapter's pages.
                            SessionPageBuilder(rows, templates.title!!).build()?.also { pages ->
                                addInSessionPagesList(pages)
                                slideToCurrentDay(templates)

                                navView?.let {
                                    it.`MediaBrowserCompat$MediaItem`()?.RatingCompat?.visibility = View.GONE
                                    it.describeCurrentPage()
                                }
                            }

                            // The no-data state depends on the raw emitted list, not on how many
                            // rows were parsed from it.
                            if (list.isEmpty()) {
                                navView?.let {
                                    it.`MediaBrowserCompat$MediaItem`()?.RatingCompat?.visibility = View.GONE
                                    it.showNoData()
                                }
                            } else {
                                navView?.let {
                                    it.holder.noDataTitle.visibility = View.GONE
                                    it.holder.noDataDescription.visibility = View.GONE
                                    it.holder.noDataButton.visibility = View.GONE
                                }
                            }

                            // Filter choices are rebuilt from every row after each emission, so
                            // they track the current data.
                            loadAndBuildFiltersChoices(true, allDaysSessionData)
                        }
                    }
                }
            }

            // The pager is set up right away, before any data arrives; the pages are added later
            // when the flow emits.
            navView?.setUpPager()

        } else {
            // Reattaches the retained adapter to the new view and refills it from the snapshot; if
            // no pages were ever built, the view is left empty.
            sessionPagesList?.let { pages ->
                navView?.pagerAdapter = pagerAdapter
                pagerAdapter!!.clear()
                addInPagerList(pages)
                navView?.setUpPager()

                // A position is restored only after onStop has recorded one; because currentPage
                // is non-null here, slideToCurrentDay jumps straight to it.
                currentPage?.let {
                    val pagination = (navDoc as SessionsNavDoc).renderInfo.paginationTemplates!!
                    slideToCurrentDay(pagination)
                    navView?.describePage(it)
                }
            }
        }

        return navView?.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    /**
     * Returns a flow of session lists for the loader's data source. Enum sources emit their inline
     * data once on the loader's dispatcher. Other sources need an active event and read a cached
     * response that a network request precedes. An unknown source type or method throws instead of
     * returning a flow.
     */
    private fun loadSessions(sourceLoader: SourceLoader): Flow<List<Map<String, Any?>>>? {
        if (DataSource.Type.Enum == sourceLoader.dataSource.sourceType) {
            val sessionsType = SessionsListTypeReference()
            return flowOn(
                flow<List<Map<String, Any?>>> {
                    SessionsSourceFetch(sourceLoader, sessionsType).emitTo(this)
                },
                sourceLoader.dispatcher
            )
        }

        // Without an active event there is nothing to load
        val eventData = sourceLoader.repository.activeEventOrNull
            ?: return emptyFlow()

        val sessionHeaders = sourceLoader.renderedHeaders
        val sourceType = sourceLoader.dataSource.sourceType
        // Branch positions as mapped by SourceLoader for its source types
        val sourceTypeIndex = if (sourceType == null) {
            -1
        } else {
            // Only JavaScript and URL are handled; any other type maps to -1 and reaches the error
            // branch. For example, Type.URL gives 2, which takes the method from the data source.
            when (sourceType) { DataSource.Type.JavaScript -> 1; DataSource.Type.URL -> 2; else -> -1 }
        }

        val method: String
        val sessionsUrl: String
        var sessionParams: Map<String, Any?>? = null
        when (sourceTypeIndex) {
            1 -> {
                val nodeUrl = eventData.nodeUrl
                val eid = eventData.eid
                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                // getNodeApiAppScriptUrl(nodeUrl, eid, jsPath), looked up reflectively
                sessionsUrl = try {
                    (nextLongValue.write(
                        32 - View.resolveSizeAndState(0, 0, 0),
                        -1 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar()
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, jsPath) as String
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so the cause is rethrown to surface
                    // the real error.
                    throw e.cause ?: e
                }
                // JavaScript sources are always posted with the loader's rendered params.
                sessionParams = sourceLoader.renderedParams
                method = "POST"
            }
            2 -> {
                // The configured method is upper-cased, so "get" becomes "GET"; a missing method
                // becomes "" and fails in the method switch below.
                method = (sourceLoader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = eventData.nodeUrl
                val eid = eventData.eid
                // Base URL for the event, looked up reflectively
                val eventBaseUrl = try {
                    (nextLongValue.write(
                        32 - Drawable.resolveOpacity(0, 0),
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                        TextUtils.indexOf("", "").toChar()
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The rendered source path is appended to the event's base URL.
                sessionsUrl = eventBaseUrl + sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
            }
            else -> error("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
        }

        val repository = sourceLoader.repository
        return when (method) {
            "GET" -> {
                // The event's appEIDPID is part of the cache lookup key, with "" when no event is
                // active.
                val appEidPid = if (repository.activeEventOrNull != null) repository.activeEvent.appEIDPID else ""
                val sessionsType = SessionsAgendaTypeReference()
                // GET responses are looked up by URL with 0 in the params slot.
                // distinctUntilChanged drops repeated identical cache rows so the UI does not
                // rebuild for them.
                val cachedSessions = (
                    repository.database.prireRoDao()
                        .getResponse(
                            sessionsUrl,
                            0,
                            appEidPid
                        )
                ).distinctUntilChanged()
                val sessionsFlow = flowOn(
                    SessionsMappedFlow(LoadTokenFlow(cachedSessions), sessionsType),
                    repository.dispatcher
                )

                // onStart makes the request before the cached flow is collected. flag true means
                // useCache is false, and request errors are logged inside run, so they never end
                // this flow.
                sessionsFlow.onStart {
                    SessionsGetLoad(
                        repository,
                        sessionsUrl,
                        sessionHeaders,
                        true
                    ).run()
                }
            }

            "POST" -> {
                // The params are built once so that the same map is hashed for the cache key and
                // sent in the request.
                val postParams = repository.buildRequestParams(sessionParams ?: emptyMap<String, Any>())
                // POST responses are cached per params hash, so different parameters look up
                // different cached rows.
                val paramsHashCode = postParams.hashCode()
                val appEidPid = if (repository.activeEventOrNull != null) repository.activeEvent.appEIDPID else ""
                val sessionsType = SessionsMediaDescriptionType()
                val cachedSessions = (
                    repository.database.prireRoDao()
                        .getResponse(
                            sessionsUrl,
                            paramsHashCode,
                            appEidPid
                        )
                ).distinctUntilChanged()
                val sessionsFlow = flowOn(
                    SessionsItemFlow(LoadTokenFlow(cachedSessions), sessionsType),
                    repository.dispatcher
                )

                // As with GET, the POST is made uncached before cached values are collected, and
                // its errors are only logged.
                sessionsFlow.onStart {
                    SessionsPostLoad(
                        repository,
                        sessionsUrl,
                        postParams,
                        sessionHeaders,
                        true
                    ).run()
                }
            }
            else -> error("Unknown method type for: ${sourceLoader.docId}")
        }
    }

    /**
     * Appends to the list, creating it on first use; callers clear it first to replace data. A
     * null argument throws at the !!.
     */
    fun addSessionsInList(data: List<BaseSessionRowInfo>?) {
        if (null == allDaysSessionData) {
            allDaysSessionData = ArrayList()
        }

        allDaysSessionData!!.addAll(data!!)
    }

    /**
     * Adds the pages to the adapter, then snapshots the adapter's whole page list. The snapshot
     * therefore holds every page the adapter has, and pagerAdapter must already exist.
     */
    private fun addInSessionPagesList(sessions: List<SessionPage>) {
        if (null == sessionPagesList) {
            sessionPagesList = ArrayList()
        }
        addInPagerList(sessions)
        sessionPagesList = Collections.unmodifiableList(LinkedList(pagerAdapter!!.sessionPages))
    }

    private fun addInPagerList(sessions: List<SessionPage>) {
        pagerAdapter!!.addList(sessions)
    }

    override fun setNavMenu() {
        val menu = inflateMenu(R.menu.menu_search)
            ?: return

        // A null navDoc counts as not searchable, so the search item is hidden.
        val isSearchable = navDoc != null && (navDoc as SessionsNavDoc).isSearchable

        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))

        searchItem = menu.findItem(R.id.menu_search).apply {
            Themer.tintMenuItemIcon(this, ContrastModeColor.Primary)
        }

        if (!isSearchable) {
            searchItem?.isVisible = false
        } else {
            val searchItem = searchItem ?: return
            searchItem.title = trHelper.translate("general.search")
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search action clears the search results, but only while the
                // fragment has a view.
                override fun onMenuItemActionCollapse(item2: MenuItem): Boolean {
                    if (null != view) {
                        navView?.search("")
                    }

                    return true
                }
            })

            initSearchView()
        }

        Themer.tintMenuIcons(menu, ContrastModeColor.Primary)

    }

    /**
     * The action view must be a SearchView; a null or other action view makes the cast throw.
     */
    private fun initSearchView() {
        searchView = searchItem?.actionView as SearchView

        searchView!!.let {
            Themer.tintSearchView(it, ContrastModeColor.Primary)
            it.setInputType(
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_VARIATION_FILTER
            )
            // Adds the no-extract-UI flag on top of the existing IME options instead of replacing
            // them.
            it.setImeOptions(it.imeOptions.or(EditorInfo.IME_FLAG_NO_EXTRACT_UI))
        }

        addListeners()
        // Listeners are attached first, so restoring a query with submit set runs it through the
        // listener and searches.
        showSearchTextIfNecessary()
    }

    fun addListeners() {

        // The filter item is hidden while the search field is open and shown again on close. The
        // close listener returns false so SearchView still performs its default close.
        searchView!!.setOnSearchClickListener {
            hideFilterMenuItem()
        }

        searchView!!.setOnCloseListener {
            showFilterMenuItem()
            false
        }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every keystroke reruns the search; the view check skips searching once the
            // fragment's view is gone.
            override fun onQueryTextChange(s: String): Boolean {
                searchText = s

                if (null != view) {
                    navView?.search(searchText)
                }
                return true
            }

            override fun onQueryTextSubmit(s: String): Boolean {
                DeviceUtils.hideKeyboard(activity)
                searchText = s
                if (null != view) {
                    navView?.search(searchText)
                }
                return true
            }
        })

        // Hides the keyboard whenever the query field loses focus.
        searchView!!.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                DeviceUtils.hideKeyboard(App.get().applicationContext, view)
            }
        }
    }

    /**
     * Reopens the search field with the stored query and hides the filter item; an empty or null
     * query leaves the menu untouched.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchText)) {
            searchView!!.let {
                it.setQuery(searchText, true)
                it.isIconified = false
                it.requestFocus()
            }
            hideFilterMenuItem()
        }
    }

    fun hideFilterMenuItem() {
        if (filtersMenuItem.isVisible) {
            filtersMenuItem.isVisible = false
        }
    }

    fun showFilterMenuItem() {
        // The filter item is shown again only when a filters document exists.
        if (!filtersMenuItem.isVisible && filtersDocument != null) {
            filtersMenuItem.isVisible = true
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    /**
     * Clears any active search before the menu goes away, so the list is not left filtered.
     */
    override fun onDestroyOptionsMenu() {
        if (null != view) {
            navView?.search("")
        }
        super.onDestroyOptionsMenu()
    }

    /**
     * Remembers the pager position so that a recreated view returns to the same page.
     */
    override fun onStop() {
        super.onStop()
        val pager = navView?.holder?.pager
        currentPage = pager?.currentItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-empty query is saved; onCreate reads it back under the same key.
        if (!TextUtils.isEmpty(searchText)) {
            outState.putString("search_query", searchText)
        }
    }

    /**
     * Unregisters under the same id condition used for registration in onCreate.
     */
    override fun onDestroy() {
        val navDoc = navDoc as SessionsNavDoc

        navDoc.id?.let {
            val broadcastManager = LocalBroadcastManager.getInstance(App.get())
            broadcastManager.unregisterReceiver(clearFiltersReceiver)
            broadcastManager.unregisterReceiver(clearSearchReceiver)
        }

        super.onDestroy()
    }

    override fun onReloadTriggered() {
        (navDoc as SessionsNavDoc?)?.sourceLoader?.reload()
    }

    /**
     * If filtersDocument is null nothing happens. Otherwise the filters are cleared here before
     * the task starts, which is why the task's background step is empty.
     */
    private val clearFiltersReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            filtersDocument?.clearSelectedFilters()
                ?: return
            SessionsClearFiltersTask(this@SessionsNavFragment).execute()
        }
    }

    private val clearSearchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            clearSearch()
        }
    }

    /**
     * Iconifying collapses the search field; the !! throws if the menu and its search view were
     * never built.
     */
    fun clearSearch() {
        searchText = ""
        searchView!!.isIconified = true
    }

    /**
     * A remembered page wins. Otherwise the start page key is rendered with empty values and the
     * matching page is selected, and any error is logged with the pager left unchanged.
     */
    private fun slideToCurrentDay(pagination: NavDoc.RenderInfo.PaginationTemplates) {

        if (null != currentPage) {
            navView?.holder?.pager?.setCurrentItem(currentPage!!, false)
            return
        }

        try {
            val startKey = TemplateRenderer.render(
                pagination.startPageKey,
                RenderValues()
            )

            val fragmentPoz = getPageFromKey(startKey)

            if (fragmentPoz >= 0) {
                navView?.holder?.pager?.setCurrentItem(fragmentPoz, false)
            }
        } catch (ae: Exception) {
            Logger.warn("Unable to find startpage key, no changes done to mActivationsAdapter")
        }
    }

    /**
     * Returns the index of the page whose key matches, or 0 when there is no adapter, no pages or
     * no match. For example, with keys a, b, c, key "b" gives 1 and key "z" gives 0.
     */
    private fun getPageFromKey(key: String): Int {
        if (pagerAdapter == null) {
            return 0
        }

        val sessionPages = pagerAdapter!!.sessionPages ?: return 0

        for (i in sessionPages.indices) {
            if (key == pagerAdapter!!.sessionPages[i].key) {
                return i
            }
        }

        return 0
    }

    fun getFiltersMenuItem(): MenuItem? {
        return filtersMenuItem
    }

    fun setFiltersMenuItem(filtersMenuItem: MenuItem?) {
        this.filtersMenuItem = filtersMenuItem
    }

    fun setFilterDocument(filterDocument: FiltersDocument?) {
        filtersDocument = filterDocument
    }

    fun setSearchView(searchView: SearchView?) {
        this.searchView = searchView
    }

    /**
     * Links each agenda_type string to the row render type used to draw that kind of session.
     */
    enum class SessionType(@JvmField val type: String, @JvmField val rowRenderType: RowRenderType) {
        Regular("regular", RowRenderType.RegularSession2Row),
        Master("master", RowRenderType.MasterSession2Row),
        Track("track", RowRenderType.TrackSession2Row);

        fun value(): String {
            return type
        }

        companion object {

            @JvmStatic
            fun fromSingleSessionData(singleSessionData: Map<String, Any?>): SessionType {
                // The match ignores case, so "MASTER" gives Master; a missing or unknown value
                // such as "workshop" falls back to Regular.
                val sessionType = singleSessionData["agenda_type"] as String?
                val type = sessionType?.let {
                    SessionType.values().find { type ->
                        type.value().equals(sessionType, true)
                    }
                }
                return type ?: Regular
            }

            @JvmStatic
            fun fromRowRenderType(type: RowRenderType?): SessionType {
                // Reverse lookup by render type; a null or unlisted type gives Regular.
                return type?.let {
                    values().find { it.rowRenderType == type }
                } ?: Regular
            }
        }
    }

    /**
     * Groups rows by pageKey, making one page per value, and sorts the
     * pages by key. The first row's values fill the title template.
     */
    class SessionPageBuilder(
        private val sessionRowInfos: List<BaseSessionRowInfo>?,
        private val pageTitleTemplate: String
    ) {
        /**
         * Rows with page keys b, a, b become two pages: a with one row and b with two, sorted as
         * a, b. The key is written into the first row's rawData under "key", which changes that
         * row's data, and a null pageKey throws at the !!. The method returns null only when no
         * rows were given.
         */
        fun build(): List<SessionPage>? {
            return sessionRowInfos?.groupBy { it.pageKey }
                ?.entries?.map { entry ->
                    val values = entry.value.first().rawData
                    values["key"] = entry.key
                    SessionPage(
                        entry.key!!,
                        TemplateRenderer.render(pageTitleTemplate, values),
                        entry.value
                    )

                }?.sorted()
        }
    }

    /**
     * Equality, hash and ordering all use only the key, so two pages with the same key are equal
     * regardless of title or rows.
     */
    class SessionPage(
        @JvmField val key: String,
        @JvmField val title: String,
        values: List<BaseRowInfo>
    ) : Comparable<SessionPage> {

        /**
         * The cast requires the list passed in to be mutable at runtime.
         */
        @JvmField
        val values: MutableList<BaseRowInfo> = values as MutableList<BaseRowInfo>

        override fun compareTo(other: SessionPage): Int {
            return key.compareTo(other.key)
        }

        override fun toString(): String {
            return key
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as SessionPage

            return (key == other.key)
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }

    companion object {

        /**
         * The same key that fromSingleSessionData reads from each session map.
         */
        const val AGENDA_TYPE = "agenda_type"
        private const val FIRST_PAGE_POSITION = 0
    }
}

/**
 * Runs the upstream flow on the given dispatcher while the collector keeps its own context.
 */
private fun <T> flowOn(flow: Flow<T>, dispatcher: kotlinx.coroutines.CoroutineDispatcher): Flow<T> = flow.flowOn(dispatcher)
