/*
 * Decodes a Bitmap from an InputStream by layering wrappers around it and delegating the work to a
 * ModernAsyncTask$Status decoder. The source is buffered and then wrapped in a pooled
 * exception-capturing stream and a mark stream. A SourceListener lets the decoder act on the
 * buffer and rethrow a captured IOException. After decoding, the pooled wrapper is cleared and
 * returned to its shared queue, and the buffer is released only if it was created here.
 */
package o;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class onRestoreState implements ResourceDecoder {
    private final onActivitySaveInstanceState arrayPool;
    private final ModernAsyncTask$Status status;

    static final class SourceListener implements ModernAsyncTask$Status.AudioAttributesCompatParcelizer {
        private final PageFetcherSnapshot$startConsumingHints$2 exceptionHolder;
        private final RecyclableBufferedInputStream stream;

        SourceListener(RecyclableBufferedInputStream bufferedStream, PageFetcherSnapshot$startConsumingHints$2 exceptionStream) {
            this.stream = bufferedStream;
            this.exceptionHolder = exceptionStream;
        }

        public final void IconCompatParcelizer() {
            RecyclableBufferedInputStream bufferedStream = this.stream;
            synchronized (bufferedStream) {
                // Sets the stream's IconCompatParcelizer field to its buffer length while holding
                // the stream's lock.
                bufferedStream.IconCompatParcelizer = bufferedStream.write.length;
            }
        }

        public final void read(BitmapRecyclePool bitmapPool, Bitmap bitmap) throws IOException {
            // A captured IOException takes precedence. Any bitmap already produced goes back to
            // bitmapPool before the exception is rethrown, so it is not leaked.
            IOException exception = this.exceptionHolder.IconCompatParcelizer;
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.read(bitmap);
                }
                throw exception;
            }
        }
    }

    public final boolean read(Object source, getSelectedItemPosition options) throws IOException {
        // Accepts every source and every set of options.
        return true;
    }

    public final LifecycleCoroutineScopeImpl read(Object source, int width, int height, getSelectedItemPosition options) throws IOException {
        return decode((InputStream) source, width, height, options);
    }

    public onRestoreState(ModernAsyncTask$Status status, onActivitySaveInstanceState arrayPool) {
        this.status = status;
        this.arrayPool = arrayPool;
    }

    private LifecycleCoroutineScopeImpl<Bitmap> decode(InputStream inputStream, int width, int height, getSelectedItemPosition options) throws IOException {
        RecyclableBufferedInputStream bufferedStream;
        boolean ownsBufferedStream;
        // A stream the caller has already buffered is used as is, and releasing it stays the
        // caller's job.
        if (inputStream instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) inputStream;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(inputStream, this.arrayPool);
            ownsBufferedStream = true;
        }
        PageFetcherSnapshot$startConsumingHints$2 exceptionStream = PageFetcherSnapshot$startConsumingHints$2.write(bufferedStream);
        PageFetcherSnapshot$startConsumingHints$1$2 markStream = new PageFetcherSnapshot$startConsumingHints$1$2(exceptionStream);
        SourceListener sourceListener = new SourceListener(bufferedStream, exceptionStream);
        try {
            ModernAsyncTask$Status decoder = this.status;
            return decoder.RemoteActionCompatParcelizer(new AudioAttributesImplBase.RemoteActionCompatParcelizer(markStream, decoder.MediaBrowserCompat$ItemReceiver, decoder.AudioAttributesCompatParcelizer), width, height, options, sourceListener);
        } finally {
            // Clearing both fields keeps the pooled wrapper from holding on to this decode's
            // stream or exception once it is reused.
            exceptionStream.IconCompatParcelizer = null;
            exceptionStream.AudioAttributesCompatParcelizer = null;
            // Return the wrapper to the shared pool
            Queue queue = PageFetcherSnapshot$startConsumingHints$2.RemoteActionCompatParcelizer;
            synchronized (queue) {
                queue.offer(exceptionStream);
            }
            // Runs after both success and failure, so a buffer created here is always released.
            if (ownsBufferedStream) {
                bufferedStream.AudioAttributesCompatParcelizer();
            }
        }
    }
}
