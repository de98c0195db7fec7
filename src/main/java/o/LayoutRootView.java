package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The vertical root of a layout such as the blocks' empty state. */
public class LayoutRootView extends LinearLayout {
    public LayoutRootView(Context context) {
        super(context);
    }

    public LayoutRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
