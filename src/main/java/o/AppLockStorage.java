/*
 * Saves the app-lock code as one preference string under a fixed key and passes properties loading
 * to a background task. saveLock writes "password;flag" and readLock splits that same format back,
 * so the two must change together.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public final class AppLockStorage implements LockStorage {
    @Override // o.LockStorage
    public final void loadProperties(LockStorage.Callback<LockProperties> remoteActionCompatParcelizer) {
        new LockPropertiesLoader(remoteActionCompatParcelizer).execute(new Void[0]);
    }

    @Override // o.LockStorage
    public final LockCode readLock() {
        // A missing key gives the empty default, so readLock returns null when no code has been
        // saved.
        String string = AppComponents.createPrefs("appLockPreferences").getString("appLockUserData", "");
        if (!string.isEmpty()) {
            String[] split = string.split(";");
            return new LockCode(split[0], Boolean.parseBoolean(split[1]));
        }
        return null;
    }

    @Override // o.LockStorage
    public final void saveLock(LockCode withoptimalmatch, LockStorage.Callback<LockCode> remoteActionCompatParcelizer) {
        AppComponents.createPrefs("appLockPreferences").edit().putString("appLockUserData", withoptimalmatch.lockPassword + ";" + withoptimalmatch.useFingerprint).apply();
        remoteActionCompatParcelizer.read();
    }
}
