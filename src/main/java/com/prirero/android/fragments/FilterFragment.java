/*
 * Lets the user pick filter choices for another screen from a FiltersDocument passed in the
 * arguments, shown as an expandable list of groups with done and clear-all items on the fragment's
 * own toolbar. Child clicks edit the adapter's selections, a map from group position to a set of
 * child positions, following the adapter's layout mode. Done or clear all writes the selections
 * into the document, hands it to the previous back-stack entry's saved state and pops back, after
 * an analytics event records whether any click changed a filter.
 */
package com.prirero.android.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.patched.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import androidx.navigation.NavController;
import o.FilterGroupsAdapter;
import o.TranslationLookup;
import o.FilterFragmentView;
import o.Logger;
import o.AnalyticsDispatcher;
import o.FilterEvent;
import o.AppComponents;

public class FilterFragment extends CoreFragment {

    /**
     * Wraps the inflated layout and exposes the views and contrast helper used below; set in
     * onCreateView.
     */
    FilterFragmentView view;

    private static final String TAG = FilterFragment.class.getSimpleName();

    /**
     * Reference to the doc for filters i.e. what filters the client supports, against which the fragment can be filtered,
     * and what the currently selected filter choices are
     */
    private FiltersDocument filtersDoc;
    /**
     * Created in onCreateView; its selections map is the live state that both menu actions save.
     */
    private FilterGroupsAdapter filtersAdapter;
    /**
     * Set by any child click, even one that leaves the selection unchanged, and never reset;
     * reported in the filter analytics event.
     */
    private boolean isAFilterModified;

    /**
     * Builds the arguments read back by getFiltersDoc and getFilteringFragmentId; a null doc is
     * left out, so getFiltersDoc then returns null.
     */
    public static Bundle filterArgs(String navFragmentId, FiltersDocument doc) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("nav_fragment_under_filtering_id", navFragmentId);
        if (doc != null) {
            fragmentArgs.putSerializable("doc_of_filters_with_choices", doc);
        }
        return fragmentArgs;
    }

    private void inflateActionBar() {
        Menu menu = inflateMenu(R.menu.menu_done_actionbar_auto_theme);
        // inflateMenu returns null when this fragment has no toolbar, and then no menu items are
        // set up.
        if (menu == null) {
            return;
        }

        MenuItem doneButton = menu.findItem(R.id.menu_done);
        doneButton.setTitle(AppComponents.getTranslator().translate("general.done"));
        doneButton.setOnMenuItemClickListener(item -> {
            saveFiltersAndPopBack();
            return true;
        });

        MenuItem clearAll = menu.findItem(R.id.menu_clear_all);
        clearAll.setTitle(AppComponents.getTranslator().translate("filters.clear_all"));
        clearAll.setOnMenuItemClickListener(item -> {
            // Empties every group's choices before saving, so the document is handed back with an
            // empty selection.
            filtersAdapter.selections.clear();
            filtersAdapter.notifyDataSetChanged();
            saveFiltersAndPopBack();
            return true;
        });

        Themer.INSTANCE.tintMenuIcons(menu, ContrastModeColor.Primary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forced after CoreFragment reads the arguments, so a with_toolbar of false is ignored
        // here; the done and clear-all items live on that toolbar.
        hasToolbar = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The toolbar's menu is cleared first so that repeated option-menu creation does not stack
        // duplicate done and clear-all items.
        clearMenu();
        super.onCreateOptionsMenu(menu, inflater);

        inflateActionBar();
    }

    private void saveFiltersAndPopBack() {
        view.showLoading();

        trackFilterEvent();

        NavController menuNavController = NavHostFragment.findNavController(FilterFragment.this);
        if (filtersDoc != null) {
            filtersDoc.setSelectedFilterChoices(filtersAdapter.selections);
            // The document goes to the screen below through its back-stack entry's saved state
            // under this fixed key; without a document nothing is handed back, but the pop still
            // happens.
            menuNavController.getPreviousBackStackEntry().getSavedStateHandle().set("com.prirero.android.fragments.FilterableNavFragment", filtersDoc);
        }
        menuNavController.popBackStack();
    }

    private void trackFilterEvent() {
        AnalyticsDispatcher mPDLAnalyticsTracker = AnalyticsDispatcher.getInstance();

        FilterEvent filter = new FilterEvent(isAFilterModified);
        // Skipped when the event fails validation or do-not-track is on.
        if (AnalyticsDispatcher.isValid(filter) && !AnalyticsDispatcher.isDoNotTrack()) {
            mPDLAnalyticsTracker.route(filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mainContentView = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_filter);
        // Enables onCreateOptionsMenu, which puts the menu on this fragment's toolbar.
        setHasOptionsMenu(true);

        view = new FilterFragmentView(mainContentView);

        // A high-contrast appearance repaints the container and list backgrounds, with black as
        // the fallback color.
        if (view.contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            view.views.MediaMetadataCompat
                    .findViewById(R.id.filtersCL)
                    .setBackgroundColor(view.contrastModeHelper
                            .resolveColor(
                                    ContrastModeColor.Background3,
                                    Color.BLACK));

            view.views.MediaMetadataCompat
                    .findViewById(R.id.filters_list)
                    .setBackgroundColor(view.contrastModeHelper
                            .resolveColor(
                                    ContrastModeColor.Background3,
                                    Color.BLACK));
        }

        filtersDoc = getFiltersDoc();
        // Missing filters or selections become empty collections, so the adapter always gets
        // non-null lists.
        filtersAdapter = new FilterGroupsAdapter(
                getActivity(),
                filtersDoc != null && filtersDoc.getAvailableFilters() != null
                        ? filtersDoc.getAvailableFilters()
                        : new ArrayList<>(),
                filtersDoc != null && filtersDoc.getSelectedFilterChoices() != null
                        ? filtersDoc.getSelectedFilterChoices()
                        : new ArrayMap<>());
        view.views.filtersList.setAdapter(filtersAdapter);
        view.views.filtersList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Modes 0 to 3 are the list view choice modes none, single, multiple and multiple
            // modal; 10001 is handled as one choice across all groups.
            int choiceMode = filtersAdapter.layoutMode;
            if (choiceMode == 0) {
                // no choices allowed
                filtersAdapter.selections.clear();
            } else if (choiceMode == 1) {
                // single choice within the group
                HashSet<Integer> choices = (HashSet<Integer>) filtersAdapter.selections.get(groupPosition);
                // The first choice in a group creates its set.
                if (choices == null) {
                    HashSet<Integer> newChoices = new HashSet<>();
                    newChoices.add(childPosition);
                    filtersAdapter.selections.put(groupPosition, newChoices);
                } else if (!choices.contains(childPosition)) {
                    choices.clear();
                    choices.add(childPosition);
                }
            } else if (choiceMode == 2) {
                // multiple choices within the group, toggle the clicked one
                HashSet<Integer> choices = (HashSet<Integer>) filtersAdapter.selections.get(groupPosition);
                if (choices == null) {
                    HashSet<Integer> newChoices = new HashSet<>();
                    newChoices.add(childPosition);
                    filtersAdapter.selections.put(groupPosition, newChoices);
                } else if (choices.contains(childPosition)) {
                    choices.remove(childPosition);
                } else {
                    choices.add(childPosition);
                }
            } else if (choiceMode == 3) {
                throw new RuntimeException("The choice mode CHOICE_MODE_MULTIPLE_MODAL has not implemented yet");
            } else if (choiceMode == 10001) {
                // single choice across all groups
                filtersAdapter.selections.clear();
                // Example: with selections {0:{1}, 2:{4}}, clicking child 3 of group 2 leaves
                // {2:{3}}.
                HashSet<Integer> newChoices = new HashSet<>();
                newChoices.add(childPosition);
                filtersAdapter.selections.put(groupPosition, newChoices);
            }
            // Redraws so the check marks follow the new selections.
            filtersAdapter.notifyDataSetChanged();
            Logger.warn(FilterGroupsAdapter.TAG,
                    "List position updated: " + filtersAdapter.selections);
            isAFilterModified = true;
            // Returning false leaves the list's own child-click handling in place.
            return false;
        });
        view.views.filtersList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            Logger.warn(TAG,
                    groupPosition + " : " + groupPosition
                            + " ids: " + Arrays.toString(view.views.filtersList.getCheckedItemIds())
                            + '\n' + " id: " + id);
            // Only logs; returning false lets the list expand or collapse the group as usual.
            return false;
        });

        //Expand groups
        for (int i = 0; i < filtersAdapter.getGroupCount(); i++) {
            // Groups whose Filter is not collapsed start expanded; group i is matched with the
            // i-th available filter, the same list the adapter was given.
            if (!((Filter) filtersDoc.getAvailableFilters().get(i)).isCollapsed()) {
                view.views.filtersList.expandGroup(i);
            }
        }

        return mainContentView;
    }

    protected FiltersDocument getFiltersDoc() {
        // Reads the document under the key filterArgs uses; null when none was passed.
        return (FiltersDocument) getArguments().getSerializable("doc_of_filters_with_choices");
    }

    protected String getFilteringFragmentId() {
        // The id given to filterArgs for the screen being filtered.
        return getArguments().getString("nav_fragment_under_filtering_id");
    }


}
