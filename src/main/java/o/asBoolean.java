/*
 * Global layout listener for a TextInputInspectorView. On every layout pass it calls the view's
 * AudioAttributesCompatParcelizer with the saved state's read field and true. It stays registered,
 * since it never removes itself.
 */
package o;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class asBoolean implements ViewTreeObserver.OnGlobalLayoutListener {
   private TextInputInspectorView view;
   private TextInputInspectorView.SavedState savedState;

   public final void onGlobalLayout() {
      this.view.AudioAttributesCompatParcelizer(this.savedState.read, true);
   }

   public asBoolean(TextInputInspectorView view, TextInputInspectorView.SavedState savedState) {
      this.view = view;
      this.savedState = savedState;
   }
}
