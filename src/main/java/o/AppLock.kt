package o

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.data.LockProperties

/**
 * The app lock: whether the app's lock settings enable it, whether a code is set, showing the
 * screen that sets or asks for the code, and the reset that comes back by email link.
 */
class AppLock private constructor(private val store: AppLockStore) {

    private var lockProperties: LockProperties? = null
    private val whenLoaded = ArrayList<Runnable>()
    private var onLockSet: (() -> Unit)? = null

    /** Loads the lock settings; tasks given to [runWhenLoaded] wait for them. */
    fun init() {
        store.loadProperties(AppLockStore.PropertiesCallback { properties ->
            lockProperties = properties
            val tasks = ArrayList(whenLoaded)
            whenLoaded.clear()
            tasks.forEach { it.run() }
        })
    }

    /** Whether the app's lock settings enable the lock. */
    fun isEnabled(): Boolean = lockProperties?.isLockEnabled() == true

    /** Runs [callback] once the screen shown for [LockCommand.SHOW_SET_LOCK] has saved a code. */
    fun doOnLockSet(callback: () -> Unit) {
        onLockSet = callback
    }

    /** Shows the screen for the command, unless a lock screen is already showing. */
    fun show(command: LockCommand, fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) != null) return
        val fragment = when (command) {
            LockCommand.SHOW_LOCK -> ShowLockFragment.newInstance()
            LockCommand.SHOW_SET_LOCK -> SetLockFragment.newInstance()
        }
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !== fragment) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                if (command == LockCommand.SHOW_SET_LOCK && isCodeSet()) {
                    onLockSet?.invoke()
                    onLockSet = null
                }
            }
        }, false)
        fragment.show(fragmentManager, TAG)
    }

    /**
     * A reset link whose token is the pending reset code removes the code and asks for a new
     * one; any other token is ignored.
     */
    fun reset(intent: ResetAppLockIntent, fragmentManager: FragmentManager) {
        val resetCode = AppLockHelper.getResetAppCode() ?: return
        if (resetCode.code != intent.token) return
        AppComponents.createPrefs(PREFERENCES).edit()
            .remove("appLockUserData")
            .remove("resetAppCode")
            .putInt("appLeftAttempts", -1)
            .apply()
        // The lock screen goes at once, so that the set screen below is not taken for it.
        (fragmentManager.findFragmentByTag(TAG) as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
        fragmentManager.executePendingTransactions()
        show(LockCommand.SHOW_SET_LOCK, fragmentManager)
    }

    companion object {
        private const val TAG = "app_lock_fragment"
        private const val PREFERENCES = "appLockPreferences"

        private val instance by lazy { AppLock(AppComponents.lockService()) }

        @JvmStatic
        fun get(): AppLock = instance

        @JvmStatic
        fun getHolder(): AppLock = instance

        /** Whether a code is set. */
        @JvmStatic
        fun isCodeSet(): Boolean = AppComponents.lockService().getLock() != null

        /** Runs the task once the lock settings are loaded. */
        @JvmStatic
        fun runWhenLoaded(task: Runnable) {
            if (instance.lockProperties != null) task.run() else instance.whenLoaded.add(task)
        }
    }
}
