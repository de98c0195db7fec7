/*
 * Declares two callbacks: one takes a boolean, the other takes nothing.
 */
package o;

public interface totalCount {
    void write(final boolean p0);
    
    void AudioAttributesCompatParcelizer();
}
