/*
 * Shows a paged list described by a nav document, with search and filter menu actions,
 * pull-to-refresh and a no-data message. The view model is built from navDoc, and the view
 * lifecycle collects its flows. refreshEvents reloads the adapter, isRefreshing drives the swipe
 * spinner, and uiState toggles the progress bar and hands paging data to the adapter. The
 * adapter's refresh load state then chooses between the list and a translated no-data title.
 * Search text goes to viewModel.search, and the filter icon shows whether any filter holds a
 * value.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import o.DeviceUtils.hideKeyboard

class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    companion object {

        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc) = bundleOf(
            "nav_doc" to navDoc
        )
    }

    private var _binding: FragmentPaginatedListNavBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val viewModel: PaginatedListViewModel by viewModels {
        // The factory receives navDoc, so the view model is built for this document.
        PaginatedListViewModel.Factory(navDoc)
    }

    /**
     * Lazy, so navDoc is only read on first use. A click with null info does nothing; any other
     * click runs the nav doc's event specs against the item's raw data.
     */
    private val paginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            onItemClick = { info ->
                info?.let {
                    executeEvents(this@PaginatedListNavFrg.navDoc.navEventSpecs, it.rawData)
                }
            }
        }
    }

    override fun providesOptionsMenu() = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Search setup uses the value inflateMenu returns, while filter setup and tinting use the
        // passed menu. None of this runs when that value is null.
        val menuInflater = this.inflateMenu(R.menu.generic_menu)
        menuInflater?.run {
            initSearchMenu(this)
            initFiltersMenu(menu)
            Themer.tintMenuIcons(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.menu_search)
        searchItem?.actionView?.run {
            if (this is SearchView) {
                Themer.tintSearchView(this, ContrastModeColor.Primary)
                // Restores a saved query when the menu is rebuilt. The text listener is attached
                // only below, so this submit does not start a new search, and clearFocus keeps the
                // keyboard down.
                if (viewModel.query.value.isNotEmpty()) {
                    this.setQuery(viewModel.query.value, true)
                    this.isIconified = false
                    this.clearFocus()
                }
                setOnQueryTextFocusChangeListener { _, hasFocus ->
                    onSearchFocusChanged(this, hasFocus)
                }
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        viewModel.search(query)
                        hideKeyboard(activity)
                        clearFocus()
                        return true
                    }

                    // Each keystroke searches, so the list follows the text as typed; a submit
                    // repeats the same query and then hides the keyboard.
                    override fun onQueryTextChange(newText: String): Boolean {
                        viewModel.search(newText)
                        return true
                    }
                })
            }
        }
    }

    /**
     * On focus gain, a keyboard listener is registered only when it is attached and the keyboard
     * is not yet shown. On focus loss with empty text, the search view collapses back to its icon.
     */
    private fun onSearchFocusChanged(searchView: SearchView, hasFocus: Boolean) {
        if (hasFocus) {
            val keyboard = KeyboardState.get()
            KeyboardListener().apply {
                if (KeyboardState.isAttached(this) && !KeyboardState.isShown()) {
                    // If keyboard is not already shown, register a listener to watch for keyboard changes.
                    keyboard.register(this)
                }
            }
        } else {
            val text = searchView.query

            if (text.isEmpty()) {
                searchView.onActionViewCollapsed()
            }
        }
    }

    private fun initFiltersMenu(menu: Menu) {
        menu.findItem(R.id.menu_filtering_trigger)?.let {
            addFiltersMenu(it)
        }
    }

    private fun addFiltersMenu(filterItem: MenuItem?) {
        filterItem ?: return

        val filters = viewModel.filters.value.values
        // A filter counts as active when its value is neither null nor empty. For example, values
        // "" and null give the unselected icon, while one non-empty value gives the selected one.
        val hasActiveFilter = filters.values.any { !it.isNullOrEmpty() }

        val icon = if (hasActiveFilter) {
            R.drawable.ic_filter_selected
        } else {
            R.drawable.ic_filter_unselected
        }
        filterItem.setIcon(icon)

        Themer.tintMenuItemIcon(filterItem, ContrastModeColor.Primary)
        filterItem.setOnMenuItemClickListener {
            showFilterFragment()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPaginatedListNavBinding.bind(view)
        binding.themeUIForContrastMode()
        KeyboardState.get().attach(view)

        // Pull-to-refresh only pushes values into the view model; the adapter reloads when
        // refreshEvents emits.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshingState.value = true
            viewModel.refreshRequests.value = Unit
        }

        binding.list.apply {
            adapter = paginatedListAdapter
            layoutManager =
                if (navDoc.useGridLayout()) {
                    // Two columns when the nav doc asks for a grid.
                    GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                } else {
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                }
        }

        // launchWhenStarted pauses collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.refreshEvents.collect { invalidateDataSource() }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isRefreshing.collect {
                binding.refreshLayout.isRefreshing = it
            }
        }

        // Plain launch keeps collecting uiState even while stopped, until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.loadingProgressBar.isVisible = state.loading

                state.data?.let { paginatedListAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only the refresh state matters here. distinctUntilChanged skips repeated states, and
            // collectLatest drops handling that a newer state has overtaken.
            paginatedListAdapter
                .loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .collectLatest { loadState ->
                    handleLoadState(loadState)
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is lazily held by the fragment and outlives the view, so detaching it lets
        // the RecyclerView be released.
        binding.list.adapter = null
        _binding = null
    }

    /**
     * An Error hides the list and shows the title; both no-results errors share one text key, and
     * any other error uses the no-contents key. Loading and NotLoading show the list again and
     * leave the old title text in place.
     */
    private fun handleLoadState(type: LoadState) {
        binding.list.isVisible = type !is LoadState.Error
        binding.noDataLayout.noDataTitle.isVisible = type is LoadState.Error
        if (type !is LoadState.Error) return
        binding.noDataLayout.noDataTitle.text =
            when (type.error) {
                PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.title")
                PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.noresults.title")
                else -> trHelper.translate("list_nav.nocontents.title")
            }
    }

    private fun showFilterFragment() {
        findNavController().navigate(
            R.id.to_fragment_remote_filter,
            RemoteFiltersFragment.bundleFromNavDoc(navDoc)
        )
    }

    private fun invalidateDataSource() {
        // Makes the paging adapter reload its data from the start.
        paginatedListAdapter.refresh()
    }

    private fun FragmentPaginatedListNavBinding.themeUIForContrastMode() {
        val appearance = contrastModeHelper.appearance

        // The Default appearance keeps the layout's own styling; any other appearance recolors the
        // list background and the no-data title.
        if (appearance == ContrastModeHelper.Appearance.Default) return

        Themer.applyBackground(list, NullNode.instance, ContrastModeColor.Background4)
        Themer.applyTextStyle(
            null,
            this.noDataLayout.noDataTitle,
            NullNode.instance,
            ContrastModeColor.Foreground1
        )
    }
}
