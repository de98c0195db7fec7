/*
 * Makes an InputStream re-readable from its start. The stream is wrapped in a buffered stream that
 * draws its buffers from an ArrayPool and is marked at once; rewindAndGet resets to that mark, and
 * cleanup releases the buffer. Factory builds one rewinder per stream from the shared pool.
 */
package o;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class StreamRewinder implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream stream;

    public static final class Factory implements DataRewinder.Factory<InputStream> {
        private final ArrayPool byteArrayPool;

        @Override
        public final Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        public Factory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        public final DataRewinder<InputStream> build(InputStream obj) {
            InputStream inputStream = (InputStream) obj;
            return new StreamRewinder(inputStream, this.byteArrayPool);
        }
    }

    public StreamRewinder(InputStream inputStream, ArrayPool byteArrayPool) {
        this.stream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // Allow rewinding within the first 5 MiB.
        this.stream.mark(5242880);
    }

    @Override
    public final void cleanup() {
        this.stream.release();
    }

    @Override
    public final InputStream rewindAndGet() throws IOException {
        // Reset returns to the mark set in the constructor, so each call hands back the same
        // stream object positioned at its first byte.
        this.stream.reset();
        return this.stream;
    }
}
