package com.prirero.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirero.android.appreload.AppReloadFilter;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;

import java.util.List;
import java.util.Map;

import o.AnalyticsDispatcher;
import o.AppComponents;
import o.NavItemClickListener;
import o.NavScreenEvent;

/**
 * Base of the server-driven screens. The nav document comes from the arguments (or the saved
 * state) under "nav_doc"; navView is the view or presenter a subclass builds for it. While started,
 * the fragment listens for app reloads matching its reload triggers and answers them with
 * onReloadTriggered. The document's navigation bar actions become the toolbar menu, and each
 * showing of the screen is tracked as a nav event.
 */
public abstract class NavFragment<ND extends NavDoc, V> extends CoreFragment {

    public ND navDoc;
    public V navView;

    private BaseAppReloadReceiver reloadReceiver;

    public NavFragment() {
        super();
    }

    public NavFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ND getNavDoc() {
        return navDoc;
    }

    /** True when the screen is shown as the spot-man (side) menu, set by its opener. */
    public boolean isSpotmanFragment() {
        return getArguments() != null && getArguments().getBoolean("is_spotman", false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getSerializable("nav_doc") != null) {
            navDoc = (ND) savedInstanceState.getSerializable("nav_doc");
        } else if (getArguments() != null) {
            navDoc = (ND) getArguments().getSerializable("nav_doc");
        }
        setHasOptionsMenu(providesOptionsMenu());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (navDoc != null && hasEvent(navDoc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap)) {
            view.setOnClickListener(new OnTapListener(this, navDoc));
        }
        setNavMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerForChanges();
    }

    /**
     * Each time the screen shows, its nav document is tracked as a nav event (a screen without one has nothing to track): the dispatcher pairs
     * this start with the end that onPause hands it (same fragment, same hash) and routes the event
     * with the time shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (navDoc != null) AnalyticsDispatcher.getInstance().onEvent(new NavScreenEvent(this));
    }

    @Override
    public void onPause() {
        if (navDoc != null) AnalyticsDispatcher.getInstance().onEvent(new NavScreenEvent(this));
        super.onPause();
    }

    @Override
    public void onStop() {
        unregisterFromChanges();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if (navDoc != null) {
            state.putSerializable("nav_doc", navDoc);
        }
    }

    /** Hides the soft keyboard from the activity's focused view. */
    protected void hideKeyboard(android.app.Activity activity) {
        o.DeviceUtils.hideKeyboard(activity);
    }

    /** Whether the device has a network connection to reach the server with. */
    protected boolean isNetworkAvailable() {
        return o.ConnectivityChangedReceiver.isNetworkConnected();
    }

    /**
     * The toolbar is the activity's action bar, which clears its menu each time it asks for the
     * options menu: a screen that builds its own menu builds it again here.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, android.view.MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setNavMenu();
    }

    /** Subclasses that build their own menu return true. */
    public boolean providesOptionsMenu() {
        return false;
    }

    /** Puts one toolbar item per navigation bar action of the document; a tap runs the action. */
    public void setNavMenu() {
        if (toolbar == null || navDoc == null || navDoc.getNavigationBarActions() == null) {
            return;
        }
        Menu menu = toolbar.getMenu();
        for (NavigationBarAction action : navDoc.getNavigationBarActions()) {
            MenuItem item = menu.add(action.getTitle());
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            item.setOnMenuItemClickListener(new NavItemClickListener(this, action));
        }
    }

    /** Runs the action's app script with its params and whatever this screen adds for its key. */
    public void handleNavigationAction(NavigationBarAction action) {
        Map<String, Object> params = action.cloneParams();
        addParamsToNavigationAction(action.getKey(), params);
        AppComponents.getAppScriptsExecutor().executeAppScript(action.getPath(), params);
    }

    /** Subclasses add the screen's input to the params of the action named actionKey. */
    public void addParamsToNavigationAction(String actionKey, Map<String, Object> params) {
    }

    /** The reload events this screen answers: those of the document's data source. */
    public ReloadTriggers getReloadTriggers() {
        ReloadTriggers triggers = new ReloadTriggers();
        if (navDoc != null && navDoc.getDataSource() != null) {
            triggers.addAll(navDoc.getDataSource().getReloadTriggers());
        }
        return triggers;
    }

    protected BaseAppReloadReceiver getAppReloadReceiver() {
        return new BaseAppReloadReceiver() {
            @Override
            public void handleReloadIntent(Intent intent) {
                NavFragment.this.onReloadTriggered();
            }
        };
    }

    protected abstract void onReloadTriggered();

    public void registerForChanges() {
        Context context = getContext();
        if (context == null || reloadReceiver != null) {
            return;
        }
        reloadReceiver = getAppReloadReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(reloadReceiver, new AppReloadFilter(getReloadTriggers()));
    }

    public void unregisterFromChanges() {
        Context context = getContext();
        if (context != null && reloadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(reloadReceiver);
        }
        reloadReceiver = null;
    }

    private static boolean hasEvent(List<NavEvent> events, NavEvent.NavEventType type) {
        if (events != null) {
            for (NavEvent event : events) {
                if (event != null && event.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    /** How a list screen groups its rows: plain, under sticky section headers, or indexed too. */
    public enum DecorationType {
        @com.fasterxml.jackson.annotation.JsonProperty("plain") PlainDecoration,
        @com.fasterxml.jackson.annotation.JsonProperty("grouped") GroupedDecoration,
        @com.fasterxml.jackson.annotation.JsonProperty("indexed") IndexedDecoration
    }
}
