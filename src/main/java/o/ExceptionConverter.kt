/*
 * Adds a Boolean child-failure callback and a parent accessor to RootHandle; any use fails
 * compilation.
 */
package o

import kotlin.DeprecationLevel

@Deprecated("This is internal API and may be removed in the future releases", level = DeprecationLevel.ERROR)
interface ExceptionConverter : RootHandle {
    fun onChildFailed(cause: Throwable): Boolean

    fun parent(): ParentHandle
}
