/*
 * Gives isScrap a FILE annotation type and, when the constructor gets a non-null string, a
 * resource object built from that string. The resource is handed to
 * AudioAttributesImplApi26Parcelizer.setAnnotationResource. RatingCompat reads the embedded file
 * from that resource under the object's lock.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.c1;
import com.pspdfkit.internal.q1;

public class stopIgnoring extends isScrap {
    private c1 resource;

    /**
     * Returns null when no string was passed at construction, because the resource then stays
     * unset.
     */
    public final EmbeddedFile RatingCompat() {
        synchronized (this) {
            return this.resource != null ? this.resource.i() : null;
        }
    }

    @Override
    public final AnnotationType MediaBrowserCompat$CustomActionResultReceiver() {
        return AnnotationType.FILE;
    }

    public stopIgnoring(q1 d, boolean z, String str) {
        super(d, z);
        if (str != null) {
            this.resource = new c1(this, str);
            AudioAttributesImplApi26Parcelizer.setAnnotationResource(this.resource);
        }
    }

    @Override
    public final void AudioAttributesCompatParcelizer(RectF rectF, RectF rectF2) {
    }

    @Override
    public final boolean AudioAttributesImplApi26Parcelizer() {
        return true;
    }

    @Override
    public final boolean MediaBrowserCompat$MediaItem() {
        return false;
    }
}
