/*
 * Snaps RecyclerView children to the middle of the layout. AudioAttributesCompatParcelizer
 * measures how far a view's center lies from the layout's center on each axis, and read uses the
 * same measure to pick the nearest child. write turns a fling into an adapter position, and
 * RemoteActionCompatParcelizer builds a smooth scroller whose targeting reuses
 * AudioAttributesCompatParcelizer. All of them share the two cached
 * dispatchPopulateAccessibilityEvent helpers, each rebuilt whenever its read field is not the
 * layout manager passed in. read and write test vertical scrolling first, so a manager that
 * scrolls both ways is measured vertically there.
 */
package o;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of {@link getBridge} that snaps the child closest to the
 * center of the {@link androidx.recyclerview.widget.RecyclerView} into its center.
 */
public class CenterSnapHelper extends getBridge {
    // Helper for horizontal layouts, created on first use.
    private dispatchPopulateAccessibilityEvent horizontalHelper;
    // Helper for vertical layouts, created on first use.
    private dispatchPopulateAccessibilityEvent verticalHelper;

    /**
     * Returns, per axis, the offset of the view's center from the layout's center, with zero on
     * axes that cannot scroll. Example: RemoteActionCompatParcelizer(view) 300 and read(view) 200
     * give 400, while AudioAttributesImplApi21Parcelizer() 0 and
     * AudioAttributesImplApi26Parcelizer() 600 give 300, so out[0] is 100. The halves use integer
     * division.
     */
    @Override
    public final int[] AudioAttributesCompatParcelizer(RecyclerView.AudioAttributesImplApi26Parcelizer layoutManager,
            View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Rebuilt when the layout manager changes, so a helper never measures with an earlier
            // manager.
            if (horizontalHelper == null || horizontalHelper.read != layoutManager) {
                horizontalHelper = dispatchPopulateAccessibilityEvent.RemoteActionCompatParcelizer(layoutManager);
            }

            int targetCenter = horizontalHelper.RemoteActionCompatParcelizer(targetView)
                    + (horizontalHelper.read(targetView) / 2);
            int layoutCenter = horizontalHelper.AudioAttributesImplApi21Parcelizer()
                    + (horizontalHelper.AudioAttributesImplApi26Parcelizer() / 2);
            out[0] = targetCenter - layoutCenter;
        } else {
            out[0] = 0;
        }

        // Both axes are filled independently here, unlike read and write, which pick a single
        // axis.
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.read != layoutManager) {
                verticalHelper = dispatchPopulateAccessibilityEvent.write(layoutManager);
            }

            int targetCenter = verticalHelper.RemoteActionCompatParcelizer(targetView)
                    + (verticalHelper.read(targetView) / 2);
            int layoutCenter = verticalHelper.AudioAttributesImplApi21Parcelizer()
                    + (verticalHelper.AudioAttributesImplApi26Parcelizer() / 2);
            out[1] = targetCenter - layoutCenter;
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View read(RecyclerView.AudioAttributesImplApi26Parcelizer layoutManager) {
        // Returns null when the manager scrolls on neither axis or has no children.
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.read != layoutManager) {
                verticalHelper = dispatchPopulateAccessibilityEvent.write(layoutManager);
            }
            return findCenterView(layoutManager, verticalHelper);
        } else if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.read != layoutManager) {
                horizontalHelper = dispatchPopulateAccessibilityEvent.RemoteActionCompatParcelizer(layoutManager);
            }
            return findCenterView(layoutManager, horizontalHelper);
        }
        return null;
    }

    @Override
    public final int write(RecyclerView.AudioAttributesImplApi26Parcelizer layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        // -1 is the result for every case where no target position can be chosen.
        if (itemCount == 0) {
            return -1;
        }

        final dispatchPopulateAccessibilityEvent orientationHelper;
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper.read != layoutManager) {
                verticalHelper = dispatchPopulateAccessibilityEvent.write(layoutManager);
            }
            orientationHelper = verticalHelper;
        } else if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper.read != layoutManager) {
                horizontalHelper = dispatchPopulateAccessibilityEvent.RemoteActionCompatParcelizer(layoutManager);
            }
            orientationHelper = horizontalHelper;
        } else {
            return -1;
        }

        final int childCount = layoutManager.getChildCount();

        // Find the closest child before and after the center of the layout,
        // so the snap position can follow the fling direction.
        View closestChildBeforeCenter = null;
        // With these sentinels a side gets a child only if one exists. A child exactly at the
        // center (distance 0) counts on both sides.
        int distanceBefore = Integer.MIN_VALUE;
        View closestChildAfterCenter = null;
        int distanceAfter = Integer.MAX_VALUE;

        // Find closest child before and after center, saving distance to center as well.
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childCenter =
                    orientationHelper.RemoteActionCompatParcelizer(child)
                            + (orientationHelper.read(child) / 2);
            int currentDistanceFromCenter = childCenter
                    - (orientationHelper.AudioAttributesImplApi21Parcelizer()
                            + (orientationHelper.AudioAttributesImplApi26Parcelizer() / 2));
            if (currentDistanceFromCenter <= 0
                    && currentDistanceFromCenter > distanceBefore) {
                distanceBefore = currentDistanceFromCenter;
                closestChildBeforeCenter = child;
            }
            if (currentDistanceFromCenter >= 0
                    && currentDistanceFromCenter < distanceAfter) {
                distanceAfter = currentDistanceFromCenter;
                closestChildAfterCenter = child;
            }
        }

        // Depending on flinging direction, the desired snap position
        // is either before or after center of layout manager.
        boolean forwardDirection = layoutManager.canScrollHorizontally()
                ? velocityX > 0 : velocityY > 0;
        // Direction comes from velocityX whenever horizontal scrolling is possible, and from
        // velocityY otherwise; a zero velocity counts as backward.
        if (forwardDirection && closestChildAfterCenter != null) {
            return layoutManager.getPosition(closestChildAfterCenter);
        }
        if (!forwardDirection && closestChildBeforeCenter != null) {
            return layoutManager.getPosition(closestChildBeforeCenter);
        }

        // No child on the fling side: step one item from the child on the other side.
        View targetView = forwardDirection ? closestChildBeforeCenter
                : closestChildAfterCenter;
        if (targetView == null) {
            return -1;
        }

        int pos = layoutManager.getPosition(targetView);
        // A negative scroll vector towards the last item means the layout is reversed.
        boolean reverseLayout = false;
        int itemCount2 = layoutManager.getItemCount();
        // Managers that don't implement RecyclerView.ResultReceiverWrapper.read, or that return a
        // null vector, are treated as not reversed.
        if (layoutManager instanceof RecyclerView.ResultReceiverWrapper.read) {
            PointF vectorForEnd =
                    ((RecyclerView.ResultReceiverWrapper.read) layoutManager)
                            .computeScrollVectorForPosition(itemCount2 - 1);

            if (vectorForEnd != null) {
                if (vectorForEnd.x < 0 || vectorForEnd.y < 0) {
                    reverseLayout = true;
                }
            }
        }

        // The step is +1 for a forward fling in a normal layout or a backward fling in a reversed
        // one, and -1 otherwise. Example: flinging forward with no child after the center, the
        // nearest child before it at position 7, not reversed, gives 8.
        int finalStartPos =
                pos + (reverseLayout == forwardDirection ? -1 : 1);

        // Stepping past either end yields -1; position 9 flung forward with 10 items gives 10.
        if (finalStartPos < 0 || finalStartPos >= itemCount) {
            return -1;
        }
        return finalStartPos;
    }

    @Override
    protected final RecyclerView.ResultReceiverWrapper RemoteActionCompatParcelizer(
            final RecyclerView.AudioAttributesImplApi26Parcelizer layoutManager) {
        // Managers that cannot compute scroll vectors get no smooth scroller.
        if (!(layoutManager instanceof RecyclerView.ResultReceiverWrapper.read)) {
            return null;
        }
        // The inherited AudioAttributesCompatParcelizer field is dereferenced for the context, so
        // it must be non-null when this runs.
        return new PrecomputedTextCompat(AudioAttributesCompatParcelizer.getContext()) {
            @Override
            public final void IconCompatParcelizer(View targetView, androidx.recyclerview.widget.RecyclerView.ResultReceiverWrapper.AudioAttributesCompatParcelizer action) {
                int[] snapDistances = CenterSnapHelper.this.AudioAttributesCompatParcelizer(
                        CenterSnapHelper.this.AudioAttributesCompatParcelizer.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                int time = IconCompatParcelizer(Math.max(Math
                        .abs(dx), Math.abs(dy)));
                // When the time is 0 the action is left untouched; its fields and read = true are
                // set only together.
                if (time > 0) {
                    DecelerateInterpolator interpolator = AudioAttributesCompatParcelizer;
                    action.AudioAttributesCompatParcelizer = dx;
                    action.IconCompatParcelizer = dy;
                    action.write = time;
                    action.RemoteActionCompatParcelizer = interpolator;
                    action.read = true;
                }
            }

            @Override
            protected final float AudioAttributesCompatParcelizer(DisplayMetrics displayMetrics) {
                // Returns 100 divided by the screen density: 0.25 at 400 dpi, and smaller on
                // denser screens.
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected final int AudioAttributesCompatParcelizer(final int dx) {
                // Cap the computed scroll time at 100.
                return Math.min(100, super.AudioAttributesCompatParcelizer(dx));
            }
        };
    }

    /**
     * Returns the child whose center is nearest the layout center, or null when there are no
     * children. On a tie the lower child index wins, because only a strictly smaller distance
     * replaces the current pick.
     */
    private static View findCenterView(RecyclerView.AudioAttributesImplApi26Parcelizer layoutManager,
            dispatchPopulateAccessibilityEvent helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        // Computed once, since the layout center doesn't depend on the child.
        final int center = helper.AudioAttributesImplApi21Parcelizer() + (helper.AudioAttributesImplApi26Parcelizer() / 2);
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.RemoteActionCompatParcelizer(child)
                    + (helper.read(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            /** if child center is closer than previous closest, set it as closest  **/
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }
}
