/*
 * Reads the size, inset and direction of a circular progress indicator from styled attributes,
 * falling back to dimension resources when an attribute is absent. The two public constructors
 * chain down to the private one, which supplies the default style resource. Every construction
 * path therefore fills the three public fields exactly once.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.grainger.nssm2020.R;

public final class CircularProgressIndicatorView extends animateChangeImpl {
    public int indicatorDirection;
    public int indicatorInset;
    public int indicatorSize;

    public CircularProgressIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 2130968779);
    }

    public CircularProgressIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CircularProgressIndicator);
    }

    private CircularProgressIndicatorView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // These two resource dimensions are read first so they can serve as the fallbacks for
        // styled indices 2 and 1 below.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165628);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(2131165623);
        int[] styleableAttrs = dispatchFinishedWhenDone.MediaMetadataCompat.MediaMetadataCompat;
        int[] textAppearanceAttrs = new int[0];
        ((MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.IconCompatParcelizer) null).read(context, attributeSet, defStyleAttr, defStyleRes);
        ((MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.IconCompatParcelizer) null).AudioAttributesCompatParcelizer(context, attributeSet, styleableAttrs, defStyleAttr, defStyleRes, textAppearanceAttrs);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleableAttrs, defStyleAttr, defStyleRes);
        // Size is floored at twice a field that is not declared here, so it is inherited. A
        // smaller styled or default value is raised to that minimum: a value of 4 with the field
        // at 3 gives 6.
        this.indicatorSize = Math.max(MediaBrowserCompat$CustomActionResultReceiver.RemoteActionCompatParcelizer(context, obtainStyledAttributes, 2, dimensionPixelSize), AudioAttributesImplBaseParcelizer << 1);
        this.indicatorInset = MediaBrowserCompat$CustomActionResultReceiver.RemoteActionCompatParcelizer(context, obtainStyledAttributes, 1, dimensionPixelSize2);
        this.indicatorDirection = obtainStyledAttributes.getInt(0, 0);
        // Recycling happens only after all three reads, because the TypedArray must not be read
        // once it is recycled.
        obtainStyledAttributes.recycle();
    }
}
