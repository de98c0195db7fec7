/*
 * Abstract base whose three methods select, deselect or query one button on a native form control.
 * Each reaches that control through RemoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver
 * and passes the index from AudioAttributesCompatParcelizer.IconCompatParcelizer.a(0,
 * Integer.MIN_VALUE).
 */
package o;

public abstract class RealImageLoader$executeMain$1 extends ImagePainterKt$updatePainter$2 {
    RealImageLoader$executeMain$1(RealImageLoader$execute$2 formField, onMoveFinished formFieldAdapter) {
        super(formField, formFieldAdapter);
    }

    RealImageLoader$executeMain$1(ImagePainter$onRemembered$1 radioButtonGroupFormItem, onMoveFinished formFieldAdapter) {
        // Casts the item to RealImageLoader$execute$2 and delegates; an item of another type
        // throws ClassCastException.
        this((RealImageLoader$execute$2) radioButtonGroupFormItem, formFieldAdapter);
    }

    /**
     * Returns the native control's result for selecting the button.
     */
    public final boolean AudioAttributesCompatParcelizer() {
        return this.RemoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver.getNativeFormControl().selectButton(
                AudioAttributesCompatParcelizer.IconCompatParcelizer.a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean write() {
        return this.RemoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver.getNativeFormControl().deselectButton(
                AudioAttributesCompatParcelizer.IconCompatParcelizer.a(0, Integer.MIN_VALUE).intValue());
    }

    public final boolean IconCompatParcelizer() {
        return this.RemoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver.getNativeFormControl().isButtonSelected(
                AudioAttributesCompatParcelizer.IconCompatParcelizer.a(0, Integer.MIN_VALUE).intValue());
    }
}
