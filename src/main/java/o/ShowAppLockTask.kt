package o

import androidx.fragment.app.FragmentManager
import com.prirero.android.lock.data.LockCommand

/**
 * Shows the app lock once its settings are loaded: the screen that asks for the code when one is
 * set, else the screen that sets one; nothing while the lock is off.
 */
class ShowAppLockTask(private val lock: AppLock, private val fragmentManager: FragmentManager) : Runnable {
    override fun run() {
        if (!lock.isEnabled()) return
        lock.show(if (AppLock.isCodeSet()) LockCommand.SHOW_LOCK else LockCommand.SHOW_SET_LOCK, fragmentManager)
    }
}
