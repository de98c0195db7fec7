/*
 * Each add takes a string or boolean and returns a context, so calls can chain; either may throw
 * IOException.
 */
package o;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String str) throws IOException;

    ValueEncoderContext add(boolean z) throws IOException;
}
