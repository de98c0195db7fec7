/*
 * Marker interface that combines five interfaces and declares no members of its own.
 */
package o;

public interface getTrimPathEnd extends EncryptedSharedPreferences$PrefValueEncryptionScheme, setColorSchemeColors, setSize, setEnabled, setProgressBackgroundColorSchemeColor {
}
