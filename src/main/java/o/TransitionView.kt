/*
 * Extends TransitionBase with access to a view of one specific View subtype.
 */
package o

import android.view.View

internal interface TransitionView<out T : View> : TransitionBase {

    abstract fun view(): T
}
