/*
 * Stores a payload object and a GlideException supplied at construction, and implements the
 * subscribe method of its interface.
 */
package o;

public final class DecodeJob$Stage implements CharsToNameCanonicalizer$TableInfo {
    private DefaultImageHeaderParser$Reader$EndOfFileException payload;
    private GlideException error;

    public DecodeJob$Stage(DefaultImageHeaderParser$Reader$EndOfFileException payload, GlideException glideException) {
        this.payload = payload;
        this.error = glideException;
    }

    public final void subscribe(CompletionEmitter name) {
    }
}
