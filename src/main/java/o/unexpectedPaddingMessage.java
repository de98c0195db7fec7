/*
 * Runnable that hides the chunk's write view, keeping its layout space, when run.
 */
package o;

import android.view.View;

public final class unexpectedPaddingMessage implements Runnable {
    private encodeBase64Chunk chunk;

    @Override
    public void run() {
        chunk.write.setVisibility(View.INVISIBLE);
    }

    public unexpectedPaddingMessage(encodeBase64Chunk chunk) {
        this.chunk = chunk;
    }

}
