/*
 * Abstract onLeftHiddenState subclass whose constructor passes a q1, a flag and a string to its
 * parent.
 */
package o;

import com.pspdfkit.annotations.MediaWindowType;
import com.pspdfkit.internal.q1;

public abstract class unScrap extends onLeftHiddenState
{
    unScrap(final q1 q1, final boolean b, final String s) {
        super(q1, b, s);
    }
    
    static {
        MediaWindowType type = MediaWindowType.USE_ANNOTATION_RECTANGLE;
    }
}
