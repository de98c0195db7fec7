/*
 * Shows filter groups in an expandable list, lets the user toggle choices, then either saves or
 * clears them and pops back. State comes in from the view model's filterFlowAdapter and goes to
 * handleState, which refills the adapter. The adapter's callbacks change viewModel.selectedFilters
 * and push a snapshot of it into filterFlow. Done writes the selection into store.filterMap under
 * viewModel.path. Clear all empties it and clears the store. Both then send the analytics event
 * and pop the back stack.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.grainger.nssm2020.R
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import o.FilterEvent
import o.AnalyticsDispatcher
import o.TokenColumnViewModel as FiltersViewModel
import o.FilterSet as FilterSelection
import o.RemoteFiltersViewState as LoadMore
import o.FilterAdapter

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_remote_filter) {

    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Throws IllegalStateException if used before onViewCreated or after onDestroyView.
     */
    private val binding
        get() = checkNotNull(_binding)

    /**
     * Built lazily, so navDoc is only read on first access, once the fragment's arguments exist.
     */
    private val viewModel by viewModels<FiltersViewModel> {
        FiltersViewModel.Factory(navDoc)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without this, onCreateOptionsMenu is never called and the Done and Clear all items never
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRemoteFilterBinding.bind(view)
        themeUIForContrastMode(binding)
        binding.filtersList.setAdapter(filtersAdapter)
        // Picking a group header sets that category to an empty list; it does not remove the key.
        // The map is copied so the emitted state holds its own snapshot and differs from the
        // previous one.
        filtersAdapter.onGroupSelected = {
            viewModel.selectedFilters[it] = listOf()
            viewModel.filterFlow.update { state -> state.copy(selectedFilters = viewModel.selectedFilters.toMutableMap()) }
        }
        // Toggles one filter inside its category. For example, with [A] stored, choosing A leaves
        // [] and choosing B gives [A, B]. isActive records that the user changed something and is
        // later passed to FilterEvent.
        filtersAdapter.onChildSelected = { category, filter ->
            viewModel.isActive = true
            val selections = viewModel.selectedFilters[category]?.toMutableList()
            if (selections == null) {
                viewModel.selectedFilters[category] = listOf(filter)
            } else {
                if (selections.contains(filter)) {
                    selections.remove(filter)
                } else {
                    selections.add(filter)
                }
                viewModel.selectedFilters[category] = selections
            }
            viewModel.filterFlow.update { state -> state.copy(selectedFilters = viewModel.selectedFilters.toMutableMap()) }
        }

        // Collection pauses while the view is below STARTED and stops when the view lifecycle
        // ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.filterFlowAdapter.collect {
                handleState(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears existing items first so the action bar items are not added twice.
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onDestroyView() {
        _binding = null
        // The adapter lives as long as the fragment, not the view, so its callbacks are detached
        // here.
        filtersAdapter.onGroupSelected = null
        filtersAdapter.onChildSelected = null
        super.onDestroyView()
    }

    private fun inflateActionBar() {
        val actionBar = inflateMenu(R.menu.menu_done_actionbar_auto_theme)

        actionBar?.run {
            val menuItem = this.findItem(R.id.menu_done)
            menuItem.title = trHelper.translate("general.done")
            menuItem.setOnMenuItemClickListener {
                saveSelectedFilter()
                true
            }

            val clearAll = this.findItem(R.id.menu_clear_all)
            clearAll.title = trHelper.translate("filters.clear_all")
            clearAll.setOnMenuItemClickListener {
                // Replaces the local selections and clears the store entry for this path; no
                // FilterSelection is written.
                viewModel.selectedFilters = mutableMapOf()
                viewModel.store.clearFilters(viewModel.path)
                saveFiltersAndPopBack()
                true
            }
            Themer.tintMenuIcons(this, ContrastModeColor.Primary)
        }
    }

    private fun saveSelectedFilter() {
        val path = viewModel.path
        val selection = FilterSelection(viewModel.selectedFilters)
        // Copy-then-put gives the flow a new map that keeps other paths' entries and replaces only
        // this path's.
        viewModel.store.filterMap.update {
            it.toMutableMap().apply { put(path, selection) }
        }
        saveFiltersAndPopBack()
    }

    private fun handleState(state: LoadMore) {
        with(binding) {
            loadingProgressBar.isVisible = state.loading
            filtersAdapter.groups = state.filters.entries.toList()
            filtersAdapter.selections = state.selectedFilters.entries.toList()
            // Groups and selections are replaced whole, so the whole list is refreshed.
            filtersAdapter.notifyDataSetChanged()
            // Expands each group index from 0 to groupCount - 1.
            if (state.expandAll) {
                (0 until filtersAdapter.groupCount).forEach { i ->
                    binding.filtersList.expandGroup(i)
                }
            }
        }
    }

    /**
     * Created on first use in onViewCreated, when contrastModeHelper is read.
     */
    private val filtersAdapter by lazy { FilterAdapter(contrastModeHelper) }

    private fun saveFiltersAndPopBack() {
        trackFilterEvent()
        findNavController().popBackStack()
    }

    private fun trackFilterEvent() {
        val tracker = AnalyticsDispatcher.getInstance()
        val event = FilterEvent(viewModel.isActive)
        // The event is sent only when it is valid and do-not-track is off.
        if (AnalyticsDispatcher.isValid(event) && !AnalyticsDispatcher.isDoNotTrack()) {
            tracker.route(event)
        }
    }

    private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
        // The default appearance keeps the layout's own colors. Any other appearance paints both
        // views Background3, with BLACK as the fallback.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        with(binding) {
            filtersCL.setBackgroundColor(
                contrastModeHelper.resolveColor(
                    ContrastModeColor.Background3,
                    android.graphics.Color.BLACK
                )
            )
            filtersList.setBackgroundColor(
                contrastModeHelper.resolveColor(
                    ContrastModeColor.Background3,
                    android.graphics.Color.BLACK
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle {
            // Puts navDoc into a Bundle under the "nav_doc" key.
            return bundleOf("nav_doc" to navDoc)
        }
    }
}
