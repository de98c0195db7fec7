/*
 * Interface answering two separate boolean queries, availability and enablement.
 */
package o;

public interface JsonRawValue {
    boolean isAvailable();

    boolean isEnabled();
}
