/*
 * Base for screens that, when hasToolbar is true, wrap their content layout in a ConstraintLayout
 * under their own Toolbar and install it as the activity's support action bar; otherwise the
 * layout is inflated directly. The toolbar and nav-icon flags are read in onCreate, from saved
 * state first and then from arguments, defaulting to true, and are saved again in
 * onSaveInstanceState, so they are settled before onCreateView builds the view. onActivityCreated
 * sends a screen_view event named after the runtime class, and each lifecycle callback can log
 * itself when logLifecycle is true. Navigation events are rendered against template values and
 * turned into functions that execute on this fragment.
 */
package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.grainger.nssm2020.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.TemplateRenderer;
import o.TranslationLookup;
import o.Logger;
import o.MeasurementSdkHolder;
import o.FunctionFactory;
import o.AppComponents;

public abstract class CoreFragment extends Fragment {
    protected static final String TAG = CoreFragment.class.getSimpleName();

    /**
     * Overwritten in onCreate from the with_toolbar key; decides in inflateFragmentView whether to
     * build the toolbar wrapper and in setTitle whether to touch the action bar.
     */
    public boolean hasToolbar = true; // does this fragment have it's own toolbar?
    /**
     * Overwritten in onCreate from the show_nav_back key and passed to setDisplayHomeAsUpEnabled
     * when the toolbar is built.
     */
    public boolean hasNavIcon = true; // Does it have the nav (back) icon on it?

    public String title;
    /**
     * Set only by inflateFragmentView when hasToolbar is true, and cleared in onDestroyView; while
     * it is null, inflateMenu returns null and clearMenu does nothing.
     */
    public Toolbar toolbar;
    /**
     * Stays 0 with the no-argument constructor, which makes the default onCreateView return null,
     * so subclasses built that way supply their own onCreateView.
     */
    private int contentLayoutId;

    protected boolean logLifecycle = false; //To debug lifecycle of fragment this parameter must be set TRUE

    public CoreFragment() {
        super();
    }

    public CoreFragment(int contentLayoutId) {
        super();
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("lifecycle onActivityCreated : ");
        // The event is skipped when getContext is null or when a subclass's
        // createFirebaseAnalyticsBundle returns null.
        sendFirebaseAnalytics();
    }

    private void sendFirebaseAnalytics() {
        Context context = getContext();
        Bundle bundle = createFirebaseAnalyticsBundle();
        if (context != null && bundle != null) {
            MeasurementSdkHolder.getInstance(context).sdk.logEvent("app", "screen_view", bundle);
        }
    }

    /**
     * Subclasses may override this to change the parameters or return null to suppress the event;
     * both values hold the runtime simple name, e.g. "FilterFragment" for a FilterFragment.
     */
    protected Bundle createFirebaseAnalyticsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", this.getClass().getSimpleName());
        bundle.putString("screen_class", this.getClass().getSimpleName());

        return bundle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        logLifecycle("lifecycle onCreateOptionsMenu : ");
    }

    /**
     * Returns null for layoutId 0. With hasToolbar it returns a new full-size ConstraintLayout
     * holding the toolbar and the content; the content is inflated without a parent, so its own
     * root layout params are replaced. Without hasToolbar it inflates against container without
     * attaching and leaves toolbar unchanged.
     */
    protected View inflateFragmentView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        View rootView;

        // nothing to inflate without a content layout
        if (layoutId == 0) {
            return null;
        }

        // This branch requires an attached fragment whose host activity is an AppCompatActivity.
        // Otherwise requireContext, requireActivity or the casts below throw.
        if (hasToolbar) {
            // create root view for the layout containing both toolbar and content views
            ConstraintLayout toolbarLayout = new ConstraintLayout(requireContext());

            toolbarLayout.setId(R.id.fragment_toolbar_layout_id);
            toolbarLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Transition groups make fragment transitions treat the wrapper, and below the
            // content, as single units rather than animating each child.
            toolbarLayout.setTransitionGroup(true);

            toolbar = (Toolbar) inflater.inflate(R.layout.toolbar, null);
            // The fixed id is what the content's topToBottom constraint refers to.
            toolbar.setId(R.id.fragment_toolbar_id);
            ConstraintLayout.LayoutParams getToolbarParams =
                    new ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only the top is constrained, so the toolbar keeps its wrapped height pinned to the
            // top of the wrapper.
            getToolbarParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

            toolbar.setLayoutParams(getToolbarParams);
            setupToolbarColor(toolbar);
            toolbarLayout.addView(toolbar);

            rootView = inflater.inflate(layoutId, null);

            // the content fills the parent horizontally and sits below the toolbar
            ConstraintLayout.LayoutParams getContentParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0);
            // Height 0 with both a top and a bottom constraint is ConstraintLayout's
            // match-constraint, so the content takes exactly the height left below the toolbar.
            getContentParams.topToBottom = toolbar.getId();
            getContentParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

            rootView.setLayoutParams(getContentParams);
            if (rootView instanceof ViewGroup)
                ((ViewGroup) rootView).setTransitionGroup(true);
            toolbarLayout.addView(rootView);

            //noinspection ConstantConditions
            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            //noinspection ConstantConditions
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(hasNavIcon);
            Themer.tintToolbarNavigation(toolbar);

            // Clears the title through the support action bar just installed, so it has to stay
            // after setSupportActionBar.
            setTitle();

            return toolbarLayout;
        } else {
            // Inflated against container only for its layout params; the fragment manager attaches
            // the returned view.
            return inflater.inflate(layoutId, container, false);
        }
    }

    /**
     * Any appearance other than Default takes colors from the contrast helper; otherwise they come
     * from the theme's default navigation_bar node. Missing keys give asText an empty string,
     * which is passed to colorOrDefault with a white fallback for both background and title.
     */
    protected void setupToolbarColor(Toolbar toolbar) {
        ThemeHelper themeHelper = ThemeHelper.getInstanceSync();
        ContrastModeHelper contrastModeHelper = AppComponents.getContrastModeHelper();
        final boolean useHighContrastColor = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

        // path returns a missing node rather than null, so a theme without navigation_bar still
        // reaches the color lookups below.
        JsonNode navigationBar = themeHelper.getTheme().getDefault().path("navigation_bar");
        // Runs in both appearance modes, before the toolbar colors are set.
        Themer.updateToolbarColor(navigationBar);

        //The common background color of the navigation bar
        toolbar.setBackgroundColor(useHighContrastColor
                ? contrastModeHelper.resolveColor(
                ContrastModeColor.Background3,
                Color.WHITE)
                : themeHelper.colorOrDefault(navigationBar.path("background_color").asText(), Color.WHITE));

        //The title text color of the navigation bar
        toolbar.setTitleTextColor(useHighContrastColor
                ? contrastModeHelper.resolveColor(
                ContrastModeColor.Primary,
                Color.BLACK)
                : themeHelper.colorOrDefault(navigationBar.path("title").path("font_color").asText(), Color.WHITE));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("lifecycle onAttach : ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logLifecycle("lifecycle onCreate : ");
        // Saved state wins over arguments, so a recreated fragment keeps the flags it saved; an
        // absent key gives true.
        if (savedInstanceState != null) {
            hasToolbar = savedInstanceState.getBoolean("with_toolbar", true);
            hasNavIcon = savedInstanceState.getBoolean("show_nav_back", true);
        } else if (getArguments() != null) {
            hasToolbar = getArguments().getBoolean("with_toolbar", true);
            hasNavIcon = getArguments().getBoolean("show_nav_back", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        logLifecycle("lifecycle onCreateView : " + this);
        // Uses the layout given to the constructor; subclasses with their own layout override this
        // method.
        return inflateFragmentView(inflater, container, contentLayoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("lifecycle onViewCreated : " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("lifecycle onStart : ");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("lifecycle onResume : ");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("lifecycle onPause : ");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("lifecycle onStop : ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("lifecycle onDestroyView : ");

        // The fragment can outlive its view on the back stack, so the toolbar reference goes with
        // the view; clearMenu must run first because it does nothing once toolbar is null.
        if (toolbar != null) {
            clearMenu();
            toolbar.setOnClickListener(null);
            toolbar = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Keys match those read in onCreate, so both flags survive recreation.
        state.putBoolean("with_toolbar", hasToolbar);
        state.putBoolean("show_nav_back", hasNavIcon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("lifecycle onDestroy : ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("lifecycle onDetach : ");
    }

    /**
     * Appends this fragment's toString to the message; does nothing unless logLifecycle is true.
     */
    private void logLifecycle(String message) {
        if (logLifecycle) {
            Logger.log("%s%s", message, this);
        }
    }

    public TranslationLookup getTrHelper() {
        return AppComponents.getTranslator();
    }

    public ThemeHelper getThemeHelper() {
        return ThemeHelper.getInstanceSync();
    }

    public void executeEvents(List<NavEvent> navEvents, RenderValues renderValues) {
        // A null type limit runs events of every type.
        executeEvents(navEvents, null, renderValues);
    }

    /**
     * Each non-null event, filtered by type when limitToType is set, has its target rendered with
     * renderValues. A rendered target with a scheme, such as "app:open" with scheme "app", becomes
     * a function built from that string; one without, such as "settings", runs the map under the
     * "action" key instead. Any exception is logged and the loop goes on to the next event.
     */
    public void executeEvents(List<NavEvent> navEvents, NavEvent.NavEventType limitToType, RenderValues renderValues) {
        if (navEvents == null) {
            return;
        }

        for (NavEvent event : navEvents) {
            if (event == null) {
                continue;
            }

            if (limitToType != null && event.getType() != limitToType) {
                continue;
            }

            try {
                String target = TemplateRenderer.render(event.getTarget(), renderValues);
                Uri uri = Uri.parse(target);

                // see if it's a URI
                if (uri.getScheme() != null) {
                    FunctionFactory.fromTemplate(target).create().execute(this);
                } else {
                    // if not, then it's a navigation action
                    @SuppressWarnings("unchecked") Map<String, Object> action = (Map<String, Object>) renderValues.get("action");
                    // The same action map serves every schemeless event in the list, whatever its
                    // target.
                    FunctionFactory.fromMap(action).create().execute(this);
                }
            } catch (Exception e) {
                Logger.error("%s: %s", TAG, "Unable to execute event!", e);
            }
        }
    }

    public void setTitle() {
        // Clears the action-bar title.
        setTitle("");
    }

    /**
     * Throws when the fragment is detached or the activity is not an AppCompatActivity. Does
     * nothing when this fragment has no own toolbar or the activity has no action bar.
     */
    public void setTitle(String title) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();

        ActionBar actionBar = activity.getSupportActionBar();
        if (hasToolbar && actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * The theme is layered over the activity's context for this inflation only, so the layout
     * picks up themeId's attributes without changing the fragment's other views.
     */
    protected View inflateThemedView(
            ViewGroup container,
            LayoutInflater inflater,
            int layoutId,
            int themeId,
            boolean attachToRoot) {
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(getActivity(), themeId);
        LayoutInflater themedInflater = inflater.cloneInContext(wrappedContext);
        return themedInflater.inflate(layoutId, container, attachToRoot);
    }

    public boolean isActive() {
        // isDetached covers a fragment detached by the fragment manager while still added, which
        // isAdded alone would count as active.
        return isAdded() && !isDetached();
    }

    protected JsonNode getNavThemeDirectives() {
        // Returns the whole default theme node, the same one setupToolbarColor reads
        // navigation_bar from.
        return ThemeHelper.getInstanceSync().getTheme().getDefault();
    }

    /**
     * Does nothing when detached or when the bar has no custom view. Otherwise that view is
     * hidden with GONE, not removed.
     */
    protected void clearCustomActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity != null) {
            ActionBar bar = activity.getSupportActionBar();

            if (bar != null && bar.getCustomView() != null) {
                bar.getCustomView().setVisibility(View.GONE);
            }
        }
    }

    public FragmentManager getActivityFragmentManager() {
        if (getActivity() == null) {
            return null;
        }
        // Returns the activity's manager, not this fragment's child or parent manager.
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Works only when this fragment built its own toolbar. The returned menu also keeps items
     * inflated earlier, so callers that inflate again clear it first.
     */
    protected Menu inflateMenu(int menuResource) {
        if (toolbar == null) {
            return null;
        }

        toolbar.inflateMenu(menuResource);
        return toolbar.getMenu();
    }

    public void clearMenu() {
        if (toolbar != null) {
            toolbar.getMenu().clear();
        }
    }

    /**
     * Starts false and is changed only by the callback below.
     */
    private boolean isInPictureInPicture = false;

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        isInPictureInPicture = isInPictureInPictureMode;
    }

    public boolean getIsInPictureInPicture() {
        return isInPictureInPicture;
    }
}
