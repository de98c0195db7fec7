/*
 * Tracks activity lifecycles through one process-wide object, which registers lifecycle callbacks
 * on first access. Those callbacks react only to PrireRoActivity instances, and they empty the
 * shared appVisibleListeners list when one of them is destroyed. The object also hands a view's
 * height to a one-shot callback just before the view's next draw.
 */
package o

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.PrireRoActivity
import java.util.LinkedList

object ActivityTracker {

    fun version() : String {
        return "2.7.0+1"
    }

    val appVisibleListeners = LinkedList<Any>()

    /**
     * A null view is only logged; otherwise the callback runs once, with the height measured for
     * the next draw.
     */
    fun runAfterPreDraw(view: View?, callBack: HeightCallback) {
        if (view == null) {
            Logger.log("%s: %s", TAG, "Unable to perform action after view creation since it's null")

            return
        }

        val observer = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val height = view.height
                // Unregistering first keeps this one-shot; if it stayed registered, it would fire
                // and cancel every later draw.
                view.viewTreeObserver.removeOnPreDrawListener(this)

                callBack.onHeightMeasured(height)

                // Returning false cancels the current draw pass.
                return false
            }
        }

        view.viewTreeObserver.addOnPreDrawListener(observer)
    }

    /**
     * If iteration throws, for example when another thread changes the list, Crashlytics gets the
     * exception and the thread name, and the remaining entries are left in place.
     */
    fun clearVisibleListeners(fm: FragmentManager) {
        try {
            val iterator = appVisibleListeners.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().setCustomKey("appVisibleListeners-thread", Thread.currentThread().name)
            FirebaseCrashlytics.getInstance().recordException(e)

            return
        }
    }

    /**
     * Empty defaults let a subclass override only the lifecycle hooks it needs.
     */
    abstract class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private val app: Application = App.get()
    val packageName: String get() = app.packageName
    /**
     * This is read once, when the object initializes, so it does not follow later foreground
     * changes.
     */
    val isEnabled = AppForegroundState.isInForeground()
    private val TAG = "CouchTyper"

    interface HeightCallback {
        /** Called once the height of the observed view has been measured. */
        fun onHeightMeasured(height : Int)
    }

    // Lifecycle hooks, currently no-ops
    fun onAppBackgrounded() {

    }

    fun onAppDestroyed() {

    }

    /**
     * Object init runs once per process, so these callbacks are registered exactly once. Only
     * PrireRoActivity instances trigger the hooks.
     */
    init {
        // This block must stay below the app property, because Kotlin runs initializers in order
        // and app would otherwise still be unset here.
        app.registerActivityLifecycleCallbacks(object : ActivityCallbacks() {

            override fun onActivityStopped(activity: Activity) {
                if (activity is PrireRoActivity) {
                    onAppBackgrounded()
                }
            }

            // Stopping and saving state both count as backgrounding, so one stop can call
            // onAppBackgrounded twice.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity is PrireRoActivity) {
                    onAppBackgrounded()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PrireRoActivity) {
                    onAppDestroyed()
                    // The destruction of any PrireRoActivity clears every listener, not just that
                    // activity's.
                    appVisibleListeners.clear()
                }
            }
        })
    }


}
