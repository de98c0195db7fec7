package o;

import android.graphics.Bitmap;

import java.io.IOException;

public final class getContainerId implements setEmptyText
{
    @Override
    public final LifecycleCoroutineScopeImpl read(final Object source, final int width, final int height, final getSelectedItemPosition options) throws IOException {
        // Width, height and options are ignored; a source that is not a Bitmap throws
        // ClassCastException.
        return new BitmapResource((Bitmap)source);
    }
    
    @Override
    public final boolean read(final Object source, final getSelectedItemPosition options) throws IOException {
        // Accepts every source whatever the options.
        return true;
    }
    
    /**
     * Holds the given bitmap without copying it.
     */
    static final class BitmapResource implements LifecycleCoroutineScopeImpl
    {
        private final Bitmap bitmap;
        
        BitmapResource(final Bitmap bitmap) {
            this.bitmap = bitmap;
        }
        
        @Override
        public final int AudioAttributesCompatParcelizer() {
            return Pager$flow$2.read(this.bitmap);
        }
        
        @Override
        public final Object read() {
            return this.bitmap;
        }
        
        @Override
        public final Class<Bitmap> IconCompatParcelizer() {
            return Bitmap.class;
        }
        
        // Nothing to release.
        @Override
        public final void RemoteActionCompatParcelizer() {
        }
    }
}
