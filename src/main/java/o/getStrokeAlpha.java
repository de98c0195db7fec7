/*
 * Bundles ten interfaces into one type and adds no members of its own.
 */
package o;

public interface getStrokeAlpha extends EncryptedSharedPreferences$PrefValueEncryptionScheme, setColorSchemeColors, setSize, RoomDatabaseKt$withTransaction$2, setProgressViewOffset, setProgressBackgroundColorSchemeResource, setAnimationListener, setDistanceToTriggerSync, setBackgroundColorRes, setProgressViewEndTarget {
}
