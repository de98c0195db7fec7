/*
 * Keeps a hint drawable anchored at the first point of an ink, polyline or polygon annotation. The
 * constructor registers this object as a property-change listener on the annotation and computes
 * the anchor at once. Changes with property ids 100 or 103 recompute the anchor, and
 * RemoteActionCompatParcelizer() unregisters the listener. On each matrix update the anchor point
 * is handed to wp.a, then the bounds rect is rebuilt around MediaBrowserCompat$ItemReceiver.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class decodeBase64Char extends _reportInvalidBase64 implements rh {
    public decodeBase64Char(Drawable drawable, isScrap isscrap, SimpleObjectIdResolver simpleobjectidresolver) {
        super(drawable, isscrap, simpleobjectidresolver);
        // This registration must be undone in RemoteActionCompatParcelizer(), or the annotation
        // keeps calling and referencing this drawable.
        isscrap.AudioAttributesImplApi26Parcelizer.addOnAnnotationPropertyChangeListener(this);
        write();
    }

    public final void AudioAttributesCompatParcelizer(Matrix matrix) {
        super.AudioAttributesCompatParcelizer(matrix);
        wp.a(AudioAttributesImplBaseParcelizer, MediaBrowserCompat$ItemReceiver, AudioAttributesCompatParcelizer());
        Rect rect = AudioAttributesImplApi26Parcelizer;
        // With a point at (50, 80), write 10, IconCompatParcelizer 5,
        // AudioAttributesImplApi21Parcelizer 20 and AudioAttributesCompatParcelizer 30, the rect
        // becomes left 40, top 85, right 60, bottom 115.
        rect.left = (int) (MediaBrowserCompat$ItemReceiver.x - write);
        rect.top = (int) (MediaBrowserCompat$ItemReceiver.y + IconCompatParcelizer);
        rect.right = rect.left + AudioAttributesImplApi21Parcelizer;
        rect.bottom = rect.top + AudioAttributesCompatParcelizer;
    }

    public final void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();
        RemoteActionCompatParcelizer.AudioAttributesImplApi26Parcelizer.removeOnAnnotationPropertyChangeListener(this);
    }

    public final void onAnnotationPropertyChange(isScrap isscrap, int i, Object obj, Object obj2) {
        // Re-anchor when the annotation's points change.
        if (i == 100 || i == 103) {
            // Any other property id leaves the anchor as it was.
            write();
        }
    }

    // Anchors the hint at the first point of the ink, polyline or polygon annotation.
    protected final void write() {
        if (RemoteActionCompatParcelizer.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.INK) {
            // Ink keeps a list of lines, each a list of points, and only the first point of the
            // first line is used; a missing or empty list keeps the previous anchor.
            List list = ((shouldIgnore) RemoteActionCompatParcelizer).IconCompatParcelizer.a(100, List.class);
            if (list == null) {
                list = new ArrayList();
            }
            List arrayList = list.size() > 0 ? (List) list.get(0) : new ArrayList();
            if (!arrayList.isEmpty()) {
                AudioAttributesImplBaseParcelizer = (PointF) arrayList.get(0);
            }
        } else if (RemoteActionCompatParcelizer.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.POLYLINE) {
            List<PointF> a = ((wasReturnedFromScrap) RemoteActionCompatParcelizer).MediaDescriptionCompat();
            if (!a.isEmpty()) {
                AudioAttributesImplBaseParcelizer = a.get(0);
            }
        } else if (RemoteActionCompatParcelizer.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.POLYGON) {
            List<PointF> a2 = ((dispatchChangeFinished) RemoteActionCompatParcelizer).MediaDescriptionCompat();
            if (!a2.isEmpty()) {
                AudioAttributesImplBaseParcelizer = a2.get(0);
            }
        } else {
            // Any other annotation type fails immediately instead of leaving the anchor unset.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }
        // Runs after the anchor is chosen, so the base class sees the new point.
        super.write();
    }
}
