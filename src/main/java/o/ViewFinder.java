/*
 * Finds views in a tree by walking a list of PathElement filters, one per level, and hands each
 * view matched by the last filter to a Callback. find tests the first element against the root
 * itself, then collect tests each later element against the children of the views found so far.
 * MatchState is shared across the recursion: depth is the current level and counts[depth] numbers
 * the matches at that level, so an element's index picks the nth match. Each call restores depth
 * to its entry value before returning normally.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class to find views from a view tree based on user interaction paths.
 */
public final class ViewFinder {
    /** The view with id under rootView, as the view bindings look their views up; null if none. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * One filter step. A null viewClass, contentDescription or tag, and a viewId or index of -1,
     * each skip that criterion; prefixMode 1 lets the element match the given view or any
     * descendant of it.
     */
    public static final class PathElement {
        public PathElement(int prefixMode, String viewClassName, int index, int viewId, String contentDescription, String tag) {
            this.prefixMode = prefixMode;
            this.viewClass = viewClassName;
            this.index = index;
            this.viewId = viewId;
            this.contentDescription = contentDescription;
            this.tag = tag;
        }

        @Override
        public String toString() {
            // Writes only the criteria that are set; for example prefixMode 1, class
            // android.widget.Button and index 2 give prefix, view_class and index keys.
            try {
                final JSONObject ret = new JSONObject();
                if (1 == this.prefixMode) {
                    ret.put("prefix", "shortest");
                }

                if (null != viewClass) {
                    ret.put("view_class", viewClass);
                }
                if (index >= 0) {
                    ret.put("index", index);
                }
                if (viewId >= 0) {
                    ret.put("", viewId);
                }
                if (null != contentDescription) {
                    ret.put("contentDescription", contentDescription);
                }
                if (null != tag) {
                    ret.put("tag", tag);
                }
                return ret.toString();
            } catch (final JSONException e) {
                // toString cannot declare JSONException, so it is rethrown unchecked.
                throw new RuntimeException("Can't serialize PathElement to String", e);
            }
        }

        public final int prefixMode;
        public final String viewClass;
        public final int index;
        public final int viewId;
        public final String contentDescription;
        public final String tag;
    }

    public interface Callback {
        void onMatch(View v);
    }

    /**
     * Only a match for the first element continues into collect with the remaining elements; an
     * empty path reports nothing.
     */
    public void find(View rootView, List<PathElement> path, Callback callback) {
        if (path.isEmpty()) {
            return;
        }

        // counts has 256 levels; a full stack ends the search here instead of indexing past the
        // end.
        if (state.counts.length == state.depth) {
            LogUtil.audioAttributesImplApi26();
            return;
        }

        final PathElement rootPathElement = path.get(0);
        final List<PathElement> childPath = path.subList(1, path.size());
        // Enters a new level and clears its counter so index positions start from zero.
        final int nextDepth = state.depth++;
        state.counts[nextDepth] = 0;
        final View nextView = matchView(rootPathElement, rootView, nextDepth);
        // Leaves the level before descending, so collect starts from the same depth find began at.
        if (--state.depth < 0) {
            throw new ArrayIndexOutOfBoundsException(state.depth);
        }
        if (null != nextView) {
            collect(nextView, childPath, callback);
        }
    }

    /**
     * Once the path is used up, givenView has matched every element and is reported. Otherwise the
     * next element is tried on each direct child, recursing into each match with the rest of the
     * path; a view that is not a group ends the branch.
     */
    private void collect(View givenView, List<PathElement> path, Callback callback) {
        if (path.isEmpty()) {
            callback.onMatch(givenView);
            return;
        }
        if (! (givenView instanceof ViewGroup)) {
            return;
        }
        if (state.counts.length == state.depth) {
            LogUtil.audioAttributesImplBase();
            return;
        }

        final ViewGroup rootView = (ViewGroup) givenView;
        final PathElement rootPathElement = path.get(0);
        final List<PathElement> childPath = path.subList(1, path.size());
        final int childCount = rootView.getChildCount();
        final int nextDepth = state.depth++;
        // Reset once per parent, so index counts matches among this view's children and, in prefix
        // mode, their descendants.
        state.counts[nextDepth] = 0;
        for (int i = 0; i < childCount; i++) {
            final View v = rootView.getChildAt(i);
            final View nextView = matchView(rootPathElement, v, nextDepth);
            if (null != nextView) {
                collect(nextView, childPath, callback);
            }

            // After the indexed match no later child can match that index, so the loop stops; with
            // index 1 it stops once the counter reaches 2.
            if (rootPathElement.index >= 0 && state.counts[nextDepth] > rootPathElement.index) {
                break;
            }
        }
        if (--state.depth < 0) {
            throw new ArrayIndexOutOfBoundsException(state.depth);
        }
    }

    /**
     * Tests every set criterion against givenView; on a full match it bumps the level counter and
     * returns the view if its position before the bump equals the wanted index, or if no index is
     * set.
     */
    private View matchView(PathElement element, View givenView, int depth) {

        // Position of this candidate among matches at this level, read before this call increments
        // it.
        final int index = state.counts[depth];
        boolean matches = true;
        if (null != element.viewClass) {
            boolean isInstance = false;
            final String viewClassName = element.viewClass;
            // walk the class hierarchy up to and including Object
            Class<?> klass = givenView.getClass();
            while (true) {
                // Compares canonical names, so an element naming android.widget.TextView also
                // matches an EditText.
                if (viewClassName.equals(klass.getCanonicalName())) {
                    isInstance = true;
                    break;
                }
                if (klass == Object.class) {
                    break;
                }
                klass = klass.getSuperclass();
            }
            if (!isInstance) {
                matches = false;
            }
        }

        if (-1 != element.viewId && givenView.getId() != element.viewId) {
            matches = false;
        }

        if (null != element.contentDescription && !element.contentDescription.equals(givenView.getContentDescription())) {
            matches = false;
        }

        // Tags are compared through toString, and a view without a tag fails any tag filter.
        if (null != element.tag && (givenView.getTag() == null || !element.tag.equals(givenView.getTag().toString()))) {
            matches = false;
        }

        if (matches) {
            state.counts[depth]++;
            if (-1 == element.index || element.index == index) {
                return givenView;
            }
        }

        // Reached for non-matches and for matches at the wrong index; in prefix mode the search
        // goes depth-first into descendants with the same element and the same level counter.
        if (1 == element.prefixMode && givenView instanceof ViewGroup) {
            final ViewGroup givenViewGroup = (ViewGroup) givenView;
            final int childCount = givenViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View v = matchView(element, givenViewGroup.getChildAt(i), depth);
                if (null != v) {
                    return v;
                }
            }
        }

        return null;
    }

    private final MatchState state = new MatchState();

    static final class MatchState {
        final int[] counts = new int[256];
        int depth = 0;
    }
}
