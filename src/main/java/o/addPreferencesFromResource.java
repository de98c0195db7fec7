/*
 * Requires one factory method that builds an onCreateAdapter from a getPreferenceManager.
 */
package o;

public interface addPreferencesFromResource {
   onCreateAdapter create(getPreferenceManager preferenceManager);
}
