package o;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies overlays to the root view of each tracked activity. An activity gets the overlays stored
 * under its canonical class name plus those stored under the null key.
 */
final class flagRemovedAndOffsetPosition extends getLayoutPosition {
    /**
     * Handler to be used for scheduling all stuff related to overlay removal
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Structured map of registered overlays.
     * Should only be accessed under lock.
     */
    private final Map<String, List<isAttachedToTransitionOverlay>> overlaysByName = new HashMap<>();

    /**
     * Guarded by its own monitor. Entries leave this set only in write(Map), which first cancels
     * them all.
     */
    private final Set<OverlayUpdater> pendingUpdaters = new HashSet<>();

    @Override
    public final void IconCompatParcelizer(Object activity) {
        super.IconCompatParcelizer((Activity) activity);
    }

    @Override
    public final void write(Object activity) {
        super.write((Activity) activity);
        // A newly tracked activity has its overlays applied right away.
        scheduleRemovals();
    }

    public flagRemovedAndOffsetPosition() {
    }

    /**
     * Registers a new activity in the overlay removal manager.
     * Also schedules an immediate removal run.
     *
     * @param activity Activity to register.
     */
    public final void IconCompatParcelizer(final Activity activity) {
        super.write(activity);
        scheduleRemovals();
    }

    /**
     * Unregisters an activity from the overlay removal manager.
     *
     * @param activity Activity to unregister.
     */
    public final void read(final Activity activity) {
        super.IconCompatParcelizer(activity);
    }

    /**
     * Sets the given set of overlays in the overlay removal manager.
     * Also schedules an immediate removal run.
     *
     * @param overlays Structured map of overlays to remove.
     */
    public final void write(final Map<String, List<isAttachedToTransitionOverlay>> overlays) {
        // The two locks are taken one after the other and never nested.
        synchronized (pendingUpdaters) {
            // Remove previous set of updaters.
            for (final OverlayUpdater updater : pendingUpdaters) {
                // Signal that it is cancelled, in case it was already handled.
                updater.cancelled = true;
                // Post to the handler its run method, which will clean up itself.
                updater.handler.post(updater);
            }

            pendingUpdaters.clear();
        }

        // Update the map of overlays by activity.
        synchronized (overlaysByName) {
            overlaysByName.clear();
            overlaysByName.putAll(overlays);
        }

        // Schedule a new run.
        scheduleRemovals();
    }

    /**
     * Runs at once on the main thread and posts otherwise, because removeOverlays throws when
     * called off the main thread.
     */
    private void scheduleRemovals() {
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
            removeOverlays();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    removeOverlays();
                }
            });
        }
    }

    final void removeOverlays() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Can't remove an activity when not on the UI thread");
        }

        // Each run adds new updaters without dropping earlier ones. Updaters accumulate until
        // write(Map) cancels them.
        for (final Activity activity : Collections.unmodifiableSet(AudioAttributesCompatParcelizer)) {
            final String activityName = activity.getClass().getCanonicalName();
            final View rootView = activity.getWindow().getDecorView().getRootView();

            final List<isAttachedToTransitionOverlay> activityOverlays;
            final List<isAttachedToTransitionOverlay> commonOverlays;

            synchronized (overlaysByName) {
                activityOverlays = overlaysByName.get(activityName);
                // HashMap accepts a null key. That entry holds overlays shared by every activity.
                commonOverlays = overlaysByName.get(null);
            }

            if (activityOverlays != null) {
                createUpdaters(rootView, activityOverlays);
            }

            if (commonOverlays != null) {
                createUpdaters(rootView, commonOverlays);
            }
        }
    }

    /**
     * Creates updaters for hiding the given overlays from the given root view.
     *
     * @param rootView View to hide the overlays from.
     * @param overlays List of overlays to hide.
     */
    private void createUpdaters(final View rootView, final List<isAttachedToTransitionOverlay> overlays) {
        synchronized (pendingUpdaters) {
            for (int i = 0, s = overlays.size(); i < s; i++) {
                final isAttachedToTransitionOverlay overlay = overlays.get(i);
                // The constructor registers a layout listener and applies the overlay immediately,
                // on the main thread.
                OverlayUpdater updater = new OverlayUpdater(rootView, overlay, mainHandler);
                pendingUpdaters.add(updater);
            }
        }
    }

    /**
     * Updater for overlay removal from a view.
     */
    static final class OverlayUpdater implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
        private final isAttachedToTransitionOverlay overlay;
        /**
         * Weak, so a pending updater does not keep a finished activity's views alive.
         */
        private final WeakReference<View> viewRef;
        final Handler handler;
        /**
         * Volatile because write(Map) may set it from any thread while run reads it on the main
         * thread.
         */
        volatile boolean cancelled;
        private boolean active;

        public OverlayUpdater(final View rootView, final isAttachedToTransitionOverlay overlay, final Handler handler) {
            this.overlay = overlay;
            this.viewRef = new WeakReference<>(rootView);
            this.handler = handler;
            this.active = true;
            this.cancelled = false;

            ViewTreeObserver vto = rootView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(this);
            }

            run();
        }

        @Override
        public final void onGlobalLayout() {
            run();
        }

        @Override
        public final void run() {
            // active is only read and written on the main thread.
            if (!active) {
                return;
            }

            View view = viewRef.get();
            if (view != null && !cancelled) {
                // Reapplied on every global layout, and every 1000 ms, while the view lives and
                // the updater is not cancelled.
                overlay.IconCompatParcelizer(view);

                // To be sure we remove the overlay always, just schedule another possible run after 1s.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            } else {
                // Cleanup runs once. It detaches the layout listener if the view still exists,
                // calls the overlay's no-argument method, then marks the updater inactive so later
                // posts and callbacks return early.
                if (active) {
                    View view2 = viewRef.get();
                    if (view2 != null) {
                        final ViewTreeObserver vto = view2.getViewTreeObserver();
                        if (vto.isAlive()) {
                            vto.removeGlobalOnLayoutListener(this);
                        }
                    }

                    overlay.IconCompatParcelizer();
                }

                active = false;
            }
        }
    }
}
