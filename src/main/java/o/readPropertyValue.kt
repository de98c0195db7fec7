/*
 * Joins two interfaces and, through its companion, exposes one buffer size computed once from a
 * property name and 64, 1, 2147483646.
 */
package o

public interface readPropertyValue<E> : weirdStringException<E>, reportUnresolvedObjectId<E> {

    public companion object Factory {

        private val bufferSize = `MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer(
            "kotlinx.coroutines.channels.defaultBuffer",
            64, 1, 2147483646
        )

        fun defaultBuffer(): Int = bufferSize
    }
}
