package o

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Holds a failure cause together with a flag telling whether it has been handled.
 */
open class DatabindException(@JvmField val cause: Throwable, handled: Boolean) {
    @Volatile
    private var _handled = if (handled) 1 else 0

    constructor(cause: Throwable) : this(cause, false)

    override fun toString(): String = "${javaClass.simpleName}[${cause}]"

    internal companion object {
        // The updater finds the field by name, so "_handled" must keep it.
        @JvmField
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(DatabindException::class.java, "_handled")
    }
}
