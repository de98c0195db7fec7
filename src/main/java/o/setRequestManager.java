/*
 * View that, when inflated with attributes, reads text and hint as resource ids and sets the
 * strings ye.a returns for them. The constructor that takes only a context skips this step.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pspdfkit.internal.ye;

public class setRequestManager extends create {

    public setRequestManager(Context context) {
        super(context);
    }

    private void applyTextAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // With no attribute set there is nothing to apply, and no TypedArray is obtained that
        // would need recycling.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint}, defStyleAttr, 0);

        // Text and hint are read as resource ids and resolved through ye.a.

        // look for text
        int id = a.getResourceId(0, -1);
        if (id >= 0) {
            setText(ye.a(context, id, this));
        }

        // look for hint
        id = a.getResourceId(1, -1);
        if (id >= 0) {
            setHint(ye.a(context, id, this));
        }
        // Recycled only after both reads, since the array must not be used once it is recycled.
        a.recycle();
    }

    public setRequestManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextAttributes(context, attrs, 0);
    }

    public setRequestManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextAttributes(context, attrs, defStyleAttr);
    }
}
