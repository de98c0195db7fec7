/*
 * Compound view of an icon and a label inflated into a RelativeLayout and set up from styled
 * attributes. Each constructor resolves a TypedArray and hands it to init, which inflates the
 * layout, reads the activated flag, a colour list, an icon resource and the label text, then
 * recycles the array. The one stored colour list is used for both the icon and the label text, and
 * setIcon reuses it for icons set later. setEnabled passes the state to both children so their
 * state-dependent colours follow this view.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.grainger.nssm2020.R;

public class _createUTF8Generator extends RelativeLayout {
    ImageView iconView;
    private ImageProcessingException labelView;
    private ColorStateList iconTint;

    public _createUTF8Generator(Context context) {
        // With no AttributeSet, the values come only from the default style attribute and the
        // theme.
        super(context, null, 2130969709);
        init(context.getTheme().obtainStyledAttributes(null, isUpdated.MediaMetadataCompat.setGravity, 2130969709, 0));
    }

    public _createUTF8Generator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context.getTheme().obtainStyledAttributes(attributeSet, isUpdated.MediaMetadataCompat.setGravity, i, 0));
    }

    public _createUTF8Generator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 2130969709);
        init(context.getTheme().obtainStyledAttributes(attributeSet, isUpdated.MediaMetadataCompat.setGravity, 2130969709, 0));
    }

    private void init(TypedArray typedArray) {
        // Inflation comes first because both children are looked up by id in the layout just
        // attached to this view, and every later step uses them.
        LayoutInflater.from(getContext()).inflate(2131624345, this, true);
        this.iconView = (ImageView) findViewById(R.id.pspdf__icon);
        this.labelView = (ImageProcessingException) findViewById(R.id.pspdf__label);
        setFocusable(true);
        // Index 0 gives the activated state, false when the attribute is unset.
        setActivated(typedArray.getBoolean(0, false));
        // Index 2 gives the colour list; when it is absent, one loaded from a colour resource is
        // used instead.
        ColorStateList colorStateList = typedArray.getColorStateList(2);
        if (colorStateList != null) {
            this.iconTint = colorStateList;
        } else {
            this.iconTint = SubcomposeLayoutKt$SubcomposeLayout$3.read(getContext(), 2131100025);
        }
        // -1 means no icon resource was given; the icon view then keeps whatever the inflated
        // layout set.
        int resourceId = typedArray.getResourceId(1, -1);
        if (resourceId != -1) {
            Drawable drawable = getSavedStateRegistry.write(getContext(), resourceId);
            if (drawable != null) {
                // mutate keeps the colour change from reaching other users of the same cached
                // drawable.
                drawable.mutate();
                Drawable wrapped = LayoutNodeWrapper$invalidateParentLayer$1.MediaBrowserCompat$ItemReceiver(drawable);
                LayoutNodeWrapper$invalidateParentLayer$1.IconCompatParcelizer(wrapped, this.iconTint);
                this.iconView.setImageDrawable(wrapped);
            }
        }
        this.labelView.setTextColor(this.iconTint);
        // When no label text is given, the label keeps the text from the inflated layout.
        CharSequence text = typedArray.getText(isUpdated.MediaMetadataCompat.setHorizontalGravity);
        if (text != null) {
            this.labelView.setText(text);
        }
        // Recycled last because every read above needs the array; it must not be used after this.
        typedArray.recycle();
    }

    @Override // android.view.View
    public void setEnabled(boolean z) {
        this.iconView.setEnabled(z);
        this.labelView.setEnabled(z);
        super.setEnabled(z);
    }

    public void setIcon(Drawable drawable) {
        // Runs the drawable through the same helper calls as init with the stored colour list; a
        // null drawable fails at mutate.
        drawable.mutate();
        Drawable wrapped = LayoutNodeWrapper$invalidateParentLayer$1.MediaBrowserCompat$ItemReceiver(drawable);
        LayoutNodeWrapper$invalidateParentLayer$1.IconCompatParcelizer(wrapped, this.iconTint);
        this.iconView.setImageDrawable(wrapped);
    }
}
