/*
 * Contract over getTranslateX items: calls taking an item alone, with an index, or with a name, a
 * list accessor, and two calls taking a getScaleY listener.
 */
package o;

import java.util.List;

public interface acceptsPaddingOnRead {
    void AudioAttributesCompatParcelizer(getScaleY.AudioAttributesCompatParcelizer listener);

    boolean AudioAttributesCompatParcelizer();

    void IconCompatParcelizer();

    void RemoteActionCompatParcelizer(getTranslateX item);

    void read(getTranslateX item, int index);

    void read(getTranslateX item, String name);

    boolean read(getTranslateX item);

    List<getTranslateX> write();

    void write(getScaleY.AudioAttributesCompatParcelizer listener);
}
