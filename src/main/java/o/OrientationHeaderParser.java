/*
 * Implements Glide's ImageHeaderParser for orientation only: both getType overloads report
 * UNKNOWN, and both getOrientation overloads read the EXIF Orientation tag through ExifInterface,
 * the ByteBuffer one by turning the buffer into a stream. getCpuCount stands apart, counting
 * entries under /sys/devices/system/cpu/ named cpu followed by digits.
 */
package o;

import android.os.StrictMode;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.regex.Pattern;

public final class OrientationHeaderParser implements ImageHeaderParser {
    /**
     * Returns the number of available CPU cores, at least one.
     */
    static int getCpuCount() {
        // We override the current ThreadPolicy to allow disk reads.

        final StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskReads();
        File[] cpus = null;
        try {
            final File cpuInfoDirectory = new File(CPU_LOCATION);
            final Pattern cpuNamePattern = Pattern.compile(CPU_NAME_REGEX);
            // Any error while listing leaves cpus null, which the final line turns into a count of
            // one.
            cpus =
                    cpuInfoDirectory.listFiles(
                            new FilenameFilter() {
                                @Override
                                public boolean accept(File file, String s) {
                                    return cpuNamePattern.matcher(s).matches();
                                }
                            });
        } catch (Throwable t) {
        } finally {
            // Restores the caller's thread policy whether or not the listing succeeded.
            StrictMode.setThreadPolicy(originalPolicy);
        }

        // For example, cpu0 through cpu7 give 8; a null or empty listing gives 0, raised to 1.
        return Math.max(1, cpus != null ? cpus.length : 0);
    }

    @Override
    public ImageType getType(InputStream is) {
        return ImageType.UNKNOWN;
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool arrayPool)
            throws IOException {
        final ExifInterface orientationReader = new ExifInterface(is);
        // A tag missing from the data gives the default 1, the normal orientation; a stored 0 is
        // reported as -1.
        final int orientation = orientationReader.getAttributeInt(TAG_ORIENTATION, 1);
        return orientation != 0 ? orientation : -1;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }

    private static final String CPU_LOCATION = "/sys/devices/system/cpu/";
    private static final String CPU_NAME_REGEX = "cpu[0-9]+";
    private static final String TAG_ORIENTATION = "Orientation";
}
