/*
 * Declares turning a T source into a Z resource at a given width and height, plus a boolean test
 * on a source.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    Resource<Z> read(T source, int width, int height, Options options) throws IOException;

    boolean read(T source, Options options) throws IOException;
}
