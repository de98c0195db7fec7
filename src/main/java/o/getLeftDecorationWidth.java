package o;

/**
 * Shared working state of the string decoder that PrireRoDB_Impl, EventCursorCallable and
 * PrireRoActivity carry inline: the lock, the block counter and the two 32-bit halves of the block
 * being worked on. The decoder's substitution tables are not in the first commit and its hidden
 * strings stay undecoded (CONVENTIONS, "Hidden strings"): without them the round function hands
 * its half back as it is.
 */
public final class getLeftDecorationWidth {
    public static final Object read = new Object();
    public static int write;
    public static int IconCompatParcelizer;
    public static int RemoteActionCompatParcelizer;

    private getLeftDecorationWidth() {
    }

    /** Reverses the key table in place: a block is undone with the keys in the opposite order. */
    public static void AudioAttributesCompatParcelizer(int[] keys) {
        for (int i = 0, j = keys.length - 1; i < j; i++, j--) {
            int key = keys[i];
            keys[i] = keys[j];
            keys[j] = key;
        }
    }

    /** The round function; with no substitution tables it leaves the half unchanged. */
    public static int AudioAttributesCompatParcelizer(int half) {
        return half;
    }
}
