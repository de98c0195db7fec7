/*
 * Finds the child of a horizontal RecyclerView whose centre is nearest the parent's centre, and
 * picks a target position for a fling from the nearest children on each side of that centre. Each
 * override gets its measuring helper from horizontalHelperFor, which keeps one helper per layout
 * manager. Both search methods read recyclerView to look up view holders, so the single-argument
 * override must run before them. Only children whose holders pass acceptsHolder are considered.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A snap helper that will try to keep the centre horizontal child centred.
 */
class CenterSnapHelper : getBridge() {
    /**
     * Cached helper, rebuilt by horizontalHelperFor whenever the layout manager changes.
     */
    private var horizontalHelper: dispatchPopulateAccessibilityEvent? = null
    private var recyclerView: RecyclerView? = null
    override fun AudioAttributesCompatParcelizer(view: RecyclerView?) {
        super.AudioAttributesCompatParcelizer(view)
        // Kept so the search methods can call findContainingViewHolder; they throw while this is
        // null.
        recyclerView = view
    }

    override fun AudioAttributesCompatParcelizer(
        layoutManager: RecyclerView.AudioAttributesImplApi26Parcelizer,
        targetView: View
    ): IntArray? {
        val helper = horizontalHelperFor(layoutManager)
        // The x part is the helper's value for the target view, the same call used as a child's
        // start below; the y part is always 0.
        return intArrayOf(helper.RemoteActionCompatParcelizer(targetView), 0)
    }

    override fun read(parcelizer: RecyclerView.AudioAttributesImplApi26Parcelizer?): View? {
        if (parcelizer == null) {
            return null
        }
        val childCount = parcelizer.childCount
        if (childCount == 0) {
            return null
        }
        val helper = horizontalHelperFor(parcelizer)
        val parentStart = helper.AudioAttributesImplApi21Parcelizer()
        // Centre is start plus half the size; for example, start 0 and size 1080 give 540.
        val parentCenter = parentStart + helper.AudioAttributesImplApi26Parcelizer() / 2
        var close = Int.MAX_VALUE
        var view: View? = null
        for (index in 0 until childCount) {
            val child = parcelizer.getChildAt(index)
            if (child != null && acceptsHolder(recyclerView!!.findContainingViewHolder(child))) {
                val start = helper.RemoteActionCompatParcelizer(child)
                val center = start + helper.read(child) / 2
                val distance = abs(center - parentCenter)
                // Strict comparison keeps the earlier child on ties.
                if (distance < close) {
                    close = distance
                    view = child
                }
            }
        }
        return view
    }

    /**
     * Returns an adapter position, or -1 when there is nothing to target or the computed position
     * falls outside the items.
     */
    override fun write(
        parcelizer: RecyclerView.AudioAttributesImplApi26Parcelizer?,
        dx: Int,
        dy: Int
    ): Int {
        if (parcelizer == null) {
            return -1
        }
        val itemCount = parcelizer.itemCount
        if (itemCount == 0) {
            return -1
        }
        val helper = horizontalHelperFor(parcelizer)
        // Left distances are zero or negative, so the best one is the largest; right distances are
        // zero or positive, so the best one is the smallest.
        var closestToLeft = Int.MIN_VALUE
        var closestToRight = Int.MAX_VALUE
        var left: View? = null
        var right: View? = null
        val childCount = parcelizer.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val child = parcelizer.getChildAt(index)
                if (child != null && acceptsHolder(recyclerView!!.findContainingViewHolder(child))) {
                    val childStart = helper.RemoteActionCompatParcelizer(child)
                    val childCenter = childStart + helper.read(child) / 2
                    val parentCenter =
                        helper.AudioAttributesImplApi21Parcelizer() + helper.AudioAttributesImplApi26Parcelizer() / 2
                    val distance = childCenter - parentCenter
                    // This is the same as distance > closestToLeft. A child centred exactly has
                    // distance 0, so it becomes both left and right.
                    if (distance <= 0 && distance >= closestToLeft + 1) {
                        closestToLeft = distance
                        left = child
                    }
                    if (distance >= 0 && distance < closestToRight) {
                        closestToRight = distance
                        right = child
                    }
                }
            }
        }
        // Uses dx for a horizontal layout manager and dy otherwise.
        val forward = if (parcelizer.canScrollHorizontally()) dx > 0 else dy > 0
        if (forward && right != null) {
            return parcelizer.getPosition(right)
        } else if (!forward && left != null) {
            return parcelizer.getPosition(left)
        }
        // No child on the fling side: step from the closest child on the other side
        val selected = if (forward) left else right
        if (selected == null) {
            return -1
        }
        val position = parcelizer.getPosition(selected)
        var direction = 1
        // When the vector toward the last item is negative on either axis, positions run backward,
        // so the step is reversed.
        if (parcelizer is RecyclerView.ResultReceiverWrapper.read) {
            val vector = parcelizer.computeScrollVectorForPosition(itemCount - 1)
            if (vector != null) {
                if (vector.x < 0.0f || vector.y < 0.0f) {
                    direction = -1
                }
            }
        }
        // If the fling is forward and direction is 1, the left child at position 5 gives 6. If the
        // fling is backward and direction is 1, the right child at 5 gives 4. A direction of -1
        // swaps these steps.
        val output = position + if (forward == (direction == -1)) -1 else 1
        return if (output < 0 || output >= itemCount) -1 else output
    }

    /**
     * Holders of the first type always pass, and holders of the second type pass only when their
     * nested read is false. A null holder, a null nested value, or any other type fails.
     */
    private fun acceptsHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return if (holder is _handleUnexpectedValue.RemoteActionCompatParcelizer) {
            true
        } else if (holder is _outputMultiByteChar.AudioAttributesCompatParcelizer) {
            holder.RemoteActionCompatParcelizer?.read?.not() ?: false
        } else false
    }

    private fun horizontalHelperFor(layoutManager: RecyclerView.AudioAttributesImplApi26Parcelizer): dispatchPopulateAccessibilityEvent {
        // Rebuilt when there is no helper yet or when the cached one reports a different layout
        // manager.
        if (horizontalHelper == null || horizontalHelper!!.RemoteActionCompatParcelizer() != layoutManager) {
            horizontalHelper = dispatchPopulateAccessibilityEvent.RemoteActionCompatParcelizer(layoutManager)
        }
        return horizontalHelper!!
    }
}
