package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A list row's root; the row inflaters fill and theme its views. */
public class RowLayout extends LinearLayout {
    public RowLayout(Context context) {
        super(context);
    }

    public RowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
