/*
 * Implements the event logger by ignoring the event name and bundle, and nests a per-instance
 * cache of the installer package name read from the package manager.
 */
package o;

import android.content.Context;
import android.os.Bundle;

public final class NoOpEventLogger implements EventBundleLogger {

    public static final class InstallerNameCache {
        private String installerPackageName;

        public final String get(Context context) {
            synchronized (this) {
                if (this.installerPackageName == null) {
                    String installerPackageName2 = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    // An absent installer is stored as an empty marker so the lookup runs only
                    // once, and get then reports it as null.
                    if (installerPackageName2 == null) {
                        installerPackageName2 = "";
                    }
                    this.installerPackageName = installerPackageName2;
                }
                if ("".equals(this.installerPackageName)) {
                    return null;
                }
                return this.installerPackageName;
            }
        }
    }

    @Override
    public final void logEvent(String str, Bundle bundle) {
        LogUtil.writeData();
    }
}
