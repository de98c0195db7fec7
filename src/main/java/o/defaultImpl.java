/*
 * Listens for global layout and, once layout has run, scrolls the property inspector so a given
 * view is fully inside the visible area.
 */
package o;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class defaultImpl implements ViewTreeObserver.OnGlobalLayoutListener {
    private PropertyInspector propertyInspector;
    private View view;

    public defaultImpl(PropertyInspector propertyInspector2, View view2) {
        this.propertyInspector = propertyInspector2;
        this.view = view2;
    }

    // Scrolls the inspector so the view becomes fully visible.
    public final void onGlobalLayout() {
        PropertyInspector propertyInspector2 = this.propertyInspector;
        View view2 = this.view;
        Rect rect = new Rect();
        propertyInspector2.AudioAttributesCompatParcelizer.getDrawingRect(rect);
        // Example: with the visible rect spanning 0 to 300 and the view at y 250 with height 100,
        // its bottom at 350 is past 300, so it scrolls to 250.
        if (rect.top > view2.getY() || rect.bottom < view2.getY() + ((float) view2.getHeight())) {
            propertyInspector2.AudioAttributesCompatParcelizer.read((int) view2.getY());
        }
    }
}
