/*
 * Builds a node that, while it is being constructed, works out once whether any job up its
 * _parentHandle chain reports y_(). It then returns that cached answer from y_().
 * AudioAttributesCompatParcelizer wraps the throwable in DatabindException and passes it to
 * RemoteActionCompatParcelizer, and z_() always returns true.
 */
package o

open class checkUnresolvedObjectId(instance: deserializerInstance?) : findObjectId(true), reportBadDefinition {
    // True when a job further up the parent chain reports y_()
    private val handlesException: Boolean = run {
        var result = true
        // This call runs before _parentHandle is read, so the walk below starts from the handle as
        // it stands after the call.
        IconCompatParcelizer(instance)
        val parentHandle = _parentHandle as converterInstance?
        val parentNode = (parentHandle as? objectIdGeneratorInstance)
        if (parentNode != null) {
            var id = parentNode.IconCompatParcelizer
            // The loop stops at the first ancestor whose y_() is true, which gives true. It also
            // stops when a handle is null or is not an objectIdGeneratorInstance, which falls
            // through to false.
            while (true) {
                if (id.y_()) {
                    return@run result
                }

                val nextHandle = id._parentHandle as converterInstance?
                val nextNode = (nextHandle as? objectIdGeneratorInstance)
                if (nextNode == null) {
                    break
                } else {
                    id = nextNode.IconCompatParcelizer
                }

            }
        }

        result = false
        return@run result
    }
    final override fun y_(): Boolean {
        return handlesException
    }
    final override fun AudioAttributesCompatParcelizer(e: Throwable): Boolean {
        return RemoteActionCompatParcelizer(DatabindException(e))
    }
    final override fun z_(): Boolean {
        return true
    }
}
