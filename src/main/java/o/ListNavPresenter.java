/*
 * Drives a list-style nav screen. It lays out a RecyclerView as a grid or as a divided list
 * according to the nav doc, themes the list and the empty-state views, and switches between the
 * list and two placeholders (nothing found, no results). Searches arrive as Messages on
 * SearchHandler and, like filter changes, go to the shared adapter and clear any open suggestions.
 * adapter, suggestions and noResultsClickListener are public fields assigned from outside. Search
 * and the empty-state methods use adapter without a null check, so it must be set before they run.
 * For grouped or indexed docs the adapter is also cast to GroupedListRecyclerAdapter to drive
 * header filters.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.grainger.nssm2020.R;
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter;
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter;
import com.prirero.android.fragments.ListNavFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.DecoratedNavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.LinkedList;
import java.util.Set;

public final class ListNavPresenter extends FilterableNavPresenter<com.prirero.android.models.navdoc.DecoratedNavDoc, ListNavFragment> {
    private DecoratedNavDoc doc;
    public FilterableListRecyclerAdapter adapter;
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * showNoResults attaches this to the placeholder button; if it is null, the button is left
     * without a click handler.
     */
    public View.OnClickListener noResultsClickListener;
    public SearchHandler searchHandler = new SearchHandler();
    public SearchSuggestions suggestions;
    public Views views;

    /**
     * Receives a search query as the Message's obj. The no-argument Handler constructor binds to
     * the looper of the thread that creates it, which here is the thread that builds the
     * presenter.
     */
    public final class SearchHandler extends Handler {
        private ListNavPresenter owner;

        SearchHandler() {
            this.owner = ListNavPresenter.this;
        }

        @Override
        public final void handleMessage(Message msg) {
            // msg.obj must be a String or null; any other type fails the cast.
            this.owner.adapter.search((String) msg.obj);
            if (this.owner.suggestions != null) {
                // Suggestion items are cleared after every search; when suggestions is null this
                // step is skipped.
                this.owner.suggestions.items.clear();
            }
        }
    }

    /**
     * Looks up the list screen's child views once. findViewById returns null for ids missing from
     * the layout, and the theming step checks this only for noDataTitle.
     */
    public static final class Views extends BaseNavView.IconCompatParcelizer {
        public final SwipeRefreshLayout swipeRefreshLayout;
        final Button noDataButton;
        final TextView noDataDescription;
        final TextView noDataTitle;
        public final RecyclerView list;
        public final FastScroller fastScroller;

        public Views(View view) {
            super(view);
            this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            this.list = (RecyclerView) view.findViewById(R.id.list);
            this.fastScroller = (FastScroller) view.findViewById(R.id.fast_scroller);
            this.noDataTitle = (TextView) view.findViewById(R.id.no_data_title);
            this.noDataDescription = (TextView) view.findViewById(R.id.no_data_description);
            this.noDataButton = (Button) view.findViewById(R.id.no_data_button);
        }
    }

    /**
     * Picks the layout manager from the doc. A grid returns early with no divider; a list gets a
     * LinearLayoutManager and a divider that follows that manager's orientation.
     */
    public ListNavPresenter(ListNavFragment listNavFragment, DecoratedNavDoc nd, View view) {
        super(listNavFragment, nd, view);
        doc = nd;
        views = new Views(view);
        Context context = this.MediaBrowserCompat$CustomActionResultReceiver().requireContext();
        App app = App.instance;
        // Grid uses 3 columns when app.isTablet() is true, otherwise 2.
        // Orientation 1 is vertical.
        if (nd.useGridLayout()) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, app.isTablet() ? 3 : 2, 1, false);
            this.views.list.setLayoutManager(layoutManager);
            // With PlainDecoration the doc is neither indexed nor grouped, so updateHeaderFilters
            // hides the header filters for grids.
            nd.setDecorationType(NavFragment.DecorationType.PlainDecoration);
            return;
        }
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        this.views.list.setLayoutManager(layoutManager2);
        DividerItemDecoration listDivider = new DividerItemDecoration(context, layoutManager2.getOrientation());
        this.views.list.addItemDecoration(listDivider);
    }

    @Override
    protected final void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();
        JsonNode theme = ThemeHelper.getInstanceSync().getTheme().getNav(this.RatingCompat);
        Themer.INSTANCE.applyBackground(this.views.list, NullNode.getInstance(), ContrastModeColor.Background4);
        applyToolbarTheme();
        // Jackson's path never returns null; if empty_view is absent it yields a missing node,
        // which is passed on unchanged.
        JsonNode emptyViewTheme = theme.path("empty_view");
        // Only the title is checked; the description and button are expected to exist whenever the
        // title does.
        if (this.views.noDataTitle != null) {
            Themer.INSTANCE.applyTextStyle("title", this.views.noDataTitle, emptyViewTheme, null);
            Themer.INSTANCE.applyTextStyle("subtitle", this.views.noDataDescription, emptyViewTheme, null);
            Themer.INSTANCE.applyButtonStyle("button", this.views.noDataButton, emptyViewTheme);
        }
    }

    @Override
    public final void read() {
        super.read();
        RemoteActionCompatParcelizer();
    }

    public final void showList() {
        fadeIn(this.views.list);
    }

    public final void hideList() {
        fadeOut(this.views.list);
    }

    /** Hides the loading progress bar that showing the nav view started. */
    public final void hideLoading() {
        if (this.views.RatingCompat != null) {
            this.views.RatingCompat.setVisibility(View.GONE);
        }
    }

    /** Drops every row, so the list shows empty at once. */
    public final void clearAdapter() {
        this.adapter.clear();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * After rows were added: the header filters follow the adapter's sections; with no rows at all
     * the nothing-found placeholder shows, with visible rows the list does (rows all filtered out
     * keep the no-results placeholder that filtering showed).
     */
    public final void updateEmptyState() {
        updateHeaderFilters();
        if (this.adapter.isEmpty()) {
            hideList();
            showNothingFound();
        } else if (this.adapter.getItemCount() > 0) {
            hidePlaceholders();
            showList();
        }
    }

    /**
     * The first block sets whether the header bar is shown and the second fills it. Both use the
     * same condition, so names are added only when the bar is visible.
     */
    public final void updateHeaderFilters() {
        Set<String> sections;
        // Header filters are only offered for indexed or grouped lists with more than one section
        if ((this.doc.getDecorationType() == NavFragment.DecorationType.IndexedDecoration || this.doc.getDecorationType() == NavFragment.DecorationType.GroupedDecoration) && ((GroupedListRecyclerAdapter) this.adapter).getSections().size() > 1 && currentFragment().shouldShowHeaderFilters() && !this.RatingCompat.useGridLayout()) {
            currentFragment().showHeaderFilters();
        } else {
            currentFragment().hideHeaderFilters();
        }
        LinkedList headerFilterNames = new LinkedList();
        if (this.doc.getDecorationType() == NavFragment.DecorationType.IndexedDecoration || this.doc.getDecorationType() == NavFragment.DecorationType.GroupedDecoration) {
            // For indexed or grouped docs the adapter must be a GroupedListRecyclerAdapter,
            // otherwise this cast throws ClassCastException.
            sections = ((GroupedListRecyclerAdapter) this.adapter).getSections();
            if (sections.size() > 1 && currentFragment().shouldShowHeaderFilters() && !this.RatingCompat.useGridLayout()) {
                headerFilterNames.addAll(sections);
            }
        }
        if (!headerFilterNames.isEmpty()) {
            // The translated all entry goes first, so sections A and B give the fragment the list
            // [all, A, B]; filterByHeader recognises this entry as a reset.
            headerFilterNames.addFirst(MediaBrowserCompat$SearchResultReceiver.translate("filters.all"));
            ((ListNavFragment) currentFragment()).addHeaderFilters(headerFilterNames);
        }
    }

    @Override
    public final void applyFilters(FiltersDocument filtersState) {
        if (this.adapter != null) {
            this.adapter.filter(filtersState);
            if (this.suggestions != null) {
                this.suggestions.items.clear();
            }
        }
    }

    /**
     * Matches the translated all caption case-insensitively and resets header filtering; any other
     * header filters down to that section. header must be non-null and the adapter a
     * GroupedListRecyclerAdapter.
     */
    public final void filterByHeader(String header) {
        if (header.equalsIgnoreCase(MediaBrowserCompat$SearchResultReceiver.translate("filters.all"))) {
            ((GroupedListRecyclerAdapter) this.adapter).resetFilterByHeader();
        } else {
            ((GroupedListRecyclerAdapter) this.adapter).filterByHeader(header);
        }
    }

    /**
     * Each text uses a translated default unless the doc's nothing-found placeholder supplies its
     * own. The button gets a handler and is shown only when the placeholder lists nav events.
     */
    public final void showNothingFound() {
        if (this.MediaBrowserCompat$MediaItem().RatingCompat != null) {
            // 8 is View.GONE, so the progress view is removed from layout before the placeholder
            // appears.
            this.MediaBrowserCompat$MediaItem().RatingCompat.setVisibility(8);
        }
        String title = ParcelableVolumeInfo().translate("list_nav.nocontents.title");
        String subtitle = ParcelableVolumeInfo().translate("list_nav.nocontents.subtitle");
        String buttonCaption = ParcelableVolumeInfo().translate("list_nav.nocontents.button");
        final NoDataPlaceholder nothingFoundPlaceholderDoc = this.doc.getNothingFoundPlaceholder();
        if (!(nothingFoundPlaceholderDoc == null || nothingFoundPlaceholderDoc.getTitle() == null)) {
            title = nothingFoundPlaceholderDoc.getTitle();
        }
        this.views.noDataTitle.setText(title);
        if (!(nothingFoundPlaceholderDoc == null || nothingFoundPlaceholderDoc.getDescription() == null)) {
            subtitle = nothingFoundPlaceholderDoc.getDescription();
        }
        this.views.noDataDescription.setText(subtitle);
        if (!(nothingFoundPlaceholderDoc == null || nothingFoundPlaceholderDoc.getButtonCaption() == null)) {
            buttonCaption = nothingFoundPlaceholderDoc.getButtonCaption();
        }
        this.views.noDataButton.setText(buttonCaption);
        if (!(nothingFoundPlaceholderDoc == null || nothingFoundPlaceholderDoc.getNavEventSpecs().isEmpty())) {
            // When there are no nav events no listener is set here, so a listener set earlier by
            // showNoResults stays on the button, which is made invisible below.
            this.views.noDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A click reads the placeholder's nav events with a fresh, empty RenderValues.
                    ListNavPresenter.this.read(nothingFoundPlaceholderDoc.getNavEventSpecs(), new RenderValues());
                }
            });
        }
        fadeIn(this.views.noDataTitle);
        fadeIn(this.views.noDataDescription);
        NoDataPlaceholder nothingFoundPlaceholderDoc2 = this.doc.getNothingFoundPlaceholder();
        if (nothingFoundPlaceholderDoc2 == null || nothingFoundPlaceholderDoc2.getNavEventSpecs().isEmpty()) {
            // 4 is View.INVISIBLE: the button is hidden but keeps its layout space.
            this.views.noDataButton.setVisibility(4);
        } else {
            fadeIn(this.views.noDataButton);
        }
    }

    /**
     * Uses the same fallback scheme with the nothing-match placeholder. Here the button is always
     * shown and wired to noResultsClickListener whatever the placeholder holds, and the progress
     * view is left untouched.
     */
    public final void showNoResults() {
        String title = ParcelableVolumeInfo().translate("list_nav.noresults.title");
        String subtitle = ParcelableVolumeInfo().translate("list_nav.noresults.subtitle");
        String buttonCaption = ParcelableVolumeInfo().translate("list_nav.noresults.button");
        NoDataPlaceholder nothingMatchPlaceholderDoc = this.doc.getNothingMatchPlaceholder();
        if (!(nothingMatchPlaceholderDoc == null || nothingMatchPlaceholderDoc.getTitle() == null)) {
            title = nothingMatchPlaceholderDoc.getTitle();
        }
        this.views.noDataTitle.setText(title);
        if (!(nothingMatchPlaceholderDoc == null || nothingMatchPlaceholderDoc.getDescription() == null)) {
            subtitle = nothingMatchPlaceholderDoc.getDescription();
        }
        this.views.noDataDescription.setText(subtitle);
        if (!(nothingMatchPlaceholderDoc == null || nothingMatchPlaceholderDoc.getButtonCaption() == null)) {
            buttonCaption = nothingMatchPlaceholderDoc.getButtonCaption();
        }
        this.views.noDataButton.setText(buttonCaption);
        this.views.noDataButton.setOnClickListener(this.noResultsClickListener);
        fadeIn(this.views.noDataTitle);
        fadeIn(this.views.noDataDescription);
        fadeIn(this.views.noDataButton);
    }

    public final void hidePlaceholders() {
        // GONE rather than INVISIBLE, so the placeholders take up no space while the list is
        // visible.
        this.views.noDataTitle.setVisibility(View.GONE);
        this.views.noDataDescription.setVisibility(View.GONE);
        this.views.noDataButton.setVisibility(View.GONE);
    }

    @Override
    public final BaseNavView.IconCompatParcelizer MediaBrowserCompat$MediaItem() {
        // Returns the Views instance built in the constructor, so base-class access such as
        // showNothingFound's RatingCompat lookup uses the same views as this class.
        return this.views;
    }
}
