package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.utils.Size;

/**
 * Abstract base that forwards both constructors to isScrap, keeps only argument checks as its
 * default box-change handler, and reports a minimum size.
 */
public abstract class dispatchMoveFinished extends isScrap implements dispatchChangeStarting {

    dispatchMoveFinished(q1 context, boolean viewOnly) {
        super(context, viewOnly);
    }

    dispatchMoveFinished(int viewType) {
        super(viewType);
    }

    @Override
    public void AudioAttributesCompatParcelizer(RectF newBoundingBox, RectF oldBoundingBox) {
        ik.a(newBoundingBox, "newBoundingBox");
        ik.a(oldBoundingBox, "oldBoundingBox");

        // Default implementation only validates the arguments.
    }

    @Override
    public Size AudioAttributesImplApi21Parcelizer() {
        float radius = tm.a(this);
        // Each side is the larger of the write size and twice the tm.a value: a 10x40 write size
        // with 8 gives 16x40.
        return new Size(Math.max(write.width, radius * 2), Math.max(write.height, radius * 2));
    }
}
