/*
 * Runnable that requests focus for the AudioAttributesCompatParcelizer field of the held
 * TextInputInspectorView when run.
 */
package o;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class PropertyAccessor implements Runnable {
    private TextInputInspectorView view;

    @Override
    public final void run() {
        this.view.AudioAttributesCompatParcelizer.requestFocus();
    }

    public PropertyAccessor(TextInputInspectorView textInputInspectorView) {
        this.view = textInputInspectorView;
    }
}
