/*
 * Holds a line annotation's state as two end points, stored under property key 100 as a list that
 * holds one two-point list. The constructor and read() write that nested list. RatingCompat reads
 * it back as a pair of copied points, or two origin points if the data is missing, and
 * MediaDescriptionCompat flattens that pair into a two-element list. read() also synchronizes the
 * change with the native object, while write() builds an internal copy from the current
 * properties.
 */
package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Line annotation state defined by two points.
 */
public class setScrapContainer extends needsUpdate {
    public setScrapContainer(int pageIndex, PointF point1, PointF point2) {
        super(pageIndex);
        ik.a(point1, "point1");
        ik.a(point2, "point2");

        // Key 100 must match the key RatingCompat reads, or the stored points would not be found.
        IconCompatParcelizer.a(100, IconCompatParcelizer(point1, point2));
    }

    /**
     * Wraps the points as [[point1, point2]]. The outer list has room for several lines, though
     * RatingCompat reads only the first.
     */
    static List<List<PointF>> IconCompatParcelizer(PointF point1, PointF point2) {
        List<List<PointF>> allPointLists = new ArrayList<>(1);
        List<PointF> points = new ArrayList<>(2);
        points.add(point1);
        points.add(point2);
        allPointLists.add(points);
        return allPointLists;

    }

    @Override
    public final AnnotationType MediaBrowserCompat$CustomActionResultReceiver() {
        return AnnotationType.LINE;
    }

    @Override
    final List<PointF> MediaDescriptionCompat() {
        final AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<PointF, PointF> pair = RatingCompat();
        // Arrays.asList gives a fixed-size list of exactly two points, so callers cannot add or
        // remove entries.
        return Arrays.asList(pair.write, pair.RemoteActionCompatParcelizer);
    }

    @Override
    public final AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<LineEndType, LineEndType> MediaMetadataCompat() {
        return super.MediaMetadataCompat();
    }

    @Override
    public final void AudioAttributesCompatParcelizer(LineEndType lineEnd, LineEndType lineEnd2) {
        super.AudioAttributesCompatParcelizer(lineEnd, lineEnd2);
    }

    /**
     * Returns the line points of this annotation.
     * The returned pair is copied from the first line, or if no line is available, empty points.
     */
    public final AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<PointF, PointF> RatingCompat() {
        // Missing or empty data, or a first list with fewer than two points, yields two new points
        // at (0, 0) instead of an exception.
        final List<List<PointF>> lines = IconCompatParcelizer.a(100, ArrayList.class);
        if (lines == null || lines.size() == 0) {
            return new AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<>(new PointF(), new PointF());
        }
        final List<PointF> points = lines.get(0);
        if (points.size() < 2) {
            return new AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<>(new PointF(), new PointF());
        } else {
            // Fresh PointF copies are returned, so callers who edit them leave the stored points
            // unchanged; stored [[(1,2),(3,4)]] gives the pair (1,2),(3,4).
            return new AndroidComposeViewAccessibilityDelegateCompat$sendSubtreeChangeAccessibilityEvents$semanticsWrapper$1<>(new PointF(points.get(0).x, points.get(0).y), new PointF(points.get(1).x, points.get(1).y));
        }
    }

    /**
     * Replace the current points of the line.
     *
     * @param point1 first point of line.
     * @param point2 second point of the line.
     */
    public final void read(PointF point1, PointF point2) {
        ik.a(point1, "point1", "Points may not be null.");
        ik.a(point2, "point2", "Points may not be null.");
        IconCompatParcelizer.a(100, IconCompatParcelizer(point1, point2));
        // Runs only after the new points are stored under key 100, so the synchronization sees
        // them.
        AudioAttributesImplApi26Parcelizer.synchronizeToNativeObjectIfAttached(true, true);
    }

    public setScrapContainer(q1 objectProperties, boolean internal) {
        super(objectProperties, internal);
    }

    @Override
    final isScrap write() {
        // The copy is built from the current properties with internal set to true, and
        // prepareForCopy then runs on the copy rather than on this instance.
        setScrapContainer stateCopy = new setScrapContainer(new q1(AudioAttributesImplApi26Parcelizer.getProperties()), true);
        stateCopy.AudioAttributesImplApi26Parcelizer.prepareForCopy();
        return stateCopy;
    }
}
