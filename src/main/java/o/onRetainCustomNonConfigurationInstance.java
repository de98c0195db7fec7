/*
 * Deprecated callback contract of two no-argument methods with no results.
 */
package o;

@Deprecated
public interface onRetainCustomNonConfigurationInstance {
    void AudioAttributesCompatParcelizer();

    void write();
}
