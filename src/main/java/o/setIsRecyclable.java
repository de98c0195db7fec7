/*
 * Highlight annotation whose type is always HIGHLIGHT; the constructor taking an int and a list of
 * rectangles hands the rectangles to the inherited write method.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public class setIsRecyclable extends onChangeStarting {
    public setIsRecyclable(int n, List<RectF> list) {
        super(n);
        this.write(list);
    }

    public setIsRecyclable(final q1 q1, final boolean b) {
        super(q1, b);
    }

    @Override
    public final AnnotationType MediaBrowserCompat$CustomActionResultReceiver() {
        return AnnotationType.HIGHLIGHT;
    }
}
