package o;

import com.prirero.android.lock.data.LockProperties;

public final class AppLockStorage implements JsonPointerBasedFilter {
    @Override // o.JsonPointerBasedFilter
    public final void RemoteActionCompatParcelizer(JsonPointerBasedFilter.RemoteActionCompatParcelizer<LockProperties> remoteActionCompatParcelizer) {
        new LockPropertiesLoader(remoteActionCompatParcelizer).execute(new Void[0]);
    }

    @Override // o.JsonPointerBasedFilter
    public final LockCode read() {
        String string = AppComponents.createPrefs("appLockPreferences").getString("appLockUserData", "");
        if (!string.isEmpty()) {
            String[] split = string.split(";");
            return new LockCode(split[0], Boolean.parseBoolean(split[1]));
        }
        return null;
    }

    @Override // o.JsonPointerBasedFilter
    public final void read(LockCode withoptimalmatch, JsonPointerBasedFilter.RemoteActionCompatParcelizer<LockCode> remoteActionCompatParcelizer) {
        AppComponents.createPrefs("appLockPreferences").edit().putString("appLockUserData", withoptimalmatch.lockPassword + ";" + withoptimalmatch.useFingerprint).apply();
        remoteActionCompatParcelizer.read();
    }
}
