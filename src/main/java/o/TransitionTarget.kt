/*
 * Extends TransitionBase with the current placeholder, which may be null, and the host view.
 */
package o

import android.graphics.drawable.Drawable
import android.view.View

internal interface TransitionTarget : TransitionBase {

    abstract fun placeholder(): Drawable?

    abstract fun view(): View
}
