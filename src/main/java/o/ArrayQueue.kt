package o

/**
 * An array-based ring-buffer queue.
 *
 * Supports push back and pop of head; the capacity doubles whenever the buffer fills up.
 */
class ArrayQueue<T : Any> {

    private var elements = arrayOfNulls<Any?>(MIN_CAPACITY)

    // Index of the head element
    @JvmField
    var head: Int = 0

    // Index of the next free slot at the tail
    @JvmField
    var tail: Int = 0

    fun addLast(element: T) {
        elements[tail] = element
        // The mask wraps the index only because the size stays a power of two.
        tail = (tail + 1) and (elements.size - 1)
        // After a push, head equal to tail means full. Growing at once keeps that equality meaning
        // empty.
        if (tail == head) {
            grow()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFirstOrNull(): T? {
        if (head == tail) return null
        val element = elements[head]
        // Clears the slot so the queue keeps no reference to the popped element.
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return element as T
    }

    private fun grow() {
        val oldSize = elements.size
        val newSize = oldSize shl 1
        val destination = arrayOfNulls<Any?>(newSize)
        // Unrolls the buffer so the head lands at index 0. With size 16 and head 5, slots 5–15 go
        // to 0–10, slots 0–4 go to 11–15, and the tail becomes 16.
        val pivot = oldSize - head
        elements.copyInto(destination, startIndex = head)
        elements.copyInto(destination, destinationOffset = pivot, endIndex = head)
        elements = destination
        head = 0
        tail = oldSize
    }
}

/**
 * Must be a power of two for the index masks to work.
 */
private const val MIN_CAPACITY = 16
