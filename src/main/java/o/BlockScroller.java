package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scroll view of the blocks screen; reset brings it back to the top when its blocks are laid out anew. */
public class BlockScroller extends ScrollView {
    public BlockScroller(Context context) {
        super(context);
    }

    public BlockScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        scrollTo(0, 0);
    }
}
