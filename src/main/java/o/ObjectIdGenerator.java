/*
 * Keeps a property inspector in step with an annotation-editing controller. Binding registers an
 * editing-mode listener and fills the inspector from helper.b for the selected annotation, and
 * unbinding removes that registration. updateInspector runs on mode changes and when the inspector
 * is prepared. When anything it needs is missing, or no views come back, it calls
 * IconCompatParcelizer() instead. The controller and helper fields are shared by every path, so
 * nothing is shown until a controller is bound.
 */
package o;

import android.content.Context;

import com.grainger.nssm2020.R;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.x0;
import com.pspdfkit.ui.inspector.PropertyInspector;

import java.util.List;

public final class ObjectIdGenerator extends suffix implements JsonUnwrapped {
    private hasFormat controller;
    private x0 helper;
    /**
     * Kept in a final field so the same instance is added on binding and removed in read().
     * Entering edit mode does nothing, a mode change rebuilds, and exiting calls
     * IconCompatParcelizer().
     */
    private final setRootValueSeparator.AudioAttributesCompatParcelizer modeChangeListener = new setRootValueSeparator.AudioAttributesCompatParcelizer() {
        @Override
        public final void onEnterAnnotationEditingMode(hasFormat editingController) {
        }

        @Override
        public final void onChangeAnnotationEditingMode(hasFormat editingController) {
            ObjectIdGenerator.this.updateInspector();
        }

        @Override
        public final void onExitAnnotationEditingMode(hasFormat editingController) {
            ObjectIdGenerator.this.IconCompatParcelizer();
        }
    };

    public ObjectIdGenerator(Context context, JsonTypeName jsonTypeName) {
        super(context, jsonTypeName);
        // Gives the inspector view a fixed id and lets a touch outside it cancel it.
        write().setId(R.id.pspdf__annotation_editing_inspector);
        write().setCancelOnTouchOutside(true);
    }

    private void updateInspector() {
        // A failed inherited AudioAttributesImplBaseParcelizer() check, a missing controller, a
        // missing selection or a missing helper each leads to IconCompatParcelizer() instead of
        // building views.
        if (!super.AudioAttributesImplBaseParcelizer() || this.controller == null || this.controller.getCurrentlySelectedAnnotation() == null || this.helper == null) {
            IconCompatParcelizer();
            return;
        }
        write().IconCompatParcelizer();
        List<prefix> views = this.helper.b(this.controller.getCurrentlySelectedAnnotation());
        // An annotation without views takes the same path instead of calling setInspectorViews
        // with an empty list.
        if (views.isEmpty()) {
            IconCompatParcelizer();
            return;
        }
        write().setInspectorViews(views, false);
        write().setTitle(kk.a(this.controller.getCurrentlySelectedAnnotation().MediaBrowserCompat$CustomActionResultReceiver()));
    }

    @Override
    public final boolean AudioAttributesCompatParcelizer() {
        return this.controller != null;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(hasFormat newController) {
        // Unbinds any earlier controller first, so its listener is removed before the new one is
        // added and rebinding never leaves two registrations.
        read();
        this.controller = newController;
        // A new helper is made per controller. read() leaves the old helper set, but every use
        // also checks controller, so a stale helper is not reached.
        this.helper = new x0(newController);
        newController.bindAnnotationInspectorController(this);
        newController.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this.modeChangeListener);
        // Fills the inspector for the current selection before
        // AudioAttributesImplApi21Parcelizer() runs.
        updateInspector();
        AudioAttributesImplApi21Parcelizer();
    }

    @Override
    public final void read() {
        // With nothing bound only IconCompatParcelizer() runs, so repeated calls do no further
        // work.
        if (this.controller != null) {
            this.controller.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this.modeChangeListener);
            this.controller.unbindAnnotationInspectorController();
            this.controller = null;
        }
        IconCompatParcelizer();
    }

    @Override
    public final boolean MediaBrowserCompat$ItemReceiver() {
        // True only with a helper, a bound controller and a selected annotation that helper.c
        // accepts.
        if (this.helper == null || this.controller == null || this.controller.getCurrentlySelectedAnnotation() == null || !this.helper.c(this.controller.getCurrentlySelectedAnnotation())) {
            return false;
        }
        return true;
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector propertyInspector) {
        // The base prepares first, then the views are refilled for the current selection.
        super.onPreparePropertyInspector(propertyInspector);
        updateInspector();
    }
}
