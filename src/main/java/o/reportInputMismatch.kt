/*
 * Holds at most one pending element in state, guarded by a ReentrantLock, so a newer offer
 * replaces an unread one. An offer first tries to hand the element to a waiting receiver. If none
 * accepts, the element overwrites the slot, and the replaced element goes to the
 * undelivered-element callback. Polling, select polling and closing all read or clear the slot
 * under the same lock.
 */
package o

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.internal.UndeliveredElementException

class reportInputMismatch<E>(onUndeliveredElement: ((E) -> Unit)?) : leaseObjectBuffer<E>(onUndeliveredElement) {
    private val lock = ReentrantLock()

    // the single conflated element, or parseDate.RemoteActionCompatParcelizer when empty
    private var state: Any? = parseDate.RemoteActionCompatParcelizer

    protected override fun IconCompatParcelizer(): Boolean = state === parseDate.RemoteActionCompatParcelizer

    protected override fun `MediaBrowserCompat$CustomActionResultReceiver`(): String = "(value=$state)"

    protected override fun AudioAttributesCompatParcelizer(element: E): Any? {
        val receive: reportWrongTokenException<E> = lock.withLock {
            `MediaBrowserCompat$MediaItem`()?.let { return it }
            // Receivers are searched only while the slot is empty; when an element is already
            // stored, the new one simply overwrites it.
            if(state === parseDate.RemoteActionCompatParcelizer) {
                while(true) {
                    val candidate: reportWrongTokenException<E> = AudioAttributesImplBaseParcelizer() ?: break
                    if(candidate is reportPropertyInputMismatch<*>) {
                        return candidate
                    }
                    // claim the waiting receiver; it is resumed after the lock is released
                    if(candidate.RemoteActionCompatParcelizer(element, null) != null) {
                        findCoercionFromBlankString.RemoteActionCompatParcelizer()
                        return@withLock candidate
                    }
                }
            }
            replaceState(element)?.let { throw it }
            return parseDate.write
        }
        // The claimed receiver is completed after the lock is released, so its resumption does not
        // run while the lock is held.
        receive.RemoteActionCompatParcelizer(element)
        return receive.AudioAttributesCompatParcelizer()
    }

    /**
     * Returns the callback failure instead of throwing it, so each caller throws only after state
     * has already been updated.
     */
    private fun replaceState(newState: Any?): UndeliveredElementException? {
        val oldState = state
        var undeliveredElementException: UndeliveredElementException? = null
        if(oldState !== parseDate.RemoteActionCompatParcelizer) {
            @Suppress("UNCHECKED_CAST")
            undeliveredElementException = RemoteActionCompatParcelizer_4?.let{ findParents.read(it, oldState as E, null) }
        }
        state = newState
        return undeliveredElementException
    }

    /**
     * Select registration takes the same lock, so it cannot interleave with changes to the slot.
     */
    protected override fun write(select: reportTrailingTokens<in E>): Boolean = lock.withLock { super.write(select) }

    protected override fun AudioAttributesCompatParcelizer(element: iterator<*>): Any? {
        lock.withLock {
            if(state === parseDate.RemoteActionCompatParcelizer) {
                val token = `MediaBrowserCompat$MediaItem`()
                return token ?: parseDate.AudioAttributesImplBaseParcelizer
            }

            // When the select clause can no longer be claimed, the slot is left untouched and
            // isShort.RemoteActionCompatParcelizer() is returned.
            if(!element.`MediaBrowserCompat$SearchResultReceiver`()) return isShort.RemoteActionCompatParcelizer()

            val oldState = state
            state = parseDate.RemoteActionCompatParcelizer
            return oldState
        }
    }

    protected override fun `MediaBrowserCompat$ItemReceiver`(): Any? {
        lock.withLock {
            if(state === parseDate.RemoteActionCompatParcelizer) {
                val token = `MediaBrowserCompat$MediaItem`()
                return token ?: parseDate.AudioAttributesImplBaseParcelizer
            } else {
                val oldState = state
                state = parseDate.RemoteActionCompatParcelizer
                return oldState
            }
        }
    }

    protected override fun AudioAttributesCompatParcelizer(wasClosed: Boolean) {
        // The slot is cleared under the lock, and super runs even if dropping the old element
        // failed. That failure is thrown last.
        val error = lock.withLock {
            replaceState(parseDate.RemoteActionCompatParcelizer)
        }
        super.AudioAttributesCompatParcelizer(wasClosed)
        error?.let { throw error }
    }

    protected override fun AudioAttributesCompatParcelizer(): Boolean = false
    protected override fun MediaDescriptionCompat(): Boolean = false
    protected override fun RatingCompat(): Boolean = false
}
