/*
 * Bundles six interfaces into one type and declares no members itself.
 */
package o;

public interface getStrokeWidth extends EncryptedSharedPreferences$PrefValueEncryptionScheme, setProgressViewOffset, setSize, RoomDatabaseKt$withTransaction$2, setAnimationListener, setColorSchemeColors {
}
