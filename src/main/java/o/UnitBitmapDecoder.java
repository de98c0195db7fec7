/*
 * Passes an already decoded Bitmap through Glide's decoding path unchanged: the handles check
 * accepts every source, and decoding wraps the source in a BitmapResource, ignoring width, height
 * and options.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;

import java.io.IOException;

public final class UnitBitmapDecoder implements ResourceDecoder
{
    @Override
    public final Resource read(final Object source, final int width, final int height, final Options options) throws IOException {
        // The source must be a Bitmap; any other object fails the cast with ClassCastException.
        return new BitmapResource((Bitmap)source);
    }
    
    @Override
    public final boolean read(final Object source, final Options options) throws IOException {
        return true;
    }
    
    /**
     * Holds the bitmap without owning it, so recycle leaves the pixels valid for other holders.
     */
    static final class BitmapResource implements Resource
    {
        private final Bitmap bitmap;
        
        BitmapResource(final Bitmap bitmap) {
            this.bitmap = bitmap;
        }
        
        @Override
        public final int getSize() {
            // The size comes from the bitmap's dimensions and config via Glide's Util.
            return Util.getBitmapByteSize(this.bitmap);
        }
        
        @Override
        public final Object get() {
            return this.bitmap;
        }
        
        @Override
        public final Class getResourceClass() {
            return Bitmap.class;
        }
        
        // Nothing to release.
        @Override
        public final void recycle() {
        }
    }
}
