/*
 * A marker interface that merges six parent interfaces into one type and declares no members of
 * its own.
 */
package o;

public interface ToolbarColors
        extends EncryptedSharedPreferences$PrefValueEncryptionScheme.write,
        RoomDatabaseKt$withTransaction$2.RemoteActionCompatParcelizer,
        setProgressViewOffset.IconCompatParcelizer,
        StartupException,
        setColorSchemeResources,
        setRefreshing {
}
