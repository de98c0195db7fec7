/*
 * Keeps a single result that is settled once and shared across threads. The field starts at the
 * sentinel setDescription.IconCompatParcelizer. The first compare-and-set that replaces it wins,
 * and later calls return that stored value. read computes a candidate only while the sentinel is
 * still present, settles it through decide and passes the settled value to the subclass's
 * two-argument read.
 */
package o

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public abstract class writeReplace<T> : findParent() {
    @JvmField
    @Volatile
    var _consensus: Any? = setDescription.IconCompatParcelizer

    // Stores the proposed value unless a decision was already made; returns the decided value
    fun decide(proposed: Any?): Any? {
        findCoercionFromBlankString.RemoteActionCompatParcelizer()
        val cur = _consensus
        if (cur !== setDescription.IconCompatParcelizer) return cur
        while (true) {
            // If another thread wins this race, the loop rereads the field and returns that
            // thread's value, so only one candidate is kept.
            if (consensusUpdater.compareAndSet(this, setDescription.IconCompatParcelizer, proposed)) {
                return proposed
            }
            val cur2 = _consensus
            if (cur2 !== setDescription.IconCompatParcelizer) return cur2
        }
    }


    abstract fun read(value: T, result: Any?)

    final override fun read(value: Any?): Any? {
        var result: Any? = _consensus
        if (result === setDescription.IconCompatParcelizer) {
            // Several threads may each run compute, but only the candidate accepted by decide is
            // used.
            result = decide(compute(value as T))
        }
        read(value as T, result)
        return result
    }

    abstract fun compute(value: T): Any?

    open fun write(): Long = 0L

    final override fun RemoteActionCompatParcelizer(): writeReplace<*> = this

    companion object {
        private val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
                writeReplace::class.java,
                Any::class.java,
                "_consensus"
                )
    }
}
