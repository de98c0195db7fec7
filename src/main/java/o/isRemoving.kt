/*
 * A no-op isInBackStack: it tracks nothing and never reports a bitmap as ready to recycle.
 */
package o

import android.graphics.Bitmap

object isRemoving : isInBackStack {
    override fun read(bitmap: Bitmap) {}

    override fun RemoteActionCompatParcelizer(bitmap: Bitmap): Boolean = false

    override fun read(bitmap: Bitmap, evictable: Boolean) {}
}
