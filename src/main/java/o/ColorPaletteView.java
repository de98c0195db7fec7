/*
 * Shows a color palette as a scrolling inspector panel by wrapping one picker view, built from a
 * private copy of the given colors, inside a ScrollView. Height queries are answered from the
 * picker's measurements and the color count. Picks are forwarded to a listener wrapped in
 * forScope. State saving is turned off, and the controller and visibility callbacks do nothing.
 */
package o;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorPaletteView extends ScrollView implements ColorPickerInspectorView.AudioAttributesCompatParcelizer {

    /**
     * The picker is built on this same copy, so the count used for height always matches what the
     * picker was given.
     */
    private final List<Integer> colors;
    private a picker;

    /**
     * If picker.a returns 40 for the measured width and there are 10 colors, 10 / 5 = 2.0 is
     * capped to 1.5, giving (40 + 10) * 1.5 = 75.
     */
    @Override
    public final int getMinimumHeight() {
        // The factor grows with the color count (3 colors → 0.6) and is capped at 1.5. Only the
        // product is truncated to int.
        return (int) ((this.picker.a(this.getMeasuredWidth()) + 10) *
                Math.min((float) this.colors.size() / 5.0F, (float) 1.5));
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return this.getMinimumHeight();
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        // The upper bound is the picker's full measured height, while the lower bound may show
        // only part of the palette.
        return this.picker.getMeasuredHeight();
    }

    @Override
    public final int getSuggestedHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public final View getView() {
        return (View) this;
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        // Restoration is off, write returns null and setState ignores its argument, so nothing
        // survives a state round trip.
        return false;
    }

    @Override
    public final void bindController(JsonTypeInfo$As controller) {}

    @Override
    public final void unbindController() {}

    @Override
    public final void onHidden() {}

    @Override
    public final void onShown() {}

    @Override
    public final void setOnColorPickedListener(ColorPickerInspectorView.read listener) {
        if (listener != null) {
            // A null listener clears the picker's listener instead of wrapping null in forScope.
            this.picker.setOnColorPickedListener(new forScope(this, listener));
        } else {
            this.picker.setOnColorPickedListener(null);
        }

    }

    public final void setShowSelectionIndicator(boolean showSelectionIndicator) {
        this.picker.setShowSelectionIndicator(showSelectionIndicator);
    }

    @Override
    public final Parcelable write() {
        return null;
    }

    @Override
    public final void setState(Parcelable state) {}

    public ColorPaletteView(Context context, List<Integer> colors, int selectedColor) {
        super(context);
        ik.a((Object) colors, "colors");
        // Copying keeps later changes to the caller's list out of both the height math and the
        // picker.
        this.colors = new ArrayList<Integer>(colors);
        this.picker = new a(context, this.colors, false);
        this.picker.setShowSelectionIndicator(true);
        this.picker.b(selectedColor);
        // -1 is MATCH_PARENT, so the picker fills the ScrollView in both dimensions.
        this.addView((View) this.picker, new ViewGroup.LayoutParams(-1, -1));
    }

}
