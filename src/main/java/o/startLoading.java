/*
 * Decoder for ByteBuffer sources: it accepts every source and decodes by turning the buffer into
 * an input stream handed to the wrapped status object.
 */
package o;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class startLoading implements ResourceDecoder {
    private final ModernAsyncTask$Status status;

    public startLoading(ModernAsyncTask$Status status2) {
        status = status2;
    }

    public final boolean read(Object obj, getSelectedItemPosition options) throws IOException {
        return true;
    }

    /**
     * The source must be a ByteBuffer or the cast fails; the stream is wrapped with two values
     * from the status object and decoded with i, i2, the options and the default option
     * IconCompatParcelizer.
     */
    public final LifecycleCoroutineScopeImpl read(Object obj, int i, int i2, getSelectedItemPosition options) throws IOException {
        InputStream stream = PageFetcherSnapshot$pageEventFlow$1$2$invokeSuspend$$inlined$collect$1$1.AudioAttributesCompatParcelizer((ByteBuffer) obj);
        ModernAsyncTask$Status currentStatus = status;
        ModernAsyncTask$Status.AudioAttributesCompatParcelizer defaultOption = ModernAsyncTask$Status.IconCompatParcelizer;
        return currentStatus.RemoteActionCompatParcelizer(new AudioAttributesImplBase.RemoteActionCompatParcelizer(stream, currentStatus.MediaBrowserCompat$ItemReceiver, status.AudioAttributesCompatParcelizer), i, i2, options, defaultOption);
    }
}
