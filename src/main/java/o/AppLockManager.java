package o;

import android.os.Handler;
import android.os.Looper;

import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.lock.data.LockProperties;

/**
 * The active event's lock as other screens see it: whether the event asks for a lock, whether its
 * code has been set, and a way to wait for the code before showing something.
 */
public final class AppLockManager {
    private static final AppLockManager INSTANCE = new AppLockManager();
    private static final long CHECK_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppLockManager() {
    }

    public static AppLockManager getInstance() {
        return INSTANCE;
    }

    /** The active event has its lock turned on. */
    public boolean isLocked() {
        PrireRoEvent event = AppComponents.getRepository().getActiveEventOrNull();
        LockProperties properties = event == null ? null : event.getEventLockProperties();
        return properties != null && properties.isLockEnabled();
    }

    /** A code has been saved for the active event's lock. */
    public static boolean isSetUp() {
        return EventLockManager.INSTANCE.getReadMatch() != null;
    }

    /**
     * Runs the action on the main thread once the lock is set up or no longer asked for: at once
     * when that is already so, otherwise at the first check that finds it so.
     */
    public void whenUnlocked(Runnable action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isSetUp() || !isLocked()) {
                    action.run();
                } else {
                    handler.postDelayed(this, CHECK_INTERVAL_MS);
                }
            }
        });
    }
}
