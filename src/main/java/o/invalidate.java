/*
 * Scroll listener that reports a RecyclerView's scroll position to its owner as a fraction and
 * tells the owner when scrolling starts or stops. Each new scroll state is compared with the last
 * one seen, so only idle-to-moving and moving-to-idle changes fire.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class invalidate extends androidx.recyclerview.widget.RecyclerView.MediaItem {
    private List<Object> items = new ArrayList();
    private final getInvalid owner;
    private int scrollState = 0;

    public invalidate(getInvalid getinvalid) {
        this.owner = getinvalid;
    }

    public final void RemoteActionCompatParcelizer(androidx.recyclerview.widget.RecyclerView recyclerview, int i, int i2) {
        // Reports progress only when the owner's write is set, its AudioAttributesCompatParcelizer
        // flag is false and its IconCompatParcelizer view has children.
        if ((this.owner.write == null || this.owner.AudioAttributesCompatParcelizer || this.owner.IconCompatParcelizer.getChildCount() <= 0) ? false : true) {
            write(recyclerview);
        }
    }

    public final void RemoteActionCompatParcelizer(androidx.recyclerview.widget.RecyclerView recyclerview, int i) {
        super.RemoteActionCompatParcelizer(recyclerview, i);
        // State 0 is idle; storing scrollState after these checks makes each change fire once.
        if (i == 0 && this.scrollState != 0) {
            this.owner.RemoteActionCompatParcelizer.AudioAttributesImplApi26Parcelizer();
        } else if (i != 0 && this.scrollState == 0) {
            this.owner.RemoteActionCompatParcelizer.MediaBrowserCompat$CustomActionResultReceiver();
        }
        this.scrollState = i;
    }

    // Reports the scroll offset as a fraction of the scrollable range.
    final void write(androidx.recyclerview.widget.RecyclerView recyclerview) {
        float f;
        boolean z = true;
        // Orientation value 1 selects the vertical axis; any other value uses horizontal.
        if (this.owner.read != 1) {
            z = false;
        }
        int i;
        int i2;
        if (z) {
            i = recyclerview.computeVerticalScrollOffset();
            i2 = recyclerview.computeVerticalScrollExtent();
            f = (float) i;
            // Divides by the range left after the visible extent: offset 300, range 1000 and
            // extent 400 give 300/600 = 0.5. Equal range and extent make the float divisor zero.
            f /= (float) (recyclerview.computeVerticalScrollRange() - i2);
        } else {
            i = recyclerview.computeHorizontalScrollOffset();
            i2 = recyclerview.computeHorizontalScrollExtent();
            f = (float) i;
            f /= (float) (recyclerview.computeHorizontalScrollRange() - i2);
        }
        this.owner.read(f);
        for (Object next : this.items) {
        }
    }
}
