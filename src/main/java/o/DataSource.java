/*
 * Declares a ListView getter, a boolean query and two actions that take no arguments. It also has
 * five nested interfaces, of which only IconCompatParcelizer declares a method.
 */
package o;

import android.widget.ListView;

public interface DataSource {

    public interface IconCompatParcelizer {
        void IconCompatParcelizer(ImagePainterKt$updatePainter$3 imagePainterKt$updatePainter$3);
    }

    public interface read {
    }

    public interface RemoteActionCompatParcelizer {
    }

    public interface AudioAttributesCompatParcelizer {
    }

    public interface write {
    }

    ListView b_();

    boolean AudioAttributesCompatParcelizer();

    void AudioAttributesImplBaseParcelizer();

    void RemoteActionCompatParcelizer();
}
