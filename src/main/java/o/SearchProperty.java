/*
 * Event property holding one public boolean flag, which NavSearchEvent sets to false.
 */
package o;

public final class SearchProperty extends EventProperty {
    public boolean IconCompatParcelizer;
}
