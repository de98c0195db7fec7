package o;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream so it can be reset to its start and read again.
 */
public final class StreamRewinder implements SpecialEffectsController$Operation$LifecycleImpact {
    public final RecyclableBufferedInputStream stream;

    public static final class Factory implements SpecialEffectsController$Operation$LifecycleImpact.write {
        private final onActivitySaveInstanceState byteArrayPool;

        @Override
        public final Class<InputStream> IconCompatParcelizer() {
            return InputStream.class;
        }

        public Factory(onActivitySaveInstanceState byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        /**
         * Each stream gets its own rewinder, and all of them share one byte array pool.
         */
        @Override
        public final SpecialEffectsController$Operation$LifecycleImpact RemoteActionCompatParcelizer(Object obj) {
            InputStream inputStream = (InputStream) obj;
            return new StreamRewinder(inputStream, this.byteArrayPool);
        }
    }

    public StreamRewinder(InputStream inputStream, onActivitySaveInstanceState byteArrayPool) {
        // Once more than the mark limit has been read, reset() in read() may throw.
        this.stream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // Allow rewinding within the first 5 MiB.
        this.stream.mark(5242880);
    }

    @Override
    public final void write() {
        this.stream.AudioAttributesCompatParcelizer();
    }

    /**
     * Rewinds to the marked start before each hand-out, so every caller reads from the first byte.
     */
    @Override
    public final Object read() throws IOException {
        this.stream.reset();
        return this.stream;
    }
}
