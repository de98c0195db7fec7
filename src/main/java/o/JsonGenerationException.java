/*
 * Consumer that receives a loaded Drawable for a thumbnail ImageView held through a weak
 * reference. If the view is still alive, it sets the drawable. When animate is set, it also places
 * the view horizontally from the bar's page offsets and sizes. It then starts a chained view
 * animation with 100L and an AccelerateDecelerateInterpolator.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;
import com.pspdfkit.utils.Size;

import java.lang.ref.WeakReference;

public final class JsonGenerationException implements calloc {
    private boolean animate;
    private WeakReference imageViewRef;
    private PdfStaticThumbnailBar thumbnailBar;

    public JsonGenerationException(PdfStaticThumbnailBar thumbnailBar, WeakReference imageViewRef, boolean animate) {
        this.thumbnailBar = thumbnailBar;
        this.imageViewRef = imageViewRef;
        this.animate = animate;
    }

    @Override
    public final void accept(Object obj) {
        PdfStaticThumbnailBar bar = this.thumbnailBar;
        WeakReference imageViewRef = this.imageViewRef;
        boolean animate = this.animate;
        Drawable drawable = (Drawable) obj;
        // If the view has been collected, nothing is done.
        ImageView imageView = (ImageView) imageViewRef.get();
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            if (animate) {
                float offset;
                Size size;
                boolean isDualPage = bar.MediaMetadataCompat;
                // The bar flag chooses which of the two offset methods is applied to bar.write.
                if (isDualPage) {
                    offset = (float) bar.RemoteActionCompatParcelizer(bar.write);
                } else {
                    offset = (float) bar.read(bar.write);
                }
                ImageView imageView2 = bar.AudioAttributesImplApi21Parcelizer;
                // The bar's own AudioAttributesImplApi21Parcelizer view is sized from page
                // bar.write; any other view is sized from bar.AudioAttributesCompatParcelizer.
                if (imageView == imageView2) {
                    size = bar.IconCompatParcelizer(bar.write, bar.read(), bar.IconCompatParcelizer());
                } else {
                    size = bar.IconCompatParcelizer(bar.AudioAttributesCompatParcelizer, bar.AudioAttributesImplApi26Parcelizer(), bar.AudioAttributesCompatParcelizer());
                }
                float f = 0.0f;
                if (imageView == imageView2) {
                    // Example: read() of 200 and a size width of 160 give f = 20, so this view
                    // shifts to offset + 20. The other view uses offset − f instead.
                    if (bar.AudioAttributesCompatParcelizer != -1 && size != null && isDualPage) {
                        f = (bar.read() - size.width) / 2.0F;
                        imageView.setTranslationX(offset + f);
                        CompositionLocalsKt$LocalClipboardManager$1.write(imageView).write(1.0f).AudioAttributesCompatParcelizer(100L).RemoteActionCompatParcelizer(new AccelerateDecelerateInterpolator());
                        return;
                    }
                } else if (size != null && isDualPage) {
                    f = (bar.AudioAttributesImplApi26Parcelizer() - size.width) / 2.0F;
                    imageView.setTranslationX(offset - f);
                    CompositionLocalsKt$LocalClipboardManager$1.write(imageView).write(1.0f).AudioAttributesCompatParcelizer(100L).RemoteActionCompatParcelizer(new AccelerateDecelerateInterpolator());
                    return;
                }
                // Reached when the centering conditions fail. f is still 0 here, so the
                // translation is just the offset.
                imageView.setTranslationX(offset + f);
                CompositionLocalsKt$LocalClipboardManager$1.write(imageView).write(1.0f).AudioAttributesCompatParcelizer(100L).RemoteActionCompatParcelizer(new AccelerateDecelerateInterpolator());
            }
        }
    }
}
