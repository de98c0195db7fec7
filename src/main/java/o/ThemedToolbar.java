/*
 * An AppCompat Toolbar whose constructors all wrap the incoming context in the theme resource
 * returned by ff.b(context) and then call applyTheme. applyTheme reads colors through l from the
 * themed context and sets the background color, popup theme and title text color.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.pspdfkit.internal.ef;
import com.pspdfkit.internal.ff;
import com.pspdfkit.internal.l;

public class ThemedToolbar extends androidx.appcompat.widget.Toolbar {
    private ef colors;

    public ThemedToolbar(Context context) {
        super(new ContextThemeWrapper(context, ff.b(context)));
        applyTheme();
    }

    public ThemedToolbar(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs);
        applyTheme();
    }

    public ThemedToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, ff.b(context)), attrs, defStyleAttr);
        applyTheme();
    }

    private void applyTheme() {
        // This runs after super(), so getContext() already returns the theme wrapper built in the
        // constructor.
        colors = new l(getContext()).c();
        setBackgroundColor(colors.a());
        setPopupTheme(colors.b());
        setTitleTextColor(colors.c());
    }
}
