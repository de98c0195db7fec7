/*
 * Joins seven interfaces into one type and pairs it with a nested builder that also joins seven
 * generic interfaces and produces the combined type.
 */
package o;

public interface setFillAlpha extends EncryptedSharedPreferences$PrefValueEncryptionScheme, setProgressViewOffset, setSize, RoomDatabaseKt$withTransaction$2, setAnimationListener, setColorSchemeColors, setDistanceToTriggerSync {

    /**
     * Each parent interface is given this builder as its type argument.
     */
    interface IconCompatParcelizer extends EncryptedSharedPreferences$PrefValueEncryptionScheme.write<setFillAlpha.IconCompatParcelizer>, setProgressViewOffset.IconCompatParcelizer<setFillAlpha.IconCompatParcelizer>, setRefreshing<setFillAlpha.IconCompatParcelizer>, RoomDatabaseKt$withTransaction$2.RemoteActionCompatParcelizer<setFillAlpha.IconCompatParcelizer>, StartupException<setFillAlpha.IconCompatParcelizer>, setColorSchemeResources<setFillAlpha.IconCompatParcelizer>, setDistanceToTriggerSync.write<setFillAlpha.IconCompatParcelizer> {
        setFillAlpha build();
    }
}
