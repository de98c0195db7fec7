/*
 * Callback that receives a loaded Drawable and puts it into an ImageView held only through a weak
 * reference, so a discarded view is not kept alive while the load finishes. When the owner's flag
 * is set, it also sets the view's FrameLayout gravity from the stored page position.
 */
package o;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pspdfkit.internal.ge;

import java.lang.ref.WeakReference;

public final class _verifyOffsets implements calloc {
    private _throwInternal owner;
    private WeakReference<ImageView> imageViewRef;
    private int position;

    public _verifyOffsets(_throwInternal owner, WeakReference<ImageView> imageViewRef, int position) {
        this.owner = owner;
        this.imageViewRef = imageViewRef;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        Drawable drawable = (Drawable) obj;
        _throwInternal owner = this.owner;
        ImageView imageView = (ImageView) this.imageViewRef.get();
        int i = this.position;
        // If the view has already been collected, the drawable is dropped.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            if (owner.AudioAttributesImplApi21Parcelizer) {
                // 17 = CENTER, 8388629 = END | CENTER_VERTICAL, 8388627 = START | CENTER_VERTICAL
                if (ge.a(i, owner.write, owner.IconCompatParcelizer.getPageCount())) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = 17;
                } else if (ge.a(i, owner.write, owner.read)) {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = 8388629;
                } else {
                    ((FrameLayout.LayoutParams) imageView.getLayoutParams()).gravity = 8388627;
                }
            }
        }
    }
}
