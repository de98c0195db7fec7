/*
 * Holds a fixed set of rendering settings built through the nested Builder. Its build method fills
 * the fields the Builder does not expose with fixed values.
 */
package o;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class RenderOptions {
    public final int extra1;
    public final int extra2;
    public final int extra3;
    public final int extra4;
    public final Bitmap bitmap;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final boolean flag6;
    public final Integer height;
    public final List<alphabetic> items;
    public final Integer left;
    public final int type;
    public final Integer width;
    public final Integer top;

    private RenderOptions(int type, Integer width, Integer height, Integer left, Integer top, boolean flag1, Bitmap bitmap, boolean flag2, int extra1, int extra2, int extra3, int extra4, boolean flag3, boolean flag4, boolean flag5, List<alphabetic> transformations, boolean flag6) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        // Parameter and field names do not line up: parameters flag3, flag4 and flag5 fill fields
        // flag1, flag2 and flag3, while parameters flag1 and flag2 fill fields flag4 and flag5.
        this.flag1 = flag3;
        this.flag2 = flag4;
        this.flag3 = flag5;
        this.flag4 = flag1;
        this.bitmap = bitmap;
        this.flag5 = flag2;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.items = transformations;
        this.flag6 = flag6;
    }

    public static final class Builder {
        /**
         * Unless set, type is -1 and the four Integer bounds stay null.
         */
        public int type = -1;
        public Integer width = null;
        public Integer height = null;
        public Integer left = null;
        public Integer top = null;
        public boolean flag1 = false;
        public boolean flag2 = false;
        private boolean flag4 = true;
        private Bitmap bitmap = null;
        public boolean flag6 = true;
        private final List<alphabetic> items = new ArrayList();

        public final RenderOptions build() {
            // Through that mapping, builder flag1, flag2 and flag4 reach the fields of the same
            // names, and fields flag3 and flag5 are always false. All four extras are 0, and the
            // builder's own items list is handed over without a copy.
            return new RenderOptions(this.type, this.width, this.height, this.left, this.top, this.flag4, this.bitmap, false, 0, 0, 0, 0, this.flag1, this.flag2, false, this.items, this.flag6);
        }

    }
}
