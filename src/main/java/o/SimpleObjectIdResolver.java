/*
 * Reads eight styled values from the context's theme into fields: a boolean, a color, an integer,
 * three pixel sizes and two drawable resource ids. Values come from a theme attribute and a
 * default style, and each read falls back to its own default when the attribute is absent. The
 * TypedArray is recycled once every value has been read.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.grainger.nssm2020.R;

public final class SimpleObjectIdResolver {
    public final boolean flag;
    public int resourceId1;
    public int resourceId2;
    public final int color;
    public final int maxCount;
    public final int size1;
    public final int size2;
    public final int size3;

    public SimpleObjectIdResolver(Context context) {
        Resources resources = context.getResources();
        // The AttributeSet is null, so values come only from the theme attribute and the default
        // style resource.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, isUpdated.MediaMetadataCompat.setButtonPanelLayoutHint, 2130969479, R.style.PSPDFKit_AnnotationNoteHinter);
        int flagIndex = isUpdated.MediaMetadataCompat.getContext;
        // Literal indices 0 to 7 choose positions in the styleable array, and the second argument
        // is the default used when a position has no value.
        this.flag = obtainStyledAttributes.getBoolean(7, false);
        int size1Index = isUpdated.MediaMetadataCompat.setTitle;
        // If the attribute is unset, the fallback size is read from a dimension resource, as it is
        // for size2 and size3.
        this.size1 = obtainStyledAttributes.getDimensionPixelSize(6, resources.getDimensionPixelSize(2131165698));
        int size2Index = isUpdated.MediaMetadataCompat.setIconAttribute;
        this.size2 = obtainStyledAttributes.getDimensionPixelSize(2, resources.getDimensionPixelSize(2131165696));
        int colorIndex = isUpdated.MediaMetadataCompat.setMessage;
        // The fallback color comes from a helper given the context and a color resource id.
        this.color = obtainStyledAttributes.getColor(1, SubcomposeLayoutKt$SubcomposeLayout$3.AudioAttributesCompatParcelizer(context, 2131099915));
        int maxCountIndex = isUpdated.MediaMetadataCompat.setCustomTitle;
        // With no value in the style, maxCount is 128.
        this.maxCount = obtainStyledAttributes.getInteger(0, 128);
        int size3Index = isUpdated.MediaMetadataCompat.setView;
        this.size3 = obtainStyledAttributes.getDimensionPixelSize(5, resources.getDimensionPixelSize(2131165697));
        int resourceId1Index = isUpdated.MediaMetadataCompat.setIcon;
        // The two resource id fields are not final, so they can be reassigned after construction.
        this.resourceId1 = obtainStyledAttributes.getResourceId(3, R.drawable.pspdf__ic_replies);
        int resourceId2Index = isUpdated.MediaMetadataCompat.create;
        this.resourceId2 = obtainStyledAttributes.getResourceId(4, R.drawable.pspdf__ic_instant_comment);
        // Recycling must follow the final read, because a TypedArray cannot be used after it is
        // recycled.
        obtainStyledAttributes.recycle();
    }
}
