/*
 * Supplies a single long reading from one no-argument method.
 */
package o;

public interface TimeSource {
    long AudioAttributesCompatParcelizer();
}
