/*
 * Shows a list of sessions in an expandable list and narrows it by search text and filter choices
 * that arrive as local broadcasts. newInstance puts the nav document in the arguments and the
 * rows, search text and filters in fields. onCreate registers the two receivers, and onCreateView
 * builds the views and adapter and then replays the stored template, search and filters. Search
 * and filter requests both post a message to SearchHandler, which runs the adapter's filter.
 * onFilteringFinished hides the progress bar and shows or hides a no-results placeholder whose
 * button broadcasts a request to reset filters or clear the search.
 */
package com.prirero.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.adapters.listviews.FilteringFinishedListener;
import com.prirero.android.adapters.listviews.SessionsModelAdapter;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.App;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import o.Logger;
import o.CoreFragmentView;

public class SessionsListFragment extends CoreFragment implements FilteringFinishedListener {
    /**
     * Broadcast actions the two receivers listen for; senders put the text under the "search"
     * extra and a FiltersDocument under the "filter" extra. These fields are not final, so
     * reassigning them before onCreate changes which actions are matched.
     */
    public static String SEARCH_RECEIVER = "search-receiver";
    public static String FILTER_RECEIVER = "filter-receiver";

    protected SessionsModelAdapter sessionsModelAdapter;
    private SessionsViewHolder sessionsListViewHolder;

    /**
     * Set only by newInstance and never stored in the arguments, so an instance made through the
     * no-arg constructor has null here and onCreateView returns no view.
     */
    protected List<BaseRowInfo> sessionsData;

    /**
     * searchText and filtersDocument start as the restored values and are overwritten by search
     * and filter, so they always hold the last request the adapter accepted.
     */
    protected String searchTemplate;
    protected SearchHandler searchHandler;
    protected String searchText;
    protected FiltersDocument filtersDocument;

    public List<BaseRowInfo> getSessionsData() {
        return sessionsData;
    }

    public SessionsNavDoc getNavDoc() {
        Bundle arguments = getArguments();
        // Throws NullPointerException when the fragment has no arguments, i.e. when it was not
        // created through newInstance.
        return (SessionsNavDoc) arguments.getSerializable("nav_doc");
    }

    public static SessionsListFragment newInstance(SessionsNavDoc navDoc,
                                                   List<BaseRowInfo> sessionsData,
                                                   String restoredSearchText,
                                                   FiltersDocument restoredFilters) {
        SessionsListFragment fragment = new SessionsListFragment();

        Bundle args = new Bundle();
        args.putSerializable("nav_doc", navDoc);

        fragment.setArguments(args);

        // navDoc must be non-null, since its template is read here.
        fragment.searchTemplate = navDoc.getSearchTemplate();
        fragment.searchText = restoredSearchText;
        fragment.filtersDocument = restoredFilters;
        fragment.sessionsData = sessionsData;

        return fragment;
    }

    public SessionsListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        hasToolbar = false;
        super.onCreate(savedInstanceState);

        /* Search Receiver */
        LocalBroadcastManager.getInstance(App.instance).registerReceiver(mSearchReceiver, new IntentFilter(SEARCH_RECEIVER));

        /* Filter Receiver */
        LocalBroadcastManager.getInstance(App.instance).registerReceiver(mFilterReceiver, new IntentFilter(FILTER_RECEIVER));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSearchReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFilterReceiver);
    }

    /*
        PRIVATE RECEIVER FOR SEARCH
     */
    private BroadcastReceiver mSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields null, which search passes on to the adapter filter unchanged.
            String search = intent.getStringExtra("search");
            SessionsListFragment.this.search(search);
        }
    };

    /*
        PRIVATE RECEIVER FOR FILTERING
     */
    private BroadcastReceiver mFilterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra must be a FiltersDocument or the cast throws ClassCastException inside the
            // receiver.
            final FiltersDocument filtersDocument = (FiltersDocument) intent.getSerializableExtra("filter");
            SessionsListFragment.this.filter(filtersDocument);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The holder outlives the view, so a second onCreateView returns the same root view with
        // its adapter, expansion and filter state intact instead of rebuilding.
        if (sessionsListViewHolder != null) {
            return sessionsListViewHolder.MediaMetadataCompat;
        }

        if(getSessionsData() == null) {
            return null;
        }

        FrameLayout sessionsListLayout = (FrameLayout) inflater.inflate(R.layout.merged_navigation_list, container, false);

        this.sessionsListViewHolder = new SessionsViewHolder(sessionsListLayout);

        searchHandler = new SearchHandler();

        // The fragment passes itself as the adapter's first argument, which is a
        // FilteringFinishedListener.
        sessionsModelAdapter = new SessionsModelAdapter(this, getActivity(), getNavDoc(), getSessionsData());
        sessionsListViewHolder.listView.setAdapter((android.widget.ExpandableListAdapter) sessionsModelAdapter);

        // Template first so the restored search text is interpreted with it. Because filter
        // removes the pending search message and posts its own with no delay, restoring both text
        // and filters yields one immediate filtering pass; the text is already stored through
        // setSearchText.
        if (searchTemplate != null) {
            setSearchTemplate(searchTemplate);
        }

        if (searchText != null) {
            search(searchText);
        }

        if (filtersDocument != null) {
            filter(filtersDocument);
        }

        final Context context = sessionsListViewHolder.listView.getContext();

        sessionsListViewHolder.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click so ExpandableListView skips its own
                // expand/collapse. Master rows return false and toggle normally, while other rows
                // run the nav events instead.
                return runClickEvents(sessionsModelAdapter.getGroup(groupPosition).rawData, context);
            }
        });
        sessionsListViewHolder.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            return runClickEvents(sessionsModelAdapter.getChild(groupPosition,childPosition).rawData, context);
            }
        });

        // Copies each group's isExpanded flag into the list view, so the initial expansion comes
        // from the data rather than the view's default of all collapsed.
        final int numGroups = sessionsModelAdapter.getGroupCount();
        new RenderValues();
        for (int i = 0; i < numGroups; i++) {
            if (sessionsModelAdapter.getGroup(i).isExpanded) {
                sessionsListViewHolder.listView.expandGroup(i);
            } else {
                sessionsListViewHolder.listView.collapseGroup(i);
            }
        }

        sessionsModelAdapter.notifyDataSetChanged();

        themeViews();

        return sessionsListViewHolder.MediaMetadataCompat;
    }


    protected void themeViews() {
        JsonNode navThemeDirectives = getNavThemeDirectives();

        Themer.INSTANCE.applyListStyle("list", sessionsListViewHolder.listView, navThemeDirectives);
        Themer.INSTANCE.applyProgressTint("navigation_bar", sessionsListViewHolder.progressBar, navThemeDirectives);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Decides the click outcome from the row's render values. A Master session returns false so
     * the list handles the click itself; any other row runs the nav document's event specs with
     * those values. Any exception from type detection or event execution is logged and reported as
     * unhandled (false).
     */
    protected boolean runClickEvents(RenderValues renderValues, Context context) {
        try {

            if (SessionsNavFragment.SessionType.fromSingleSessionData(renderValues) ==
                SessionsNavFragment.SessionType.Master) {
                return false;
            }

            SessionsListFragment.this.executeEvents(getNavDoc().getNavEventSpecs(), null, renderValues);

            return true;
        } catch (Exception e) {
            Logger.error("%s: %s", TAG, "Unable to process event specs", e);
            return false;
        }
    }


    /**
     * Called when a filtering pass ends. The progress bar is hidden first, because showProgressBar
     * hid the list and placeholder layout, and hiding it shows them again.
     */
    @Override
    public void onFilteringFinished(FilterResult result) {
        hideProgressBar();

        switch (result) {
            case NOTHING_MATCH_FILTERS:
                showNothingMatchPlaceholder(FilterResult.NOTHING_MATCH_FILTERS);
                break;
            case NOTHING_MATCH_SEARCH:
                showNothingMatchPlaceholder(FilterResult.NOTHING_MATCH_SEARCH);
                break;
            default:
                hideNothingMatchPlaceholder();
                break;
        }
    }

    /**
     * Text is filled before the views become visible so the previous result's wording is never
     * shown.
     */
    public void showNothingMatchPlaceholder(FilterResult result) {
        setNothingMatchData(result);
        sessionsListViewHolder.titleView.setVisibility(View.VISIBLE);
        sessionsListViewHolder.descriptionView.setVisibility(View.VISIBLE);
        sessionsListViewHolder.actionButton.setVisibility(View.VISIBLE);
    }

    public void hideNothingMatchPlaceholder() {
        sessionsListViewHolder.titleView.setVisibility(View.GONE);
        sessionsListViewHolder.descriptionView.setVisibility(View.GONE);
        sessionsListViewHolder.actionButton.setVisibility(View.GONE);
    }

    /**
     * Each text starts from a translated default chosen by the result and is replaced field by
     * field by the nav document's placeholder when both the placeholder and that field are
     * non-null. For example, a placeholder with only a title gives the custom title with the
     * translated description and caption. Any other result leaves the defaults as empty strings.
     */
    protected void setNothingMatchData(final FilterResult result) {
        String defaultTitle = "";
        String defaultDescription = "";
        String defaultButtonCaption = "";

        switch(result) {
            case NOTHING_MATCH_FILTERS:
                defaultTitle = getTrHelper().translate("list_nav.noresults.title");
                defaultDescription = getTrHelper().translate("list_nav.noresults.subtitle");
                defaultButtonCaption = getTrHelper().translate("list_nav.noresults.button");
                break;
            case NOTHING_MATCH_SEARCH:
                defaultTitle = getTrHelper().translate("list_nav.nosearchresults.title");
                defaultDescription = getTrHelper().translate("list_nav.nosearchresults.subtitle");
                defaultButtonCaption = getTrHelper().translate("list_nav.nosearchresults.button");
                break;
        }

        NoDataPlaceholder nothingMatchPlaceholder = getNavDoc().getNothingMatchPlaceholder();

        String title = nothingMatchPlaceholder != null && nothingMatchPlaceholder.getTitle() != null ?
                nothingMatchPlaceholder.getTitle() : defaultTitle;
        sessionsListViewHolder.titleView.setText(title);

        String description = nothingMatchPlaceholder != null && nothingMatchPlaceholder.getDescription() != null ?
                nothingMatchPlaceholder.getDescription() : defaultDescription;
        sessionsListViewHolder.descriptionView.setText(description);

        String buttonText = nothingMatchPlaceholder != null && nothingMatchPlaceholder.getButtonCaption() != null ?
                nothingMatchPlaceholder.getButtonCaption() : defaultButtonCaption;
        sessionsListViewHolder.actionButton.setText(buttonText);

        // Replaces the listener on every call, so the button always acts on the latest result. The
        // action is the nav document id with a suffix and no separator; an id of "abc" gives
        // "abcclear_search_broadcast".
        sessionsListViewHolder.actionButton.setOnClickListener(view -> {
            Context context = App.instance;
            hideNothingMatchPlaceholder();
            if (result == FilterResult.NOTHING_MATCH_FILTERS) {
                String filterId = getNavDoc().getId() + "doc_of_filters_with_choices";
                Intent intent = new Intent(filterId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            if (result == FilterResult.NOTHING_MATCH_SEARCH) {
                String searchId = getNavDoc().getId() + "clear_search_broadcast";
                Intent intent = new Intent(searchId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Ignored until onCreateView has made the adapter, which then applies the stored template
     * itself.
     */
    public void setSearchTemplate(String searchTemplate) {
        /* Detect if the adapter has been initialized */
        if (sessionsModelAdapter == null) {
            return;
        }

        sessionsModelAdapter.getFilter().setSearchTemplate(searchTemplate);
    }

    /**
     * Calls made before the adapter exists are dropped entirely, including the update to
     * searchText. The progress bar appears at once and is hidden only by onFilteringFinished.
     * Message code 0 is shared with filter, so either one cancels the other's pending run.
     */
    public void search(String text) {
        /* Detect if the adapter has been initialized */
        if (sessionsModelAdapter == null) {
            return;
        }

        this.searchText = text;

        showProgressBar();

        sessionsModelAdapter.getFilter().setSearchText(text);

        /*
         * Discard any pending filtering and delay the next one by 500ms, so filtering
         * only runs once the text has stopped changing for 500ms
         */
        searchHandler.removeMessages(0);
        // For example, typing three letters 200ms apart reschedules the message each time, so only
        // the last text is filtered, about 500ms after the final keystroke.
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, text), 500);
    }

    /**
     * Same early return as search when no adapter exists yet.
     */
    public void filter(FiltersDocument filtersDocument) {
        /* Detect if the adapter has been initialized */
        if (sessionsModelAdapter == null) {
            return;
        }

        /*
         * Apply the selected filters from the FiltersDocument
         */

        this.filtersDocument = filtersDocument;

        sessionsModelAdapter.getFilter().setSelectedFilters(filtersDocument);

        searchHandler.removeMessages(0);
        // Even with zero delay the filtering runs on a later pass of the handler's message loop,
        // after this method returns. The message carries no text object, unlike the one search
        // posts.
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, null), 0);
    }


    /**
     * Acts only when the bar is GONE, so repeated calls while typing do not reset it. The list and
     * placeholder layout are hidden while a pass runs.
     */
    private void showProgressBar() {
        if (sessionsListViewHolder.progressBar != null && sessionsListViewHolder.progressBar.getVisibility() == View.GONE) {
            sessionsListViewHolder.listView.setVisibility(View.GONE);
            sessionsListViewHolder.placeholderLayout.setVisibility(View.GONE);
            sessionsListViewHolder.progressBar.setIndeterminate(true);
            sessionsListViewHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the bar is VISIBLE. It restores the placeholder layout, while the title,
     * description and button inside it keep whatever visibility onFilteringFinished sets.
     */
    private void hideProgressBar() {
        if (sessionsListViewHolder.progressBar != null && sessionsListViewHolder.progressBar.getVisibility() == View.VISIBLE) {
            sessionsListViewHolder.progressBar.setIndeterminate(false);
            sessionsListViewHolder.progressBar.setVisibility(View.GONE);
            sessionsListViewHolder.listView.setVisibility(View.VISIBLE);
            sessionsListViewHolder.placeholderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * thread running onCreateView, so filtering starts on that thread.
     */
    class SearchHandler extends Handler {
        private SessionsListFragment fragment;

        SearchHandler() {
            fragment = SessionsListFragment.this;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages still queued when the adapter is null are dropped.
            if(fragment.sessionsModelAdapter != null) {
                fragment.sessionsModelAdapter.getFilter().filter((CharSequence) msg.obj);
            }
        }
    }

    /**
     * Looks up every child view once by id from the inflated layout so the fragment never searches
     * the view tree again.
     */
    public static class SessionsViewHolder extends CoreFragmentView.RootViewHolder {
        protected final ExpandableListView listView;
        private final TextView titleView;
        private final TextView descriptionView;
        private final Button actionButton;
        private final LinearLayout placeholderLayout;
        private final ProgressBar progressBar;

        public SessionsViewHolder(View rootView) {
            super(rootView);

            listView = (ExpandableListView) rootView.findViewById(R.id.list);

            titleView = (TextView) rootView.findViewById(R.id.no_data_title);
            descriptionView = (TextView) rootView.findViewById(R.id.no_data_description);
            actionButton = (Button) rootView.findViewById(R.id.no_data_button);
            placeholderLayout = (LinearLayout) rootView.findViewById(R.id.no_data_placeholder_layout);
            progressBar = (ProgressBar) rootView.findViewById(R.id.loading_progressBar);

        }
    }
}
