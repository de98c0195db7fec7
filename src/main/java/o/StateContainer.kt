/*
 * Holds three values built by RemoteActionCompatParcelizer with a null second argument: state and
 * pendingState both start at initialState, and isEnabled starts at false.
 */
package o

class StateContainer<S>(
        initialState: S
) {
    @JvmField
    val state = MediaBrowserCompat.CustomActionResultReceiver.RemoteActionCompatParcelizer(initialState, null)
    @JvmField
    val pendingState = MediaBrowserCompat.CustomActionResultReceiver.RemoteActionCompatParcelizer(initialState, null)
    @JvmField
    internal val isEnabled = MediaBrowserCompat.CustomActionResultReceiver.RemoteActionCompatParcelizer(false, null)
}
