/*
 * Declares a contract for sending elements of type E, and a nested listener that turns state
 * callbacks into the outcome of a TaskCompletionSource. The listener fails its task on any
 * exception callback. It sets a built result only when a state reports REGISTERED and the checker
 * does not flag that state. For any other state it returns false and leaves the task untouched.
 */
package o

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.installations.local.PersistedInstallation

public interface ChannelSender<in E> {
    public suspend fun send(element: E)

    public fun enqueue(element: E): Any

    @Deprecated(
        message = "Deprecated in the favour of 'trySend' method",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("trySend(element).isSuccess")
    )
    public fun offer(element: E): Boolean

    public fun onClosed(cause: Throwable?): Boolean

    /**
     * Sets the task result from a registered state unless [checker] flags it, and fails the task on error.
     */
    class TaskListener(
        private val checker: onAttachedToWindow,
        private val source: TaskCompletionSource<offsetChildrenHorizontal>
    ) : onEnterLayoutOrScroll {

        /**
         * Always reports the exception as handled, and trySetException does not throw if the task
         * is already complete.
         */
        override fun RemoteActionCompatParcelizer(e: Exception): Boolean {
            source.trySetException(e)
            return true
        }

        override fun read(stateChanged: onScrollStateChanged): Boolean {
            // Both conditions must hold: the registration status must equal REGISTERED and the
            // checker must return false for this same state.
            if (stateChanged.`MediaBrowserCompat$ItemReceiver`() == PersistedInstallation.RegistrationStatus.REGISTERED
                && !checker.AudioAttributesCompatParcelizer(stateChanged)
            ) {
                // The result is assembled from three values read off the state, and the method
                // returns true only after it is set.
                source.setResult(
                    offsetPositionRecordsForRemove.AudioAttributesCompatParcelizer()
                        .RemoteActionCompatParcelizer(stateChanged.RemoteActionCompatParcelizer())
                        .RemoteActionCompatParcelizer(stateChanged.write())
                        .AudioAttributesCompatParcelizer(stateChanged.AudioAttributesImplApi26Parcelizer())
                        .IconCompatParcelizer()
                )
                return true
            }
            return false
        }
    }
}
