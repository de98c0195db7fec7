/*
 * Underline variant of its base class: it reports the UNDERLINE type, and its int constructor
 * passes the given rectangles to the inherited write right after super runs.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public final class onMoveStarting extends onChangeStarting {
    public onMoveStarting(int i, List<RectF> list) {
        super(i);
        write(list);
    }

    @Override
    public final AnnotationType MediaBrowserCompat$CustomActionResultReceiver() {
        return AnnotationType.UNDERLINE;
    }

    public onMoveStarting(q1 source, boolean z) {
        super(source, z);
    }
}
