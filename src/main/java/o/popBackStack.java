/*
 * Rounds a bitmap's corners with a fixed positive radius, reusing bitmaps from the given pool. The
 * radius also decides equality and the cache key.
 */
package o;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class popBackStack extends unregisterOnLoadCanceledListener {

    private final int roundingRadius;
    private static final byte[] ID_BYTES =  "com.bumptech.glide.load.resource.bitmap.RoundedCorners"  .getBytes(write);

    public popBackStack(int roundingRadius) {
        // A zero or negative radius is rejected here, so every instance holds a radius of at least
        // 1.
        if ((roundingRadius > 0 ? (byte) 1 : (byte) 0) == 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        }
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected final Bitmap read(BitmapRecyclePool pool, Bitmap toTransform, 
                                          int outWidth, int outHeight) {

        return createFragmentNavigator.IconCompatParcelizer(pool, toTransform, roundingRadius);
    }

    @Override  
    public final boolean equals(Object obj) {
      // Two instances are equal exactly when their radii match, which agrees with the cache key
      // bytes written below.
      return (obj instanceof popBackStack)
              && (roundingRadius == ((popBackStack) obj).roundingRadius);
    }

    @Override  
    public final int hashCode() {
      return Pager$flow$2.write(-569625254, Pager$flow$2.AudioAttributesCompatParcelizer(roundingRadius));
    }

    @Override
    
    public final void AudioAttributesCompatParcelizer(MessageDigest messageDigest) {
      messageDigest.update(ID_BYTES);
      // Integer.SIZE / Byte.SIZE is 32 / 8 = 4, so a radius of 16 appends the big-endian bytes 00
      // 00 00 10 after the identifier bytes.
      messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE) .putInt(roundingRadius).array());
    } 
}
