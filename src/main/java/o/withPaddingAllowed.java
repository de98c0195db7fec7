/*
 * Runnable that, when run, tells the listener held in the chunk's AudioAttributesCompatParcelizer
 * field that the redaction button slid outside, and does nothing if that field is null.
 */
package o;

public final class withPaddingAllowed implements java.lang.Runnable {
    private o.encodeBase64Chunk chunk;

    public withPaddingAllowed(o.encodeBase64Chunk encodebase64chunk) {
        this.chunk = encodebase64chunk;
    }

    public final void run() {
        o.encodeBase64Chunk.IconCompatParcelizer listener = this.chunk.AudioAttributesCompatParcelizer;
        if (listener != null) {
            listener.onRedactionButtonSlidingOutside();
        }
    }
}
