package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A vertical root the layouts fill with their own views. */
public class RootLayout extends LinearLayout {
    public RootLayout(Context context) {
        super(context);
    }

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
