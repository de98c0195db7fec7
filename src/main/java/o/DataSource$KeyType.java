/*
 * Declares two callbacks, each taking a DiffingChangePayload.
 */
package o;

public interface DataSource$KeyType {
    void AudioAttributesCompatParcelizer(DiffingChangePayload diffingChangePayload);

    void IconCompatParcelizer(DiffingChangePayload diffingChangePayload);
}
