/*
 * Wraps incoming data as a Glide FileResource and reports every input as decodable.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;
import java.io.IOException;

public final class FileResourceDecoder implements ResourceDecoder {
    public final Resource read(Object data, int width, int height, Options options) throws IOException {
        // Width, height and options go unused; data that is not a File fails the cast.
        return new FileResource((File) data);
    }

    public final boolean read(Object data, Options options) throws IOException {
        return true;
    }
}
