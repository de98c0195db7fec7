/*
 * Base for objects that act for one fragment through its root view. The constructor fetches the
 * shared theme helper and translator and keeps the fragment and view. Subclasses reach these
 * through the accessors, along with the fragment's parent and child fragment managers. Snackbar
 * messages go through the bottom navigation fragment when it can show them, and otherwise appear
 * on the held view. Nav event lists are rendered and run one at a time against the fragment. u_
 * drops the fragment and view, so calls that use them must come before it.
 */
package o;


import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

public abstract class CoreFragmentView {
    /**
     * Tag that begins every error log line written by read(list, renderValues).
     */
    protected static final String MediaBrowserCompat$CustomActionResultReceiver = "CoreFragmentView";
    public final ThemeHelper MediaBrowserCompat$ItemReceiver;
    protected final TranslationLookup MediaBrowserCompat$SearchResultReceiver;
    public View AudioAttributesImplApi26Parcelizer;
    private CoreFragment fragment;

    public CoreFragmentView(CoreFragment coreFragment, View view) {
        this.MediaBrowserCompat$ItemReceiver = ThemeHelper.getInstanceSync();
        this.MediaBrowserCompat$SearchResultReceiver = AppComponents.getTranslator();
        this.fragment = coreFragment;
        this.AudioAttributesImplApi26Parcelizer = view;
        View attachedView = this.AudioAttributesImplApi26Parcelizer;
        if (attachedView != null) {
            // A clickable root view consumes touches, so taps on its empty areas stop here instead
            // of reaching views behind it.
            attachedView.setClickable(true);
        }
    }

    /**
     * Shows a snackbar with the given text and duration and no callback.
     */
    public final void IconCompatParcelizer(String str, int i) {
        showSnackbar(str, i, null);
    }

    private void showSnackbar(String str, int i, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        // Nothing is shown while the fragment is hidden, so a message raised for an off-screen
        // fragment is dropped.
        if (this.fragment.isVisible()) {
            boolean isNavFragment = true;
            // On tablets the bottom navigation route is skipped and the snackbar always goes on
            // the held view.
            if (!App.instance.isTablet()) {
                if (!(MediaBrowserCompat$CustomActionResultReceiver() instanceof NavFragment)) {
                    isNavFragment = false;
                }
                // Non-fullscreen screens show the snackbar through the bottom navigation when it is visible
                if (!isNavFragment || !((NavFragment) MediaBrowserCompat$CustomActionResultReceiver()).getNavDoc().isFullscreen()) {
                    // Looked up in the activity's fragment manager by tag; if it is missing or
                    // hidden, control falls through to a plain snackbar.
                    BottomNavigationNavFragment bottomNavigationNavFragment = (BottomNavigationNavFragment) MediaBrowserCompat$CustomActionResultReceiver().getActivityFragmentManager().findFragmentByTag("bottom_navigation");
                    if (bottomNavigationNavFragment != null && bottomNavigationNavFragment.isVisible()) {
                        bottomNavigationNavFragment.displaySnackbar(str, i, callback);
                        return;
                    }
                }
            }
            // The callback is attached before show(), so it is in place before the snackbar is
            // shown.
            Snackbar write = Snackbar.make(this.AudioAttributesImplApi26Parcelizer, str, i);
            if (callback != null) {
                write.addCallback(callback);
            }
            write.show();
        }
    }

    protected final void read(List<NavEvent> list, RenderValues renderValues) {
        for (NavEvent navEvent : list) {
            try {
                // Each target is first filled in from renderValues, then turned into a function
                // that runs against this fragment.
                FunctionFactory.fromTemplate(TemplateRenderer.render(navEvent.getTarget(), renderValues)).create().execute(this.fragment);
            } catch (Exception e) {
                // A failing event is logged and skipped, so later events in the list still run.
                Logger.error("%s: %s", MediaBrowserCompat$CustomActionResultReceiver, "Unable to execute nav event: " + navEvent.getTarget(), e);
            }
        }
    }

    public final ThemeHelper MediaSessionCompat$QueueItem() {
        return this.MediaBrowserCompat$ItemReceiver;
    }

    public final TranslationLookup ParcelableVolumeInfo() {
        return this.MediaBrowserCompat$SearchResultReceiver;
    }

    public final View MediaSessionCompat$ResultReceiverWrapper() {
        return this.AudioAttributesImplApi26Parcelizer;
    }

    public CoreFragment MediaBrowserCompat$CustomActionResultReceiver() {
        return this.fragment;
    }

    protected final FragmentManager MediaBrowserCompat$SearchResultReceiver() {
        return this.fragment.getParentFragmentManager();
    }

    protected final FragmentManager MediaMetadataCompat() {
        return this.fragment.getChildFragmentManager();
    }

    /**
     * Callers must not use the snackbar or nav-event methods after this, since both read the
     * fragment.
     */
    public void u_() {
        this.fragment = null;
        this.AudioAttributesImplApi26Parcelizer = null;
    }

    public void AudioAttributesCompatParcelizer() {
    }

    protected void RemoteActionCompatParcelizer() {
    }

    public void read() {
    }

    public static abstract class RootViewHolder {
        public final View MediaMetadataCompat;

        public RootViewHolder(View view) {
            this.MediaMetadataCompat = view;
        }
    }
}
