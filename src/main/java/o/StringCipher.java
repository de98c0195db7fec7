package o;

/**
 * Shared working state of the string decoder that PrireRoDB_Impl, EventQuery, EventCursorCallable
 * and PrireRoActivity carry inline: the lock, the block index and the two 32-bit halves of the
 * block being worked on. The decoder's substitution tables are not in the first commit and its
 * hidden strings stay undecoded (CONVENTIONS, "Hidden strings"): without them the round function
 * hands its half back as it is.
 */
public final class StringCipher {
    public static final Object lock = new Object();
    public static int index;
    public static int left;
    public static int right;

    private StringCipher() {
    }

    /** Reverses the key table in place: a block is undone with the keys in the opposite order. */
    public static void transformKey(int[] keys) {
        for (int i = 0, j = keys.length - 1; i < j; i++, j--) {
            int key = keys[i];
            keys[i] = keys[j];
            keys[j] = key;
        }
    }

    /** The round function; with no substitution tables it leaves the half unchanged. */
    public static int roundFunction(int half) {
        return half;
    }
}
