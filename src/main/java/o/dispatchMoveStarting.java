package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

/**
 * A concrete unScrap subclass that only forwards its constructor arguments and fixes its
 * annotation type.
 */
public class dispatchMoveStarting extends unScrap {

    public dispatchMoveStarting(q1 context, boolean viewOnly, String pageUid) {
        super(context, viewOnly, pageUid);
    }

    @Override
    public final AnnotationType MediaBrowserCompat$CustomActionResultReceiver() {
        return AnnotationType.SCREEN;
    }
}
