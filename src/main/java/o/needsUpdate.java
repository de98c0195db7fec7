/*
 * Keeps a shape annotation's point list and its two line end types in a property store reached
 * through IconCompatParcelizer, under key 103 for points, 102 for line ends and 101 for a line end
 * scale factor. Setting line ends writes a two-element list and then asks
 * AudioAttributesImplApi26Parcelizer to sync to its native object if attached. When the bounding
 * box changes, a matrix built from both boxes maps a copy of the points, which is handed back
 * without core sync. The minimum size grows from a 128 by 128 default to fit the half width and
 * both active line ends.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public abstract class needsUpdate extends dispatchMoveFinished {
    private static final com.pspdfkit.utils.Size DEFAULT_SIZE = new com.pspdfkit.utils.Size(128.0f, 128.0f);

    public List<PointF> MediaDescriptionCompat() {
        // An unset key 103 yields a new empty list rather than null, so callers can iterate the
        // result directly.
        List<PointF> points = this.IconCompatParcelizer.a(103, List.class);
        return points == null ? new ArrayList<>() : points;
    }

    protected AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<LineEndType, LineEndType> MediaMetadataCompat() {
        List lineEnds = this.IconCompatParcelizer.a(102, ArrayList.class);
        // An absent or empty list gives NONE for both ends, and a one-element list gives NONE for
        // the second end only.
        if (lineEnds == null || lineEnds.size() == 0) {
            LineEndType lineEndType = LineEndType.NONE;
            return new AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<>(lineEndType, lineEndType);
        }
        LineEndType lineEndType = (LineEndType)lineEnds.get(0);
        LineEndType lineEndType2 = LineEndType.NONE;
        LineEndType lineEndType3 = lineEnds.size() > 1 ? (LineEndType)lineEnds.get(1) : lineEndType2;
        return new AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<>(lineEndType, lineEndType3);
    }

    protected void AudioAttributesCompatParcelizer(LineEndType lineEndType, LineEndType lineEndType2) {
        ik.a(lineEndType, "lineEnd1", "Line ends may not be null.");
        ik.a(lineEndType, "lineEnd2", "Line ends may not be null.");
        ArrayList<LineEndType> arrayList = new ArrayList<LineEndType>(2);
        arrayList.add(lineEndType);
        arrayList.add(lineEndType2);
        // Stored as a two-element list in start, end order, the same order MediaMetadataCompat
        // reads back from index 0 and 1.
        this.IconCompatParcelizer.a(102, arrayList);
        // Runs only after the store is updated, so the native object is synced with the new line
        // ends.
        this.AudioAttributesImplApi26Parcelizer.synchronizeToNativeObjectIfAttached();
    }

    @Override
    public final void AudioAttributesCompatParcelizer(RectF rectF, RectF rectF2) {
        super.AudioAttributesCompatParcelizer(rectF, rectF2);
        // Both boxes get inset by halfWidth before the matrix is computed and the opposite inset
        // afterwards, so the caller's RectF objects end as they came in. Example: halfWidth 2
        // turns (left 0, top 100, right 100, bottom 0) into (2, 98, 98, 2) for the matrix, then
        // back to (0, 100, 100, 0).
        float halfWidth = tm.a(this) / 2.0f;
        rectF.inset(halfWidth, -halfWidth);
        rectF2.inset(halfWidth, -halfWidth);
        Matrix matrix = wp.a(rectF, rectF2);
        rectF.inset(-halfWidth, halfWidth);
        rectF2.inset(-halfWidth, halfWidth);
        // An identity matrix means the points would not move, so they are left as stored.
        if (matrix.isIdentity()) {
            return;
        }
        List<PointF> list = this.MediaDescriptionCompat();
        if (list != null && !list.isEmpty()) {
            // New PointF objects are built so the transform works on copies rather than on the
            // instances in the stored list.
            ArrayList<PointF> arrayList = new ArrayList<PointF>(list.size());
            for (PointF pointF : list) {
                arrayList.add(new PointF(pointF.x, pointF.y));
            }
            wp.a(arrayList, matrix);
            // The transformed copies replace the points without a core sync, unlike the line end
            // setter.
            this.AudioAttributesImplApi26Parcelizer.setPointsWithoutCoreSync(arrayList);
        }
    }

    @Override
    public final com.pspdfkit.utils.Size AudioAttributesImplApi21Parcelizer() {
        float height;
        float width;
        AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<LineEndType, LineEndType> lineEnds = this.MediaMetadataCompat();
        List<PointF> points = this.MediaDescriptionCompat();
        // Fewer than two points give no segment to orient a line end on, so the default 128 by 128
        // size is returned.
        if (points == null || points.size() < 2) {
            return DEFAULT_SIZE;
        }
        float halfWidth = tm.a(this) / 2.0f;
        com.pspdfkit.utils.Size size = DEFAULT_SIZE;
        // Example: halfWidth 50 raises each minimum to 150, while halfWidth 10 gives 30, so 128 is
        // kept.
        float minWidth = Math.max(size.width, halfWidth * 3.0f);
        float minHeight = Math.max(size.height, halfWidth * 3.0f);
        // The scale factor falls back to 1.0 when key 101 is unset.
        float lineEndFactor = this.IconCompatParcelizer.a(101, 1.0f).floatValue();
        // Grow the size so that both line end decorations fit.
        if (lineEnds.write != LineEndType.NONE) {
            // The start decoration is measured from the first point toward the second; sort()
            // orders the edges so width and height are not negative.
            RectF rectF = tm.a(points.get(0), points.get(1), (LineEndType)lineEnds.write, lineEndFactor);
            rectF.sort();
            width = Math.max(minWidth, rectF.width());
            height = Math.max(minHeight, rectF.height());
        } else {
            height = minHeight;
            width = minWidth;
        }
        if (lineEnds.RemoteActionCompatParcelizer != LineEndType.NONE) {
            int pointCount = points.size();
            // The end decoration is measured from the last point toward the one before it, and can
            // only widen the size found so far.
            RectF rectF = tm.a(points.get(pointCount - 1), points.get(pointCount - 2), (LineEndType)lineEnds.RemoteActionCompatParcelizer, lineEndFactor);
            rectF.sort();
            width = Math.max(width, rectF.width());
            height = Math.max(height, rectF.height());
        }
        return new com.pspdfkit.utils.Size(width, height);
    }

    /**
     * Both constructors only pass their arguments to dispatchMoveFinished.
     */
    needsUpdate(q1 data, boolean value) {
        super(data, value);
    }

    needsUpdate(int value) {
        super(value);
    }
}
