/*
 * Event property that adds a single public, mutable string field.
 */
package o;

public final class DocumentProperty extends EventProperty {
    public String RemoteActionCompatParcelizer;
}
