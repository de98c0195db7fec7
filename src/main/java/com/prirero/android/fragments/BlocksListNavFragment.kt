/*
 * Shows a list of blocks loaded from the screen's data source, with optional search, paging,
 * pushed inserts and removals, and a button that offers new content. loadBlocks builds a LiveData
 * from a SourceLoader, and dsObserver copies each result into either blocks or searchBlocks, then
 * mirrors that list into adapterCollection, which the adapter renders. onDsResult clears the busy
 * and refreshing state. The data source's param map (dsParams) is shared state: KEY_SEARCH marks
 * an active search and decides which list removals and paged results go to, while KEY_PAGE carries
 * pagination. onCreateView must set navView before anything loads, and onDestroyView unregisters
 * the broadcast receiver and drops the view references.
 */
package com.prirero.android.fragments

import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.appbar.AppBarLayout
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.BlocksListNavSection
import o.BlocksListPaginationListener as NavViewScrollListener
import o.AnalyticsDispatcher
import o.SearchEvent
import o.App
import com.grainger.nssm2020.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.abs

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavSection>(), EndlessScroll {

    /**
     * Unfiltered blocks. Created in onCreateView only while null, so the list outlives view
     * recreation; from then on the code force-unwraps it.
     */
    private var blocks: MutableList<BlockInfo<*, *>>? = null
    /**
     * Search results, written by dsObserver only while searchQuery is non-empty.
     */
    private var searchBlocks: MutableList<BlockInfo<*, *>>? = null

    /**
     * The same list instance the adapter is built over, so it is only ever refilled in place from
     * blocks or searchBlocks, or edited together with a matching notify call.
     */
    private val adapterCollection = mutableListOf<BlockInfo<*, *>>()
    private var adapter: BlocksListRecyclerAdapter? = null

    /**
     * Added to the recycler view in onCreateView; its state is stopped in onDestroyView.
     */
    private val scrollListener = SecondaryQueryScrollListener()

    /**
     * The LiveData currently feeding dsObserver; loadBlocks removes the observer from the old one
     * before replacing it, so only one source delivers results.
     */
    private var dsLiveData: LiveData<List<BlockInfo<*, *>>>? = null

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    /**
     * Non-empty means search mode. Updated on every keystroke by onQueryTextChange and restored in
     * onCreate.
     */
    private var searchQuery: String? = null

    /**
     * Blocks parsed from NEW_CONTENT notifications; cleared on every reload.
     */
    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null

    /**
     * Kept by the app bar offset listener and re-applied when the view is recreated with data
     * already loaded.
     */
    private var headerExpanded: Boolean = false

    private var sourceLoader: SourceLoader? = null
    /**
     * Page value found in the params when the fragment first loads; onReloadTriggered writes it
     * back so a reload starts from the first page again.
     */
    private var initialPaginationInfo: Any? = null
    /**
     * Set by a RELOAD_WITH notification and copied into the params on every later reload; nothing
     * here resets it.
     */
    private var reloadWithParams: Any? = null

    /**
     * True from the start of a load until onDsResult. refreshPage ignores a refresh while it is
     * set, and isBusy() reports it for endless scrolling.
     */
    private var isBusy: Boolean = false
    /**
     * Set when the load-new button is tapped so the next dsObserver result scrolls to the top;
     * onDsResult resets it.
     */
    private var isNewContent: Boolean = false

    /**
     * Milliseconds after which refreshPage forces the idle state even if no result has arrived.
     */
    private val maxRefreshTime = 5000L

    /**
     * Read anew on each access. navDoc.dataSource is force-unwrapped, so any access throws when it
     * is null; the map itself may be null, and most callers force-unwrap it too.
     */
    @Suppress("UNCHECKED_CAST")
    private val dsParams get() = navDoc.dataSource!!.params as MutableMap<String, Any?>?

    private val updateAdapterReceiver = object : BroadcastReceiver() {
        // With a position extra only that row is redrawn (for example 3 gives
        // notifyItemChanged(3)), and negative positions are ignored; without the extra every row
        // is redrawn.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition")) {
                val position = intent.getIntExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition", NOT_FOUND)
                if (position >= 0) {

                    adapter!!.notifyItemChanged(position)
                    // invalidate item decorations for sticky row header
                    navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
                }

            } else {
                // no position given: refresh the whole adapter
                adapter!!.notifyDataSetChanged()
                // invalidate item decorations for sticky row header
                navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
            }
        }
    }

    /**
     * Replaces the contents of whichever list matches the current mode, then refills
     * adapterCollection from it so rows and the backing list stay aligned.
     */
    private val dsObserver = Observer<List<BlockInfo<*, *>>> { loadedBlocks ->

        val hasSearch = !TextUtils.isEmpty(searchQuery)

        if (hasSearch) {
            searchBlocks!!.clear()
            searchBlocks!!.addAll(loadedBlocks)

        } else {
            blocks!!.clear()
            blocks!!.addAll(loadedBlocks)
        }

        adapterCollection.clear()
        adapterCollection.addAll(if (hasSearch) searchBlocks!! else blocks!!)

        adapter!!.notifyDataSetChanged()

        // After a search or a tap on load-new, the first rows are what changed, so the list
        // scrolls back to the top.
        if (hasSearch || isNewContent) {
            navView?.viewHolder?.let {
                it.recyclerView.smoothScrollToPosition(0)
            }
        }
        onDsResult()
    }

    /**
     * Restores a search string saved on rotation. It is saved only when non-empty, so a cleared
     * search does not come back; a first creation takes the search term from the nav doc.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //restore search string on screen rotations
        searchQuery = if (savedInstanceState != null) {
            savedInstanceState.getString("search_query")
        } else {
            (navDoc as BlocksListNavDoc).searchTerm
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Registered once per view and unregistered in onDestroyView, so each view gets exactly
        // one registration.
        LocalBroadcastManager.getInstance(App.instance)
                .registerReceiver(updateAdapterReceiver,
                        IntentFilter("BlocksListRecyclerAdapter#UpdateAdapter"))

        val view = inflateFragmentView(inflater, container, R.layout.nav_fragment_blocks_list) as ViewGroup
        // navView must exist before loadBlocks, which returns early without it.
        navView = BlocksListNavSection(this, navDoc, view)

        if (searchBlocks == null) {
            searchBlocks = mutableListOf()
        }

        // Only on the first view creation: remember the starting page so later reloads can reset
        // to it.
        if (blocks == null) {
            blocks = mutableListOf()

            dsParams?.let {
                if (it[KEY_PAGE] != null) {
                    initialPaginationInfo = it[KEY_PAGE]
                }
            }

        } else {
            // The view is recreated with data kept, so the header returns to its previous expanded
            // or collapsed state.
            navView?.viewHolder?.headerLayout?.setExpanded(headerExpanded)
        }

        // First view: the adapter wraps adapterCollection, and loadBlocks(false) always builds a
        // fresh flow. Later views call loadBlocks(), which reloads the existing loader when no
        // search is active.
        if (adapter == null) {
            adapterCollection.clear()
            adapterCollection.addAll(blocks!!)
            adapter = BlocksListRecyclerAdapter(adapterCollection, navThemeDirectives)
            loadBlocks(false)
        } else {
            loadBlocks()
        }

        // Re-attaches dsObserver for this view's lifecycle; in the reload path loadBlocks does not
        // observe, so this is how a recreated view receives results.
        dsLiveData?.observe(viewLifecycleOwner, dsObserver)

        navView?.let { navView ->

            navView.viewHolder.recyclerView.adapter = adapter!!
            navView.viewHolder.recyclerView.addOnScrollListener(NavViewScrollListener(navView, adapter!!))
            navView.viewHolder.recyclerView.addItemDecoration(StickyHeaderDecoration(adapter!!))
            navView.viewHolder.recyclerView.addItemDecoration(CardMarginDecoration(adapter!!))

            // A divider decoration is added only when the doc defines a list divider.
            navView.navDoc!!.listDivider?.let {
                navView.viewHolder.recyclerView
                        .addItemDecoration(DividerDecoration(adapter!!, navView.navDoc!!.listDivider))
            }

            // Expanded unless fully collapsed: with totalScrollRange 200, an offset of -200 gives
            // false and -50 gives true.
            val appBarListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                headerExpanded = abs(verticalOffset) != appBarLayout.totalScrollRange
            }
            navView.viewHolder.headerLayout.addOnOffsetChangedListener(appBarListener)
            navView.appBarListener = appBarListener
            navView.bind()

            // Loading more is set up only after bind, once the view holder is wired.
            navView.initLoadMore()

            // attach the secondary query scroll listener
            val recyclerView = navView.viewHolder.recyclerView
            // The secondary listener is added after the pagination listener, so both receive
            // scroll events.
            recyclerView.addOnScrollListener(scrollListener.onScrollListener)
            scrollListener.attach(recyclerView)
        }

        return navView?.root()
    }

    /**
     * Returns without doing anything if there is no view. It writes the search param first so the
     * data source sees it, then either builds and observes a new flow or asks the existing loader
     * to reload.
     */
    private fun loadBlocks(invalidateCache: Boolean = true) {

        if (null == navView) {
            return
        }

        isBusy = true

        // The spinner stays on until onDsResult turns it off.
        navView?.viewHolder?.refreshLayout?.isRefreshing = true

        val hasSearch = !TextUtils.isEmpty(searchQuery)

        // The search param is set or cleared before the load starts, so the source filters or
        // returns everything.
        if (hasSearch) {
            // initialize search param for the ds
            dsParams!![KEY_SEARCH] = searchQuery

        } else {
            dsParams!!.remove(KEY_SEARCH)
        }

        // One loader per fragment, reused by later loads.
        if (null == sourceLoader) {
            sourceLoader = SourceLoader.forDataSource(navDoc.dataSource!!, navDoc.id)
        }

        // A new flow is built and observed when there is no LiveData yet, a search is active, or
        // the caller asked to keep the cache. Only a plain refresh with invalidation calls reload
        // on the existing loader. The catch drops load errors and only resets the busy state
        // through onDsResult, so dsObserver does not run for a failed load.
        if (null == dsLiveData || hasSearch || !invalidateCache) {

            dsLiveData?.removeObserver(dsObserver)
            dsLiveData = sourceLoader!!.load<List<BlockInfo<*, *>>>().filterNotNull()
                    .catch { onDsResult() }
                    .asLiveData()
            dsLiveData?.observe(viewLifecycleOwner, dsObserver)

        } else {
            // Plain refresh with invalidation: the existing LiveData delivers the new result to
            // dsObserver.
            sourceLoader!!.reload(invalidateCache)
        }
    }

    /**
     * Stores the query and reloads; with a non-empty query loadBlocks always builds a new flow.
     */
    private fun search(searchQuery: String?) {
        this.searchQuery = searchQuery

        navView?.let { navView ->
            navView.layoutManager?.findFirstCompletelyVisibleItemPositions(navView.spanIndexes)
        }
        loadBlocks()
    }

    /**
     * Filters are always hidden and search is hidden on non-searchable screens. When the screen is
     * searchable but the menu has no search item, it returns before tinting and before the
     * superclass call.
     */
    public override fun setNavMenu() {
        val menu = inflateMenu(R.menu.menu_search)
        if (null != menu) {

            hideFiltersMenu(menu)

            // navDoc is checked for null before the cast, so a missing doc counts as not
            // searchable.
            val isSearchable = navDoc != null && (navDoc as BlocksListNavDoc).isSearchable

            searchMenuItem = menu.findItem(R.id.menu_search)
            if (!isSearchable && searchMenuItem != null) {
                searchMenuItem!!.isVisible = false
            }

            if (isSearchable) {
                if (null == searchMenuItem) {
                    return
                }
                searchMenuItem!!.title = trHelper.translate("general.search")

                initSearchView()
            }

            Themer.tintMenuIcons(menu, ContrastModeColor.Primary)
        }

        super.setNavMenu()
    }

    private fun hideFiltersMenu(menu: Menu) {
        val filtersMenuItem = menu.findItem(R.id.menu_filtering_trigger)
        if (filtersMenuItem != null) {
            filtersMenuItem.isVisible = false
        }
    }

    /**
     * Configures the search action view, then attaches listeners and shows any restored query.
     */
    private fun initSearchView() {
        searchView = searchMenuItem!!.actionView as SearchView

        searchView?.let {
            Themer.tintSearchView(it, ContrastModeColor.Primary)
        }

        // let the search view take the full width
        searchView?.maxWidth = android.R.attr.width
        // Keeps the keyboard from opening a full-screen extract editor in landscape.
        searchView?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

        // set input type: multi-line filter text
        searchView?.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_VARIATION_FILTER

        // Listeners go on before restoring text, so the restored setQuery passes through
        // onQueryTextChange, which only stores the same string.
        addSearchViewListeners()
        showSearchTextIfNecessary()
    }

    fun addSearchViewListeners() {

        // Opening the search view sends a search event to analytics.
        searchView?.setOnSearchClickListener { trackSearchEvent() }

        // Returning false lets SearchView collapse as usual after the original list is shown.
        searchView?.setOnCloseListener {
            showOriginalBlocks()
            false
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // When offline, the submit is consumed without loading: a dialog appears, and its
            // callback empties the query and collapses the view.
            override fun onQueryTextSubmit(query: String): Boolean {
                hideKeyboard(activity)

                if (!isNetworkAvailable) {

                    NoInternetDialog().apply {
                        setNoInternetDialogListener(NoInternetDialog.NoInternetDialogListener {
                            if (null != searchView) {
                                searchView!!.setQuery("", false)
                                searchView!!.isIconified = true
                            }
                        })
                    }.show(fragmentManager!!, "no_internet_dialog")

                    return true
                }

                // Searches with the text kept in the field by onQueryTextChange, then drops focus
                // to close the keyboard.
                search(searchQuery)
                searchView?.clearFocus()
                return true
            }

            // Typing only stores the text; nothing loads until submit.
            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                return true
            }
        })
    }

    /**
     * Switches the adapter back to the cached unfiltered blocks at once, then fetches fresh data
     * with a new flow.
     */
    private fun showOriginalBlocks() {
        dsParams!!.remove(KEY_SEARCH)
        searchQuery = null
        searchBlocks!!.clear()
        adapterCollection.clear()
        adapterCollection.addAll(blocks!!)
        adapter!!.notifyDataSetChanged()
        // invalidate item decorations for sticky row header
        navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
        loadBlocks(false)
    }

    /**
     * Submit is false so restoring the text does not search; expanding and then clearing focus
     * shows the query without raising the keyboard.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, false)
            searchView?.isIconified = false
            searchView?.clearFocus()
        }
    }

    private fun trackSearchEvent() {
        val tracker = AnalyticsDispatcher.getInstance()

        SearchEvent().let {
            // Dispatched only when the event is valid and do-not-track is off.
            if (AnalyticsDispatcher.isValid(it) && !AnalyticsDispatcher.isDoNotTrack()) {
                tracker.dispatch(it)
            }
        }
    }

    /**
     * While a load is running, the refresh is dropped and only the spinner stops. Otherwise it
     * reloads and starts a 5000 ms timer that calls onDsResult regardless; if the result comes
     * first, that second call only resets the same flags.
     */
    fun refreshPage() {
        if (!isBusy) {
            onReloadTriggered()

            // fall back to the idle state after maxRefreshTime
            lifecycleScope.launch {
                delay(maxRefreshTime)
                onDsResult()
            }

        } else {
            navView?.viewHolder?.refreshLayout?.isRefreshing = false
        }
    }

    /**
     * Undoes what onCreateView set up so the old view is not kept alive or updated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        LocalBroadcastManager.getInstance(App.instance)
                .unregisterReceiver(updateAdapterReceiver)

        // Stops the secondary listener's state, if any.
        scrollListener.state.get()?.stop()

        searchView?.let {
            it.setOnCloseListener(null)
            it.setOnQueryTextListener(null)
            it.setOnSearchClickListener(null)
            searchView = null
        }
        // With navView null, loadBlocks and onDsResult do nothing until the next onCreateView.
        navView = null
        searchMenuItem = null
    }

    /**
     * Document changes and plain notifications trigger a full reload; notification data is routed
     * to onNotificationData.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver? {
        return object : SimpleAppReloadReceiver() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@BlocksListNavFragment.onReloadTriggered()
            }

            override fun onNotify() {
                this@BlocksListNavFragment.onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BlocksListNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    /**
     * Most types act only when the target matches this screen's id, ignoring case.
     * RELOAD_ON_REMOVE instead looks the target up as a block id, RELOAD_ON_UPDATE does nothing,
     * and any other type reloads.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {

        val targetScreenId = notificationData[KEY_TARGET] as String?

        when (notificationType) {
            NEW_CONTENT -> if (navDoc.id.equals(targetScreenId, ignoreCase = true)) {

                if (newBlocks == null) {
                    newBlocks = arrayListOf()
                }

                val mapper = ObjectMapperFactory.getMapper()

                (notificationData["blocks"] as ArrayList<*>).forEach {

                    val blockInfo = mapper.convertValue(it, BlockInfo::class.java) as BlockInfo<*, *>
                    newBlocks!!.add(blockInfo)
                }

                // The action label becomes the button text.
                onNewItemsAvailable(notificationData[KEY_ACTION_LABEL] as String?)
            }

            SET_LOADING -> if (navDoc.id.equals(targetScreenId, ignoreCase = true)) {
                // The value is converted to a Boolean that drives the refresh spinner.
                val isLoading = ObjectMapperFactory.getMapper().convertValue(notificationData[KEY_VALUE], Boolean::class.java)
                navView?.viewHolder?.refreshLayout?.isRefreshing = isLoading
            }

            RELOAD_ON_INSERT -> if (navDoc.id.equals(targetScreenId, ignoreCase = true)) {
                val mapper = ObjectMapperFactory.getMapper()

                val blocksInfo = mapper.convertValue<List<BlockInfo<*, *>>>(
                        notificationData[KEY_BLOCKS],
                        object : TypeReference<List<BlockInfo<*, *>>>() {})

                // The payload is a list under KEY_BLOCKS; when that converts to null, a single
                // block under "block" is used.
                if (blocksInfo != null) {
                    // This will happen when insert "blocks" was used
                    addBlocksOnTopOrBottom(blocksInfo, notificationData)

                } else {
                    // This will happen when insert "block" was used
                    val blockInfo = ObjectMapperFactory.getMapper().convertValue(notificationData["block"], BlockInfo::class.java)
                    addBlockOnTopOrBottom(blockInfo, notificationData)
                }
            }

            RELOAD_ON_UPDATE -> {
            }

            RELOAD_ON_REMOVE -> {
                // Both lists are searched, but a row is removed from adapterCollection only for
                // the list on screen, chosen by KEY_SEARCH. Indices match because
                // adapterCollection mirrors that list: a block at index 2 of blocks with no search
                // removes row 2.
                val index = findInCollection(targetScreenId, blocks!!)
                val searchIndex = findInCollection(targetScreenId, searchBlocks!!)

                if (index != NOT_FOUND) {
                    blocks!!.removeAt(index)
                    if (dsParams!![KEY_SEARCH] == null) {
                        adapterCollection.removeAt(index)
                        adapter!!.notifyItemRemoved(index)

                        navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
                    }
                }
                if (searchIndex != NOT_FOUND) {
                    searchBlocks!!.removeAt(searchIndex)
                    if (dsParams!![KEY_SEARCH] != null) {
                        adapterCollection.removeAt(searchIndex)
                        adapter!!.notifyItemRemoved(searchIndex)

                        navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
                    }
                }
            }

            // The params are stored, then picked up by onReloadTriggered as
            // KEY_RELOAD_WITH_PARAMS.
            RELOAD_WITH -> if (navDoc.id.equals(targetScreenId, ignoreCase = true)) {

                reloadWithParams = notificationData[KEY_PARAMS]
                onReloadTriggered()
            }

            else -> onReloadTriggered()
        }
    }

    /**
     * An add_to value of "bottom", in any case, appends; anything else, including a missing value,
     * prepends. The adapter is then refilled from blocks, even during a search.
     */
    private fun addBlocksOnTopOrBottom(blocksInfo: List<BlockInfo<*, *>>, notificationData: HashMap<String, Any>) {

        if (notificationData[KEY_ADD_TO] != null && (notificationData[KEY_ADD_TO] as String?).equals("bottom", ignoreCase = true)) {
            blocks!!.addAll(blocksInfo)

        } else {
            blocks!!.addAll(0, blocksInfo)
        }

        adapterCollection.clear()
        adapterCollection.addAll(blocks!!)

        adapter!!.notifyDataSetChanged()
        navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
    }

    /**
     * Adds one block to blocks and to the adapter's list and notifies a single insert. A top
     * insert also scrolls to row 0 so it can be seen.
     */
    private fun addBlockOnTopOrBottom(blockInfo: BlockInfo<*, *>, notificationData: HashMap<String, Any>) {
        if (notificationData[KEY_ADD_TO] != null && (notificationData[KEY_ADD_TO] as String?).equals("bottom", ignoreCase = true)) {
            blocks!!.add(blockInfo)

            adapterCollection.add(blockInfo)
            adapter!!.notifyItemInserted(adapterCollection.size - 1)

        } else {
            blocks!!.add(0, blockInfo)

            adapterCollection.add(0, blockInfo)
            adapter!!.notifyItemInserted(0)
            navView!!.viewHolder.recyclerView.smoothScrollToPosition(0)
        }
        navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
    }

    /**
     * Resets paging to the first page, hides the load-new button and drops queued new blocks.
     * Without a query it builds a new flow; with a query it goes through search, which also builds
     * a new flow.
     */
    override fun onReloadTriggered() {
        isBusy = true

        dsParams?.let {
            it[KEY_PAGE] = initialPaginationInfo
            if (reloadWithParams != null) {
                it[KEY_RELOAD_WITH_PARAMS] = reloadWithParams
            }
        }

        toggleLoadNewVisibility(false)
        newBlocks?.clear()

        if (TextUtils.isEmpty(searchQuery)) {
            loadBlocks(false)

        } else {
            search(searchQuery)
        }
    }

    /**
     * Only a non-empty query is saved, matching the restore in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }

    /**
     * Read by endless scrolling to avoid requesting another page mid-load.
     */
    override fun isBusy(): Boolean {
        return isBusy
    }

    override fun getRecyclerView(): RecyclerView {
        return navView!!.viewHolder.recyclerView
    }

    /**
     * Loads one page through a new SourceLoader with the page params, then appends to the active
     * list and the adapter. The insert range starts at the old item count: with 20 rows and 10
     * results, rows 20 to 29 are announced.
     */
    override fun loadMore(params: Map<String, Any>) {
        isBusy = true

        adapter!!.setLoading(true)

        dsParams!![KEY_PAGE] = params

        val sourceLoader = SourceLoader.forDataSource(navDoc.dataSource!!, navDoc.id)
        sourceLoader.load<List<BlockInfo<*, *>>>().filterNotNull().asLiveData().observe(viewLifecycleOwner, Observer<List<BlockInfo<*, *>>> { blocksInfo ->
            adapter!!.setLoading(false)

            // The page param is removed once a page arrives, so later plain loads do not repeat
            // it.
            dsParams!!.remove(KEY_PAGE)

            if (dsParams!![KEY_SEARCH] != null) {
                searchBlocks!!.addAll(blocksInfo)

            } else {
                blocks!!.addAll(blocksInfo)
            }
            val insertPosition = adapter!!.itemCount
            adapterCollection.addAll(blocksInfo)

            adapter!!.notifyItemRangeInserted(insertPosition, blocksInfo.size)
            onDsResult()
        })
    }

    /**
     * Does nothing after the view is destroyed; otherwise ends the busy state, the new-content
     * flag and the spinner.
     */
    private fun onDsResult() {
        if (null == navView) return

        isBusy = false
        isNewContent = false

        navView?.viewHolder?.refreshLayout?.isRefreshing = false

        navView?.viewHolder?.recyclerView?.invalidateItemDecorations()
    }

    /**
     * Shows the button with the label. Its click listener removes itself first, so repeated taps
     * trigger only one refresh.
     */
    private fun onNewItemsAvailable(actionLabel: String?) {

        navView?.viewHolder?.loadNewButton?.run {
            text = actionLabel

            toggleLoadNewVisibility(true)

            setOnClickListener {
                isNewContent = true
                setOnClickListener(null)
                refreshPage()
            }
        }
    }

    /**
     * Returns early when the button is already VISIBLE and should show, or GONE and should hide.
     * Otherwise it animates over 300 ms from alpha 0 and scale 0.5 to alpha 0.95 and scale 1 (or
     * the reverse), setting VISIBLE at the start and GONE at the end.
     */
    private fun toggleLoadNewVisibility(visibility: Boolean) {

        val loadNewButton = navView?.viewHolder?.loadNewButton ?: return

        if (loadNewButton.visibility == View.VISIBLE && visibility ||
                loadNewButton.visibility == View.GONE && !visibility) return


        with(loadNewButton) {
            alpha = if (visibility) 0f else 0.95f
            scaleX = if (visibility) 0.5f else 1f
            scaleY = if (visibility) 0.5f else 1f

            animate()
                    .alpha(if (visibility) 0.95f else 0f)
                    .scaleX(if (visibility) 1f else 0.5f)
                    .scaleY(if (visibility) 1f else 0.5f)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            if (visibility) {
                                loadNewButton.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (!visibility) {
                                loadNewButton.visibility = View.GONE
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    .setDuration(300)
                    .start()
        }
    }

    /**
     * Find the index of a [BlockInfo] in a collection based on its id.
     *
     * @param blockId    the id of the block
     * @param collection the collection of blocks
     * @return the index of the block in the provided collection if it is found, NOT_FOUND otherwise
     */
    private fun findInCollection(blockId: String?, collection: List<BlockInfo<*, *>>): Int {
        // size is the last index, so an empty list gives the empty range 0..-1 and returns
        // NOT_FOUND. The first match wins, ignoring case.
        val size = collection.size - 1
        for (i in 0..size) {
            if (collection[i].id.equals(blockId, ignoreCase = true)) {
                return i
            }
        }

        return NOT_FOUND
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    companion object {
        val TAG = BlocksListNavFragment::class.java.simpleName

        /**
         * Keys read from notification data and written into the data source params.
         */
        const val KEY_TARGET = "target"
        const val KEY_BLOCKS = "blocks"
        const val KEY_ACTION_LABEL = "action_label"
        const val KEY_VALUE = "value"
        const val KEY_SEARCH = "search"
        const val KEY_PAGE = "page"
        const val KEY_RELOAD_WITH_PARAMS = "reload_with_params"
        const val KEY_PARAMS = "params"
        const val KEY_ADD_TO = "add_to"

        const val ERROR_NO_CONNECTION = "No connection"

        /**
         * Notification types handled by onNotificationData.
         */
        const val NEW_CONTENT = "blocks:new-content"
        const val SET_LOADING = "set-loading"
        const val RELOAD_ON_INSERT = "blocks:insert"
        const val RELOAD_ON_UPDATE = "blocks:update"
        const val RELOAD_ON_REMOVE = "blocks:remove"
        const val RELOAD_WITH = "reload-with"

        private const val NOT_FOUND = -1
    }
}
