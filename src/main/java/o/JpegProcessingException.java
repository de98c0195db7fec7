/*
 * A Switch that reads the android:text attribute when it is inflated with attributes. If that
 * attribute holds a resource id, the text is replaced with the result of ye.a for that context, id
 * and switch.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Switch;

import com.pspdfkit.internal.ye;

public class JpegProcessingException extends Switch {
    /**
     * Built from code with no attribute set, so no text lookup happens.
     */
    public JpegProcessingException(Context context) {
        super(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // Only android.R.attr.text is requested, so index 0 is that attribute; the final 0
            // means no default style resource.
            TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.text}, defStyle, 0);
            // The result is -1 when the attribute is absent or holds literal text rather than a
            // resource reference. In that case the text the superclass already set stays
            // unchanged.
            int textResourceId = attributesArray.getResourceId(0, -1);
            if (textResourceId >= 0) {
                setText(ye.a(context, textResourceId, this));
            }
            // The TypedArray has to be recycled once it is read; it is only obtained when attrs is
            // non-null.
            attributesArray.recycle();
        }
    }

    public JpegProcessingException(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    public JpegProcessingException(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }
}
