/*
 * Single-method interface that maps a String to an onCreateAdapter value.
 */
package o;

public interface unbindPreferences {
    onCreateAdapter IconCompatParcelizer(final String p0);
}
