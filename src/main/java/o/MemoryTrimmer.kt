/*
 * Releases memory through the object passed as imageLoader when the platform reports memory
 * pressure, and keeps an enabled flag that follows connectivity updates. The constructor holds
 * that object only weakly, builds a strategy, and registers itself for component callbacks. Every
 * callback first checks whether the weak reference has been cleared. If it has, unregister()
 * detaches from the context and the strategy, and it does this at most once. RequestRunner is
 * separate: it looks up a backend by transport name, hands it the event, schedules the result, and
 * always completes taskSource with either null or the error.
 */
package o

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class MemoryTrimmer(imageLoader: initState, private val context: Context, isConnected: Boolean) :
    ComponentCallbacks2, restoreChildFragmentState.read {

    // The loader is held weakly; once it is gone the callbacks unregister themselves.
    private val imageLoaderRef = WeakReference(imageLoader)
    /**
     * The strategy receives this instance, which implements restoreChildFragmentState.read,
     * together with the connectivity flag. Its write() gives the initial value of enabled.
     */
    private val strategy = restoreChildFragmentState.RemoteActionCompatParcelizer.write(context, isConnected, this, imageLoader.AudioAttributesImplApi21Parcelizer)
    /**
     * Marked volatile so that a value written in IconCompatParcelizer(Boolean) is visible to
     * readers on other threads.
     */
    @Volatile
    @JvmField
    var enabled: Boolean = strategy.write()
    /**
     * An AtomicBoolean lets only the first of several concurrent callers that find the loader gone
     * perform the unregistration.
     */
    private val unregistered = AtomicBoolean(false)

    init {
        // Callbacks can start arriving once construction finishes, and they keep arriving until
        // unregister() runs.
        context.registerComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Configuration changes are ignored apart from this check for a collected loader.
        if (imageLoaderRef.get() == null) {
            unregister()
        }
    }

    override fun onTrimMemory(level: Int) {
        // While the loader is alive, the level is forwarded to three of its members. Once the
        // reference is cleared, the instance unregisters instead.
        imageLoaderRef.get()?.run {
            AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer.IconCompatParcelizer(level)
            AudioAttributesImplApi26Parcelizer.read.IconCompatParcelizer(level)
            read.write(level)
        } ?: unregister()
    }

    override fun onLowMemory() {
        // Low memory is treated as the most severe trim level, TRIM_MEMORY_COMPLETE.
        onTrimMemory(TRIM_MEMORY_COMPLETE)
    }

    /**
     * Updates enabled only while the loader is still reachable. Otherwise this call also triggers
     * unregistration.
     */
    override fun IconCompatParcelizer(isConnected: Boolean) {
        if (imageLoaderRef.get() == null) {
            unregister()
        } else {
            enabled = isConnected
        }
    }

    private fun unregister() {
        // getAndSet returns the previous value, so every call after the first returns here without
        // doing anything.
        if (unregistered.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        // After leaving the context, the strategy is also detached, so neither source calls back
        // again.
        strategy.IconCompatParcelizer()
    }

    /**
     * A Runnable whose result is reported only through taskSource: null on success, or the
     * exception that stopped it.
     */
    class RequestRunner(
        private val registry: setArguments.RemoteActionCompatParcelizer,
        private val transportName: PreferenceDialogFragmentCompat?,
        private val taskSource: Palette,
        private val event: MultiSelectListPreference?,
    ) : Runnable {

        override fun run() {
            try {
                // If transportName is null, the !! throws, and the catch block below reports that
                // to taskSource.
                val backend = registry.RemoteActionCompatParcelizer.IconCompatParcelizer(transportName!!.read())
                if (backend == null) {
                    val message = String.format(
                        "Transport backend '%s' is not registered", transportName.read()
                    )
                    // An unknown backend is logged and reported as an IllegalArgumentException.
                    // The early return skips scheduling.
                    setArguments.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer.warning(message)
                    taskSource.RemoteActionCompatParcelizer(IllegalArgumentException(message))
                    return
                }

                // event may be null and is passed on unchanged.
                val delivery = backend.RemoteActionCompatParcelizer(event)

                registry.write.IconCompatParcelizer(
                    setOnStartEnterTransitionListener.RemoteActionCompatParcelizer(
                        registry, transportName, delivery
                    )
                )
                // Completing with null is how success is signalled to whoever waits on taskSource.
                taskSource.RemoteActionCompatParcelizer(null)
            } catch (e: Exception) {
                setArguments.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer.warning("Error scheduling event ${e.message}")
                taskSource.RemoteActionCompatParcelizer(e)
            }
        }
    }
}
