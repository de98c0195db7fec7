/*
 * Wraps a target, forwarding every readPropertyValue member to it, and reports cancellation by
 * building one exception, passing it to target.read and then to write.
 */
package o

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.JobCancellationException

open class readTreeAsValue<E>(
    context: CoroutineContext,
    protected val target: readPropertyValue<E>
) : `BeanProperty$Std`<Unit>(context, true, true), readPropertyValue<E> by target {

    final override fun read(cause: CancellationException?) {
        // When D_() is true, nothing reaches the target.
        if (D_()) return
        val exception = findObjectId.AudioAttributesCompatParcelizer(
            this,
            cause ?: JobCancellationException(findObjectId.AudioAttributesCompatParcelizer(this), null, this),
            null
        )
        target.read(exception)
        write(exception)
    }

    final override fun IconCompatParcelizer(cause: Throwable?) {
        val exception = findObjectId.AudioAttributesCompatParcelizer(this, cause, null)
        target.read(exception)
        write(exception)
    }

}
