/*
 * Declares three no-argument void methods that every implementer must provide.
 */
package o;

public interface assertNotInLayoutOrScroll {
    void AudioAttributesCompatParcelizer();

    void RemoteActionCompatParcelizer();

    void write();
}
