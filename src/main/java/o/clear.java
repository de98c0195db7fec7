package o;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class clear implements ensureList {
    public final boolean IconCompatParcelizer(Object obj, File file, getSelectedItemPosition options) {
        return writeBuffer((ByteBuffer) obj, file);
    }

    /**
     * Returns false instead of throwing when writing the buffer to the file fails with an
     * IOException.
     */
    private static boolean writeBuffer(ByteBuffer byteBuffer, File file) {
        try {
            PageFetcherSnapshot$pageEventFlow$1$2$invokeSuspend$$inlined$collect$1$1.AudioAttributesCompatParcelizer(byteBuffer, file);
            return true;
        } catch (IOException unused) {
            return false;
        }
    }
}
