/*
 * Treats one nullable field as a slot. Claiming succeeds only while the slot is null and stores
 * getKnownPropertyNames.read(). Releasing resets it to null and returns
 * handledType.AudioAttributesCompatParcelizer.
 */
package o

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

internal class getObjectIdReader : supportsUpdate() {

    /**
     * AtomicReferenceFieldUpdater needs this field to be volatile and refers to it by the name
     * "_state".
     */
    @Volatile
    private var _state: Any? = null

    // Claims the slot only when it is free
    override fun IconCompatParcelizer(value: Any?): Boolean {
        if (_state != null)
            return false
        this._state = getKnownPropertyNames.read()
        return true
    }

    // Releases the slot
    override fun AudioAttributesCompatParcelizer(value: Any?): Array<Continuation<*>?> {
        this._state = null
        return handledType.AudioAttributesCompatParcelizer
    }

    companion object {
        @JvmField
        internal val stateUpdater: AtomicReferenceFieldUpdater<getObjectIdReader, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(getObjectIdReader::class.java, Any::class.java, "_state")
    }
}
