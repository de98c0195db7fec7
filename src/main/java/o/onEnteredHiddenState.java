/*
 * Converts between a list of axis-aligned rectangles and the quadrilateral list held in the
 * inherited AudioAttributesImplApi26Parcelizer holder. Reading bounds each quad by its corner
 * coordinates. Writing checks the list and each element, builds one four-corner quad per rectangle
 * and replaces the holder's list with it.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.cd;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class onEnteredHiddenState extends isScrap {
    onEnteredHiddenState(int i) {
        super(i);
    }

    public final List<RectF> MediaMetadataCompat() {
        float bottom;
        List<rk> quadrilaterals = this.AudioAttributesImplApi26Parcelizer.getQuadrilaterals();
        // When the holder has no quads, a new empty list is returned rather than null.
        if (quadrilaterals == null) {
            return new ArrayList<>();
        }
        ik.a((Object) quadrilaterals, "quads");
        ArrayList<RectF> rects = new ArrayList<>(quadrilaterals.size());
        for (rk quad : quadrilaterals) {
            ik.a(quad, "quad");
            // Horizontal bounds come from the x values a, c, e and g, and vertical bounds from the
            // y values b, d, f and h.
            float left = lf.b(quad.a, quad.c, quad.e, quad.g);
            float top = lf.a(new float[]{quad.b, quad.d, quad.f, quad.h});
            float right = lf.a(new float[]{quad.a, quad.c, quad.e, quad.g});
            bottom = lf.b(new float[]{quad.b, quad.d, quad.f, quad.h});
            rects.add(new RectF(left, top, right, bottom));
        }
        return rects;
    }

    public final void write(List<RectF> list) {
        // Each element is checked before any quad is built, so a null element fails without
        // touching the holder.
        ik.a(list, "rects", "Annotation rectangles may not be null.");
        Iterator<RectF> it = list.iterator();
        while (it.hasNext()) {
            ik.a(it.next(), "rects", "Annotation rectangles may not contain a null element");
        }
        cd holder = this.AudioAttributesImplApi26Parcelizer;
        ik.a((Object) list, "rects");
        ArrayList<rk> quads = new ArrayList<>(list.size());
        for (RectF rectF : list) {
            ik.a(rectF, "rect");
            float left = rectF.left;
            float top = rectF.top;
            float right = rectF.right;
            float bottom = rectF.bottom;
            // Corner order is top-left, top-right, bottom-left, bottom-right. For example,
            // RectF(0, 10, 20, 0) gives rk(0, 10, 20, 10, 0, 0, 20, 0).
            quads.add(new rk(left, top, right, top, left, bottom, right, bottom));
        }
        // Replaces the whole quad list rather than appending to it.
        holder.setQuadrilaterals(quads);
    }

    onEnteredHiddenState(q1 q1Var, boolean z) {
        super(q1Var, z);
    }

    @Override
    public final boolean MediaBrowserCompat$MediaItem() {
        return false;
    }
}
