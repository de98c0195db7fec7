/*
 * Receives a picked color through the x5.d callback and applies it to the
 * CustomColorPickerInspectorDetailView reached through the wrapped listener's this$0.
 */
package o;

import com.pspdfkit.internal.x5;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$2;

public final class newForSerialization implements x5.d
{
    private CustomColorPickerInspectorDetailView$2 detailView_serializedColorSelectionListenerFied;

    public newForSerialization(final CustomColorPickerInspectorDetailView$2 detailView_serializedColorSelectionListenerFied) {
        this.detailView_serializedColorSelectionListenerFied = detailView_serializedColorSelectionListenerFied;
    }

    @Override
    public void a(final int color) {
        // The color goes to two static helpers on the view before the selection indicators are
        // updated.
        CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(this.detailView_serializedColorSelectionListenerFied.this$0, color);
        CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.detailView_serializedColorSelectionListenerFied.this$0, color);
        // Each accessor is checked for null first; the first view shows its selection indicator
        // and the second hides its own, so only one looks selected.
        if (CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.detailView_serializedColorSelectionListenerFied.this$0) != null) {
            CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.detailView_serializedColorSelectionListenerFied.this$0).setShowSelectionIndicator(true);
        }
        if (CustomColorPickerInspectorDetailView.read(this.detailView_serializedColorSelectionListenerFied.this$0) != null) {
            CustomColorPickerInspectorDetailView.read(this.detailView_serializedColorSelectionListenerFied.this$0).setShowSelectionIndicator(false);
        }
    }
}
