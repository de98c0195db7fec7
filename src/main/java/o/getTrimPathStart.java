/*
 * Marker interface that joins two interfaces and declares nothing else.
 */
package o;

public interface getTrimPathStart extends EncryptedSharedPreferences$PrefValueEncryptionScheme, RoomDatabaseKt$withTransaction$2 {
}
