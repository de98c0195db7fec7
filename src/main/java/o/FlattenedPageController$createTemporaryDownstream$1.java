/*
 * Headless fragment that forwards its start, stop and destroy callbacks to a lifecycle listener.
 * On attach it looks up a root fragment for the activity's fragment manager and joins that root's
 * child set. It leaves that set again on detach or destroy.
 */
package o;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public final class FlattenedPageController$createTemporaryDownstream$1 extends Fragment {
    finishUpdate callback;
    final CachedPagingDataKt$cachedIn$multicastedFlow$4 listener;
    private FlattenedPageController$createTemporaryDownstream$1 rootFragment;
    final FlowExtKt$simpleTransformLatest$1 fragmentHolder = new FragmentHolder();

    /**
     * Fragments registered under this one while it acts as a root; a HashSet keeps each member
     * only once.
     */
    private final Set<FlattenedPageController$createTemporaryDownstream$1> childFragments = new HashSet<>();
    /**
     * Shown by toString when no real parent fragment is available.
     */
    Fragment parentFragmentHint;

    /**
     * Wraps the enclosing fragment so that the holder's text form names it.
     */
    final class FragmentHolder implements FlowExtKt$simpleTransformLatest$1 {
        private FlattenedPageController$createTemporaryDownstream$1 fragment = FlattenedPageController$createTemporaryDownstream$1.this;

        @Override
        public final String toString() {
            return super.toString() + "{fragment=" + this.fragment + "}";
        }
    }

    @Override // android.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An IllegalStateException while finding the root is ignored, so the fragment stays
            // attached without a root.
            updateParent(activity);
        } catch (IllegalStateException unused) {
        }
    }

    @Override // android.app.Fragment
    public final void onDetach() {
        super.onDetach();
        FlattenedPageController$createTemporaryDownstream$1 root = this.rootFragment;
        if (root != null) {
            root.childFragments.remove(this);
            this.rootFragment = null;
        }
    }

    @Override // android.app.Fragment
    public final void onStart() {
        super.onStart();
        this.listener.AudioAttributesCompatParcelizer();
    }

    @Override // android.app.Fragment
    public final void onStop() {
        super.onStop();
        this.listener.IconCompatParcelizer();
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        this.listener.read();
        FlattenedPageController$createTemporaryDownstream$1 root = this.rootFragment;
        if (root != null) {
            root.childFragments.remove(this);
            this.rootFragment = null;
        }
    }

    void updateParent(Activity activity) {
        // Leaves any previous root first, so a re-attach does not leave a stale entry in the old
        // root's set.
        FlattenedPageController$createTemporaryDownstream$1 root = this.rootFragment;
        if (root != null) {
            root.childFragments.remove(this);
            this.rootFragment = null;
        }
        FlattenedPageController$createTemporaryDownstream$1 newRoot = Glide.AudioAttributesCompatParcelizer(activity).MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(activity.getFragmentManager(), null);
        this.rootFragment = newRoot;
        // When this fragment is itself the root for the activity, it is not added to its own child
        // set.
        if (equals(newRoot)) {
            return;
        }
        this.rootFragment.childFragments.add(this);
    }

    @Override // android.app.Fragment
    public final String toString() {
        // getParentFragment exists only from API level 17, so older versions fall back to the
        // hint.
        Fragment parentFragment = Build.VERSION.SDK_INT >= 17 ? getParentFragment() : null;
        return super.toString() + "{parent=" + (parentFragment == null ? this.parentFragmentHint : parentFragment) + "}";
    }

    private FlattenedPageController$createTemporaryDownstream$1(CachedPagingDataKt$cachedIn$multicastedFlow$4 lifecycle) {
        this.listener = lifecycle;
    }

    /**
     * Creates a fresh listener; the private constructor lets a listener be supplied instead.
     */
    public FlattenedPageController$createTemporaryDownstream$1() {
        this(new CachedPagingDataKt$cachedIn$multicastedFlow$4());
    }
}
