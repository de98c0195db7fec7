/*
 * Shows a screen where the user picks agenda filter options and hands the chosen selections back
 * to the screen that opened it. Filter categories arrive as a serialized argument and are copied
 * into a working list. Each category becomes a row of switches (list mode) or a wrapping group of
 * chips (tags mode), and every toggle writes straight into that list. Clearing or applying
 * publishes a copy of the list to the previous back-stack entry's SavedStateHandle under the same
 * key used for the input. Applying, clearing and closing each send an analytics event when a list
 * id argument is present.
 */
package com.prirero.android.fragments.agenda;

import o.AppComponents;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.NullNode;
import com.google.android.flexbox.FlexboxLayout;
import com.grainger.nssm2020.R;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;

import java.util.ArrayList;
import java.util.List;

import java.util.stream.Collectors;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import o.Logger;
import o.ExpandAnimator;
import o.AnalyticsDispatcher;
import o.LabelValue;
import androidx.appcompat.widget.SwitchCompat;
import o.TagChip;
import o.AgendaFiltersActionEvent;

/**
 * Keeps one working list of categories that both the option views and the publishing and analytics
 * code read, so a toggle in any holder is visible to all of them without extra syncing.
 */
public class AgendaFiltersFragment extends CoreFragment {

    /**
     * Used both as the argument key for the incoming categories and as the SavedStateHandle key
     * for the result, so the caller reads its answer back under the same name it passed in.
     */
    public static final String FILTERS_CATEGORY_ARG = "FiltersCategory";
    /**
     * Optional argument; when it is absent, none of the three tracking methods sends an event.
     */
    public static final String FILTERS_LIST_ID_ARG = "FiltersListId";

    private static final String I18N_FILTER_TITLE = "agenda_nav.filters.title";
    private static final String I18N_FILTER_CLEAR_ALL = "agenda_nav.filters.clear_all";
    private static final String I18N_FILTER_SHOW_ALL = "agenda_nav.filters.show_all";
    private static final String I18N_FILTER_APPLY = "agenda_nav.filters.apply_filters";

    private final ContrastModeHelper contrastModeHelper = AppComponents.getContrastModeHelper();
    private LinearLayout layout;
    /**
     * Holds whichever holder was created last, of either mode; only tags-mode holders are also
     * kept in filterCategoryHolders.
     */
    private BaseFilterCategoryViewHolder filterCategoryHolder;
    private final List<BaseFilterCategoryViewHolder> filterCategoryHolders = new ArrayList<>();
    private Button applyFiltersButton;
    private TextView clearAll;
    /**
     * Working copy of the incoming categories; option selection flags are changed in place by the
     * switch and chip listeners.
     */
    private ArrayList<FilterCategory> filterCategories = new ArrayList<>();
    /**
     * Recomputed by showOrHideClearAll from the working list on every toggle.
     */
    private boolean isAnyFilterSelected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hasToolbar = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The list container must be found before initFilters runs, because every category row and
        // divider is added to it.
        ViewGroup rootView = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_agenda_filters);
        layout = rootView.findViewById(R.id.filtersList);

        // initViews must run before initListeners, which attaches to the views it finds, and
        // showOrHideClearAll must come after initFilters so the working list is filled before it
        // is scanned for selections.
        initViews(rootView);
        initListeners();
        initFilters();
        showOrHideClearAll();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(AppComponents.getTranslator().translate(I18N_FILTER_TITLE));

        // Runs here rather than in onCreateView because it looks up the scroll view through
        // getView(), which is set only after onCreateView has returned.
        styleUIForContrastMode();
    }

    private void initViews(ViewGroup rootView) {
        clearAll = rootView.findViewById(R.id.agenda_filters_clear_all);
        clearAll.setText(AppComponents.getTranslator().translate(I18N_FILTER_CLEAR_ALL));

        applyFiltersButton = rootView.findViewById(R.id.agenda_filters_apply);
        applyFiltersButton.setText(AppComponents.getTranslator().translate(I18N_FILTER_APPLY));
        // The apply button takes the theme's toolbar colour as its background tint, matching the
        // checked switch thumbs and the show-all label.
        applyFiltersButton.setBackgroundTintList(ColorStateList.valueOf(Themer.INSTANCE.getToolbarColor()));
    }

    private void initListeners() {
        // Clearing resets every selection, publishes the emptied list at once so the previous
        // screen sees it even if the user then leaves without applying, hides the button and
        // records the event.
        clearAll.setOnClickListener(v -> {
            clearAll();
            updateAgendaFilters();
            hideClearAllButton();
            trackClearFilters();
        });

        applyFiltersButton.setOnClickListener(v -> {
            // Publishing must happen before navigateUp so the previous entry's SavedStateHandle
            // already holds the result when that screen resumes.
            updateAgendaFilters();
            closeFragment();

            trackApplyFilters();
        });
    }

    /**
     * Sends an apply event carrying a JSON array of the selected options; for example, with
     * options A and C selected out of A, B and C, the array has two LabelValue entries built from
     * A and C.
     */
    private void trackApplyFilters() {
        Bundle args = getArguments();
        // The id is checked through getSerializable but read with getString, falling back to an
        // empty string.
        if (args != null && args.getSerializable(FILTERS_LIST_ID_ARG) != null) {
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            try {
                String json = ow.writeValueAsString(filterCategories.stream()
                        .filter(category -> category.getOptions() != null)
                        .flatMap(category -> category.getOptions().stream())
                        .filter(FilterCategory.FilterOption::isSelected)
                        .map(f -> new LabelValue(f.getLabel(), f.getValue()))
                        .collect(Collectors.toList()));

                AnalyticsDispatcher tracker = AnalyticsDispatcher.getInstance();
                AgendaFiltersActionEvent event = new AgendaFiltersActionEvent(args.getString(FILTERS_LIST_ID_ARG, ""),
                        true, json);
                if (AnalyticsDispatcher.isValid(event) && !AnalyticsDispatcher.isDoNotTrack()) {
                    tracker.route(event);
                }
            } catch (JsonProcessingException e) {
                Logger.report(e);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Skips the close event when the activity is only being recreated for a configuration
        // change such as rotation, so just a real exit or backgrounding is tracked.
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            trackCloseFilters();
        }
    }

    private void trackCloseFilters() {
        Bundle args = getArguments();
        if (args != null && args.getSerializable(FILTERS_LIST_ID_ARG) != null) {
            AnalyticsDispatcher tracker = AnalyticsDispatcher.getInstance();
            // A close event is sent with false and no JSON, unlike the apply event, which passes
            // true and the selections.
            AgendaFiltersActionEvent event = new AgendaFiltersActionEvent(args.getString(FILTERS_LIST_ID_ARG, ""), false, null);
            if (AnalyticsDispatcher.isValid(event) && !AnalyticsDispatcher.isDoNotTrack()) {
                tracker.route(event);
            }
        }
    }

    /**
     * Resets selections in two passes: first the model flags in the working list, then the
     * on-screen widgets in each row's options container.
     */
    private void clearAll() {
        if (filterCategories != null && !filterCategories.isEmpty()) {
            for (FilterCategory filterCategory : filterCategories) {
                if (filterCategory.getOptions() != null && !filterCategory.getOptions().isEmpty()) {
                    for (FilterCategory.FilterOption filterOption : filterCategory.getOptions()) {
                        filterOption.setSelected(false);
                    }
                }
            }
            // Rows without an options container, such as the horizontal dividers, return null from
            // findViewById and are skipped.
            for (int k = 0; k < layout.getChildCount(); k++) {
                View view = layout.getChildAt(k);
                ViewGroup optionsContainer = view.findViewById(R.id.options);
                if (optionsContainer != null) {
                    for (int i = 0; i < optionsContainer.getChildCount(); i++) {
                        View option = optionsContainer.getChildAt(i);
                        // Switches are Checkable; unchecking one fires its checked-change
                        // listener, which also clears the option flag and re-evaluates the
                        // clear-all button. Views that are not Checkable only get their selected
                        // state reset.
                        if (option instanceof Checkable) {
                            ((Checkable) option).setChecked(false);
                        } else {
                            option.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the rows in a fixed order: every list-mode category, one divider, then each tags-mode
     * category followed by its own divider. With two list categories and one tags category the
     * children are list, list, line, tags, line.
     */
    private void initFilters() {
        getFiltersData();
        // Clears any earlier rows so that rebuilding the view does not duplicate categories.
        layout.removeAllViews();
        addListModeFilters();
        addHorizontalLine();
        addTagsModeFilters();
    }

    /**
     * Appends to filterCategories without clearing it first, storing what copy() returns for each
     * incoming category.
     */
    private void getFiltersData() {
        Bundle args = getArguments();
        if (args != null && args.getSerializable(FILTERS_CATEGORY_ARG) != null) {
            ArrayList<FilterCategory> list = (ArrayList<FilterCategory>) args.getSerializable(FILTERS_CATEGORY_ARG);
            if (list != null) {
                for (FilterCategory data : list) {
                    filterCategories.add(data.copy());
                }
            }
        }
    }

    /**
     * Categories with null or empty options produce no row. List-mode rows hide their header, so
     * the category label is never shown for them.
     */
    private void addListModeFilters() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        List<FilterCategory> listFiltersList = filterCategories.stream()
                .filter(category -> category.getMode() == FilterCategory.FilterCategoryMode.List)
                .collect(Collectors.toList());

        for (FilterCategory listFilterCategory : listFiltersList) {
            if (listFilterCategory.getOptions() != null && !listFilterCategory.getOptions().isEmpty()) {
                View itemView = inflater.inflate(R.layout.list_item_agenda_filter_category,
                        layout,
                        false);
                filterCategoryHolder = new ListFilterCategoryViewHolder(itemView);
                filterCategoryHolder.headerLayout.setVisibility(View.GONE);
                filterCategoryHolder.addOptions(listFilterCategory.getOptions());

                // The title colour is still set in contrast mode even though the header is hidden
                // in this mode.
                if (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
                    // Colors
                    filterCategoryHolder.title.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE));
                }

                layout.addView(filterCategoryHolder.itemView);
            }
        }
    }

    private void addTagsModeFilters() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        List<FilterCategory> tagsFiltersList = filterCategories.stream()
                .filter(category -> category.getMode() == FilterCategory.FilterCategoryMode.Tags)
                .collect(Collectors.toList());

        // Each tags-mode holder is recorded in filterCategoryHolders so its global-layout listener
        // can be detached in onDestroy.
        for (FilterCategory tagsFilterCategory : tagsFiltersList) {
            if (tagsFilterCategory.getOptions() != null && !tagsFilterCategory.getOptions().isEmpty()) {
                View itemView = inflater.inflate(R.layout.list_item_tags_agenda_filter_category,
                        layout,
                        false);
                filterCategoryHolder = new TagsFilterCategoryViewHolder(itemView);
                filterCategoryHolders.add(filterCategoryHolder);
                filterCategoryHolder.headerLayout.setVisibility(View.VISIBLE);
                filterCategoryHolder.title.setText(tagsFilterCategory.getLabel());
                filterCategoryHolder.addOptions(tagsFilterCategory.getOptions());

                if (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
                    // Colors
                    filterCategoryHolder.title.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE));
                }

                layout.addView(filterCategoryHolder.itemView);
                // A divider follows every tags category, including the last one.
                addHorizontalLine();
            }
        }
    }

    private void addHorizontalLine() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.horizontal_line,
                layout,
                false);
        layout.addView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListeners();
    }

    /**
     * Detaches listeners from the last-created holder and from every tracked tags holder, then
     * drops the references so the holders' views are no longer reachable from this fragment.
     */
    private void removeListeners() {
        if (filterCategoryHolder != null) {
            filterCategoryHolder.removeListeners();
        }
        for (BaseFilterCategoryViewHolder holder : filterCategoryHolders) {
            holder.removeListeners();
        }
        filterCategoryHolders.clear();
        filterCategoryHolder = null;
    }

    private void styleUIForContrastMode() {
        // Only the scroll view background changes here; text colours for contrast mode are applied
        // per row and per option when the views are built.
        boolean isContrastModeActive = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
        if (isContrastModeActive) {
            Themer.applyBackground(getView().findViewById(R.id.agendaFiltersSV), NullNode.instance, ContrastModeColor.Background3);
        }
    }

    private void updateAgendaFilters() {
        NavController navController = NavHostFragment.findNavController(this);
        // No previous entry means there is no screen to hand results to, so nothing is published.
        NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();

        if (previousBackStackEntry != null) {
            SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
            // The previous screen receives a copy of this fragment's working list, including every
            // selection change made so far. If no previous entry exists, nothing is published.
            ArrayList<FilterCategory> published = new ArrayList<>();
            for (FilterCategory category : filterCategories) {
                published.add(category.copy());
            }
            // A fresh list is stored on each call, so applying after clearing overwrites the
            // earlier cleared result.
            savedStateHandle.set(FILTERS_CATEGORY_ARG, published);
        }
    }

    private void trackClearFilters() {
        Bundle args = getArguments();
        if (args != null && args.getSerializable(FILTERS_LIST_ID_ARG) != null) {
            AnalyticsDispatcher tracker = AnalyticsDispatcher.getInstance();
            // The clear event uses the one-argument constructor, passing only the list id.
            AgendaFiltersActionEvent event = new AgendaFiltersActionEvent(args.getString(FILTERS_LIST_ID_ARG, ""));
            if (AnalyticsDispatcher.isValid(event) && !AnalyticsDispatcher.isDoNotTrack()) {
                tracker.route(event);
            }
        }
    }

    /**
     * A null options list counts as having no selections; the button appears as soon as any option
     * in any category is selected.
     */
    private void showOrHideClearAll() {
        isAnyFilterSelected =
                filterCategories.stream()
                        .filter(category -> category.getOptions() != null)
                        .flatMap(category -> category.getOptions().stream())
                        .anyMatch(FilterCategory.FilterOption::isSelected);

        if (isAnyFilterSelected) {
            showClearAllButton();
        } else {
            hideClearAllButton();
        }
    }

    private void showClearAllButton() {
        clearAll.setVisibility(View.VISIBLE);
    }

    private void hideClearAllButton() {
        // INVISIBLE rather than GONE keeps the button's space, so nearby views do not shift when
        // it toggles.
        clearAll.setVisibility(View.INVISIBLE);
    }

    private void closeFragment() {
        NavController navController = NavHostFragment.findNavController(this);
        // navigateUp returns to the previous destination, which is the same back-stack entry
        // updateAgendaFilters wrote into.
        navController.navigateUp();
    }

    /**
     * Finds the title, options container and header inside one inflated category row; the type
     * parameter fixes the options container type for each mode, LinearLayout or FlexboxLayout.
     */
    abstract static class BaseFilterCategoryViewHolder<VG extends ViewGroup> {
        View itemView;
        TextView title;
        RelativeLayout headerLayout;
        VG optionsLayout;

        BaseFilterCategoryViewHolder(View _itemView) {
            itemView = _itemView;
            title = itemView.findViewById(R.id.title);
            optionsLayout = itemView.findViewById(R.id.options);
            headerLayout = itemView.findViewById(R.id.headerLayout);
        }

        public abstract void addOptions(List<FilterCategory.FilterOption> options);

        public abstract void removeListeners();
    }

    /**
     * Renders each option as a switch whose check state mirrors the option's selected flag.
     */
    class ListFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<LinearLayout> {

        private ColorStateList switchTrackColors;
        private ColorStateList switchThumbColors;

        ListFilterCategoryViewHolder(View _itemView) {
            super(_itemView);

            // State lists are matched in order, so the first entry covers the unchecked state
            // through the negated attribute and the second covers checked: a white thumb when off,
            // the toolbar colour when on.
            switchThumbColors = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Color.WHITE,
                            Themer.INSTANCE.getToolbarColor()
                    });

            // Opaque grey used for the unchecked track.
            int colorGrey = 0xFF9B9B9B;
            switchTrackColors = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            colorGrey,
                            ColorUtils.setAlphaComponent(Themer.INSTANCE.getToolbarColor(), 54 * 256 / 100)
                    });
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            for (FilterCategory.FilterOption filterOption : options) {
                SwitchCompat optionView = (SwitchCompat) inflater.inflate(R.layout.item_agenda_filter_option, layout, false);
                optionView.setThumbTintList(switchThumbColors);
                optionView.setTrackTintList(switchTrackColors);
                optionView.setText(filterOption.getLabel());

                if (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
                    optionView.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE));
                }

                optionView.setContentDescription(filterOption.getLabel());
                // The initial check state is set before the listener is attached, so restoring a
                // saved selection does not run the listener.
                optionView.setChecked(filterOption.isSelected());
                optionView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    buttonView.setChecked(isChecked);
                    // Writes the new state into the shared option object, which clearAll, tracking
                    // and publishing all read later.
                    filterOption.setSelected(isChecked);
                    showOrHideClearAll();
                });
                optionsLayout.addView(optionView);
            }
        }

        /**
         * Switch rows attach no tree observer, so there is nothing to detach here.
         */
        @Override
        public void removeListeners() {
        }
    }

    /**
     * Renders options as chips in a wrapping container that collapses to a fixed height with a
     * show-all label once its full layout is taller than the threshold.
     */
    class TagsFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<FlexboxLayout> {
        private final int VIEW_HEIGHT_THRESHOLD_DP = 75;
        /**
         * Converts the 75 dp threshold to pixels with the system density; at density 2.0 this is
         * 150 px.
         */
        private int heightThresholdInPixel = (int) (VIEW_HEIGHT_THRESHOLD_DP * Resources.getSystem().getDisplayMetrics().density);
        private int heightExpandedInPixel;
        /**
         * Set once the user taps show-all, and never reset, so later layout passes do not collapse
         * the container again.
         */
        private boolean shouldExpand;
        private TextView showMoreLabel;

        private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

        TagsFilterCategoryViewHolder(View _itemView) {
            super(_itemView);

            initViews(_itemView);
            initListeners();
        }

        private void initViews(View itemView) {
            showMoreLabel = itemView.findViewById(R.id.showMoreTextView);
            showMoreLabel.setText(AppComponents.getTranslator().translate(I18N_FILTER_SHOW_ALL));
            showMoreLabel.setTextColor(Themer.INSTANCE.getToolbarColor());
        }

        private void initListeners() {
            onGlobalLayoutListener = this::collapseTagViewEventually;
            // The listener stays registered for the holder's life and runs on every layout pass of
            // the tree, so removeListeners must detach it.
            optionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            showMoreLabel.setOnClickListener(v -> {
                shouldExpand = true;
                // Animates toward the full height recorded during collapse; if the label is tapped
                // before any collapse, that height is still zero.
                ExpandAnimator.animate(optionsLayout, heightExpandedInPixel);
                hideExpandLabel();
            });
        }

        private void showExpandLabel() {
            showMoreLabel.setVisibility(View.VISIBLE);
        }

        private void hideExpandLabel() {
            showMoreLabel.setVisibility(View.GONE);
        }

        @Override
        public void removeListeners() {
            if (onGlobalLayoutListener != null) {
                optionsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                onGlobalLayoutListener = null;
            }
        }

        /**
         * Only a pass where the container is taller than the threshold triggers a collapse. For
         * example, a 300 px layout with a 150 px threshold records 300 as the expanded height and
         * sets the height to 150; later passes measure 150, which is not greater, so the collapse
         * does not repeat.
         */
        private void collapseTagViewEventually() {
            //Collapse the tags container once its height exceeds the threshold
            if (optionsLayout.getHeight() > heightThresholdInPixel && !shouldExpand) {
                heightExpandedInPixel = optionsLayout.getHeight();
                showExpandLabel();
                updateTagViewContainerHeight(heightThresholdInPixel);
            }
        }

        private void updateTagViewContainerHeight(int height) {
            // New layout params replace the container's existing ones, so the 16, 4, 16 and 0 dp
            // margins are restated here to keep the spacing.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.setMargins(
                    (int) (16 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (4 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (16 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (0 * Resources.getSystem().getDisplayMetrics().density)
            );

            optionsLayout.setLayoutParams(lp);
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            // A 6 dp gap, in pixels, applied to the right and bottom of each chip so wrapped rows
            // stay apart.
            final int MARGIN = (int) (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6,
                    getContext().getResources().getDisplayMetrics())
            );

            int defaultColor = ContextCompat.getColor(getContext(), R.color.blue_grey);
            int unselectedTextColor = defaultColor;

            if (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
                // In contrast mode, unselected chip text uses the contrast foreground colour,
                // falling back to blue grey; selected text and chip colour still come from the
                // option's own colours.
                unselectedTextColor = contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, defaultColor);
            }

            for (FilterCategory.FilterOption filterOption : options) {
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, MARGIN, MARGIN);

                ThemeHelper themeHelper = ThemeHelper.getInstanceSync();
                TagChip tagChip = new TagChip(getContext());
                tagChip.setLayoutParams(layoutParams);
                tagChip.setText(filterOption.getLabel());
                tagChip.setDefaultTextColor(unselectedTextColor);
                // The option's font and background colours are passed to colorOrDefault, with blue
                // grey and the toolbar colour as the fallbacks.
                tagChip.setSelectedTextColor(themeHelper.colorOrDefault(filterOption.getFontColor(), defaultColor));
                tagChip.setColor(themeHelper.colorOrDefault(filterOption.getBackgroundColor(), Themer.INSTANCE.getToolbarColor()));

                tagChip.refreshState(filterOption.isSelected(), null);
                tagChip.setOnClickListener(v -> {
                    // Each tap flips the option's flag and redraws the chip from the new value, so
                    // the model and the chip stay in step without a separate checked state.
                    filterOption.setSelected(!filterOption.isSelected());
                    tagChip.refreshState(filterOption.isSelected(), null);
                    showOrHideClearAll();
                });

                optionsLayout.addView(tagChip);
            }
        }
    }
}
