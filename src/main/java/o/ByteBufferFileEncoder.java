/*
 * Writes a ByteBuffer's contents to a file as an Encoder for the Glide image-loading library,
 * ignoring the options argument. A write failure becomes a false return rather than a thrown
 * exception.
 */
package o;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ByteBufferFileEncoder implements Encoder<ByteBuffer> {
    @Override
    public final boolean encode(ByteBuffer obj, File file, Options options) {
        return writeBuffer(obj, file);
    }

    private static boolean writeBuffer(ByteBuffer byteBuffer, File file) {
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException unused) {
            return false;
        }
    }
}
