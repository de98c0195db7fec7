/*
 * Marker interface that combines two interfaces and adds no members.
 */
package o;

public interface getTrimPathOffset extends EncryptedSharedPreferences$PrefValueEncryptionScheme, setOnRefreshListener {
}
