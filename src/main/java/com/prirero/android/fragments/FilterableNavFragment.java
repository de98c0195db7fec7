/*
 * Base fragment for searchable, filterable navigation screens: it shows a filter menu item, builds
 * a FiltersDocument of filter choices from the nav document's filter settings and the loaded rows,
 * and passes it to the view to apply. The menu item's click handler opens the filter screen with
 * the current document. When the user returns, onViewCreated's saved-state observer replaces the
 * local document. filtersDocument and filtersMenuItem are shared by these paths, so whichever runs
 * first leaves them for the other: the menu icon is refreshed both when the menu is set up and
 * when choices are built.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import o.TemplateRenderer;
import o.FilterableNavPresenter;
import o.BaseNavView;

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends FilterableNavPresenter<?, ?>> extends ScrollableNavFragment<ND, V> {

    protected MenuItem filtersMenuItem;
    protected FiltersDocument filtersDocument;
    protected boolean filterMenuClicked;
    public static final String FILTERS_KEY = "com.prirero.android.fragments.FilterableNavFragment";

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = NavHostFragment.findNavController(this);
        Deque<NavBackStackEntry> backStack = navController.getBackStack();
        // The current destination is the last back stack entry; with an empty stack no observer is
        // registered.
        NavBackStackEntry backStackEntry = backStack.isEmpty() ? null : backStack.getLast();

        if (backStackEntry != null) {
            MutableLiveData<FiltersDocument> liveData =
                    backStackEntry.getSavedStateHandle().getLiveData(FILTERS_KEY);
            // Tied to the view lifecycle, so the observer goes away with the view; each value
            // stored under FILTERS_KEY overwrites the local document, and a later build reuses it
            // instead of rebuilding.
            liveData.observe(getViewLifecycleOwner(), filtersDocument ->
                    FilterableNavFragment.this.filtersDocument = filtersDocument);
        }
    }

    protected boolean shouldAddFilterMenu() {
        // An id is required because both the filter screen arguments and the generated filters
        // document id come from it.
        return navDoc != null && navDoc.getFilterSettings() != null && navDoc.getFilterSettings().size() > 0 && navDoc.getId() != null;
    }

    protected boolean shouldDisplaySearch() {
        return navDoc != null && navDoc.isSearchable();
    }

    protected final void addFiltersMenu(MenuItem item) {
        if (item == null) return;

        // Kept even when hidden so loadAndBuildFiltersChoices can update its icon later.
        filtersMenuItem = item;

        if (!shouldAddFilterMenu()) {
            item.setVisible(false);
            return;
        }

        // With no document yet the icon is left as is; loadAndBuildFiltersChoices sets it once the
        // document exists.
        if (filtersDocument != null) {
            item.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.INSTANCE.tintMenuItemIcon(item, ContrastModeColor.Primary);
        }

        item.setOnMenuItemClickListener(item1 -> {
            filterMenuClicked = true;
            showFilterFragmentEventually();

            return true;
        });
    }

    private void showFilterFragmentEventually() {
        // filtersDocument may still be null here if the menu is tapped before choices have been
        // built.
        Bundle bundle = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
        bundle.putBoolean("fullscreen", false);
        NavHostFragment.findNavController(FilterableNavFragment.this)
                .navigate(R.id.to_fragment_filter, bundle, null, null);
    }

    protected void loadAndBuildFiltersChoices(boolean automatic, List<? extends BaseRowInfo> rows) {
        if (navDoc.getId() != null && navDoc.getFilterSettings() != null) {
            // Built only once, so later calls keep the user's selections instead of recomputing
            // choices from new rows.
            if (filtersDocument == null) {
                ArrayList<Filter> availableFilters = renderedFilters(navDoc.getFilterSettings(), rows);
                filtersDocument = new FiltersDocument();
                filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
                filtersDocument.setAvailableFilters(availableFilters);
            }

            if (filtersMenuItem != null) {
                filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
                Themer.INSTANCE.tintMenuItemIcon(filtersMenuItem, ContrastModeColor.Primary);
            }

            // Automatic calls with nothing selected stop after updating the icon; non-automatic
            // calls always reach applyFilters, even with no selection.
            if (automatic && !filtersDocument.hashSelectedFilters()) {
                return;
            }

            if (navView != null) {
                if (filtersDocument.hashSelectedFilters()) {
                    navView.IconCompatParcelizer(getTrHelper().translate("filters.applying_filters"), 0);
                }
                navView.applyFilters(filtersDocument);
            }
        }
    }

    /**
     * Builds one Filter per non-reset setting, with choices taken from the predefined values or,
     * when there are none, collected across all rows and sorted case-insensitively. Duplicate
     * removal is exact-match, so rows yielding [b, A] then [a, B] give [b, A, a, B], which the
     * stable sort turns into [A, a, b, B].
     */
    protected ArrayList<Filter> renderedFilters(List<FilterSettings> filters, List<? extends BaseRowInfo> rows) {
        RenderValues rv = new RenderValues();
        ArrayList<Filter> availableFilters = new ArrayList<>(filters.size());

        for (FilterSettings filterSettings : filters) {

            if (filterSettings.isReset()) continue;

            Filter availableFilter = new Filter();
            String name = TemplateRenderer.render(filterSettings.getTitleTemplate(), rv);
            availableFilter.setTitle(name);
            availableFilter.setCollapsed(filterSettings.isCollapsed());

            ArrayList<String> choices = new ArrayList<>();

            if (filterSettings.getPredefinedValues().isEmpty()) {
                if (rows != null) {
                    for (BaseRowInfo row : rows) {
                        List<String> rowOptions = filterSettings.getRenderedFilterChoiceValuesForRow(row.rawData);
                        // Drops values already collected so each choice appears once.
                        rowOptions.removeAll(choices);
                        choices.addAll(rowOptions);
                    }
                }
            } else {
                choices.addAll(filterSettings.getPredefinedValues());
            }

            Collections.sort(choices, String.CASE_INSENSITIVE_ORDER);
            availableFilter.setChoicesName(choices);
            availableFilters.add(availableFilter);
        }
        return availableFilters;
    }
}
