/*
 * Each constructor lets the superclass build the view, then reads its styled attributes. When the
 * checked attribute is present, each compound drawable is mutated and passed to a helper together
 * with the color.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Text view that tints its compound drawables with a color from its styled attributes.
 */
public class unregisterFragmentWithRoot extends invalidateOptionsMenu {

    public unregisterFragmentWithRoot(Context context) {
        super(context);
        init(context, null, 0);
    }

    public unregisterFragmentWithRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public unregisterFragmentWithRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Runs after super so that compound drawables set during superclass construction are already
     * in place.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, isUpdated.MediaMetadataCompat.onPrepareSupportNavigateUpTaskStack, defStyleAttr, 0);
        if (a.hasValue(isUpdated.MediaMetadataCompat.onNightModeChanged)) {
            final int attrVal = isUpdated.MediaMetadataCompat.onNightModeChanged;
            // Reads the color at index 0 of the array, and falls back to 0 when it is unset.
            int color = a.getColor(0, 0);
            // The relative getter yields start, top, end and bottom slots, and empty slots are
            // null.
            for (Drawable drawable : getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    // mutate() gives the drawable its own state, so the color change does not
                    // reach other users of the same resource.
                    LayoutNodeWrapper$invalidateParentLayer$1.RemoteActionCompatParcelizer(LayoutNodeWrapper$invalidateParentLayer$1.MediaBrowserCompat$ItemReceiver(drawable.mutate()), color);
                }
            }
        }
        // A TypedArray is a pooled resource and must be recycled once its values have been read.
        a.recycle();
    }
}
