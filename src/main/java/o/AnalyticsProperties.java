/*
 * Declares string-valued accessors: two getter/setter pairs, plus two further getters and one
 * further setter.
 */
package o;

public interface AnalyticsProperties {
    String AudioAttributesCompatParcelizer();

    void AudioAttributesCompatParcelizer(String value);

    String IconCompatParcelizer();

    void IconCompatParcelizer(String value);

    String RemoteActionCompatParcelizer();

    void read(String value);

    String write();
}
