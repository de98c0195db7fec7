/*
 * Holds one immutable set of document search settings: two ints, two flags, a list of page ranges
 * and a set of compare options. The nested class carries defaults for the same kinds of fields,
 * including case-insensitive, diacritic-insensitive and smart search. It picks its first int from
 * the device context: 350 when l6.e returns true for that context, otherwise 500.
 */
package o;

import android.content.Context;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.search.CompareOptions;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class setInternalPageChangeListener {
    public final boolean AudioAttributesCompatParcelizer;
    public final boolean RemoteActionCompatParcelizer;
    public final int read;
    public final int AudioAttributesImplBaseParcelizer;
    public final EnumSet<CompareOptions> write;
    public final List<Range> IconCompatParcelizer;

    /**
     * Forwards to the private constructor; the trailing byte is not stored.
     */
    public setInternalPageChangeListener(int limit, int offset, boolean flagOne, List list, boolean flagTwo,
            EnumSet options, byte unused) {
        this(limit, offset, flagOne, list, flagTwo, options);
    }

    private setInternalPageChangeListener(
            int limit,
            int offset,
            boolean flagOne,
            List<Range> ranges,
            boolean flagTwo,
            EnumSet<CompareOptions> options
    ) {
        super();
        this.read = limit;
        this.AudioAttributesImplBaseParcelizer = offset;
        this.AudioAttributesCompatParcelizer = flagOne;
        this.IconCompatParcelizer = ranges;
        this.RemoteActionCompatParcelizer = flagTwo;
        this.write = options;
    }

    public static final class IconCompatParcelizer {
        public int read;
        public int MediaBrowserCompat$CustomActionResultReceiver = 80;
        public boolean IconCompatParcelizer = false;
        public boolean AudioAttributesCompatParcelizer = true;
        public List<Range> RemoteActionCompatParcelizer = new ArrayList<>();
        /**
         * The field is final but the EnumSet itself stays mutable, so callers can still add or
         * remove options.
         */
        public final EnumSet<CompareOptions> write = EnumSet.of(CompareOptions.CASE_INSENSITIVE, CompareOptions.DIACRITIC_INSENSITIVE, CompareOptions.SMART_SEARCH);

        public IconCompatParcelizer() {
            super();
            Context context = uf.e();
            int limit = 500;
            // When uf.e gives no context, the default stays 500.
            if (context != null) {
                if (l6.e(context)) {
                    limit = 350;
                } else {
                    limit = 500;
                }
            }
            this.read = limit;
        }
    }
}
