/*
 * Reports the WIDGET annotation type and routes an integer through key 13 of IconCompatParcelizer:
 * writes pass the value through k5.d first, and reads pass 0 along with the key.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class onMoveFinished extends shouldBeKeptAsChild {
    @Override
    public final AnnotationType MediaBrowserCompat$CustomActionResultReceiver() {
        return AnnotationType.WIDGET;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(int i) {
        IconCompatParcelizer.a(13, Integer.valueOf(k5.d(i)));
    }

    public onMoveFinished(q1 source, boolean z, String resourceValue) {
        super(source, z);
        // With a null resourceValue, no a0 is created or handed to setAnnotationResource.
        if (resourceValue != null) {
            AudioAttributesImplApi26Parcelizer.setAnnotationResource(new a0(this, resourceValue));
        }
    }

    @Override
    public final int read() {
        return IconCompatParcelizer.a(13, 0).intValue();
    }
}
