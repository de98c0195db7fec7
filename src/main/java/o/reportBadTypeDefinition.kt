/*
 * Extends leaseObjectBuffer with fixed flag answers, its own offer loop and its own waiter-resume
 * step. Offering retries until the buffer accepts the element, a reportPropertyInputMismatch is
 * returned, or RemoteActionCompatParcelizer yields no helper.
 */
package o

import java.util.ArrayList

import kotlinx.coroutines.internal.UndeliveredElementException

class reportBadTypeDefinition<E>(onUndeliveredElement: ((E) -> Unit)?): leaseObjectBuffer<E>(onUndeliveredElement) {
    protected override fun IconCompatParcelizer(): Boolean = true
    protected override fun AudioAttributesCompatParcelizer(): Boolean = true
    protected override fun MediaDescriptionCompat(): Boolean = false
    protected override fun RatingCompat(): Boolean = false

    protected override fun AudioAttributesCompatParcelizer(element: E): Any? {
        // The loop repeats only while super returns parseDate.AudioAttributesCompatParcelizer and
        // the helper is not a reportPropertyInputMismatch. Any other unexpected offer result is
        // rejected with IllegalStateException.
        while(true) {
            val offerResult: Any? = super.AudioAttributesCompatParcelizer(element)
            if(offerResult === parseDate.write) return parseDate.write
            if(offerResult !== parseDate.AudioAttributesCompatParcelizer) {
                if(offerResult is reportPropertyInputMismatch<*>) return offerResult
                throw IllegalStateException("Invalid offerInternal result $offerResult")
            }
            val helper: reportWrongTokenException<*> = RemoteActionCompatParcelizer(element) ?: return parseDate.write
            if(helper is reportPropertyInputMismatch<*>) return helper
        }
    }

    protected override fun IconCompatParcelizer(value: Any?, helper: reportPropertyInputMismatch<*>) {
        var newUndeliveredElementException: UndeliveredElementException? = null
        // value is either null for no waiters, a single waiter object, or an ArrayList of waiters,
        // and each shape is handled separately.
        if(value !== null) {
            if(value !is ArrayList<*>) {                   // single waiter
                var exception: UndeliveredElementException? = newUndeliveredElementException
                val cont: unknownTypeException = value as unknownTypeException
                if(cont is reportBadMerge.read) {
                    exception = RemoteActionCompatParcelizer_4?.let { findParents.read(it, cont.write, newUndeliveredElementException) }
                } else {
                    cont.IconCompatParcelizer(helper)
                }
                if(exception != null) throw exception
                return
            }
            // Waiters are resumed from the last index down. reportBadMerge.read waiters get the
            // undelivered callback, and its failures are chained and thrown only after every
            // waiter has been handled.
            for(i in (value.indices).reversed()) {   // multiple waiters
                val cont: unknownTypeException = value[i] as unknownTypeException
                if(cont is reportBadMerge.read) {
                    newUndeliveredElementException = RemoteActionCompatParcelizer_4?.let { findParents.read(it, cont.write, newUndeliveredElementException) }
                } else {
                    cont.IconCompatParcelizer(helper)
                }
            }
            if(newUndeliveredElementException != null) throw newUndeliveredElementException
        }
    }
}
