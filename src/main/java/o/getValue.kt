package o

import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lifecycle-aware observable that sends only one update after it is observed.
 *
 * Note that only one observer is going to be notified of changes.
 */
class getValue<T> : `AndroidView_androidKt$AndroidView$2$2`<T>() {

    private val pending = AtomicBoolean(false)

    public override fun write(
        owner: LifecycleOwner,
        observer: `AndroidView_androidKt$AndroidView$$inlined$ComposeNode$1`<in T>
    ) {
        if (RemoteActionCompatParcelizer > 0) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only once after it has been set
        super.write(owner, `AndroidView_androidKt$AndroidView$$inlined$ComposeNode$1`<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    public override fun IconCompatParcelizer(t: T?) {
        pending.set(true)
        super.IconCompatParcelizer(t)
    }

    fun IconCompatParcelizer() {
        pending.set(true)
        super.IconCompatParcelizer(null)
    }

}
