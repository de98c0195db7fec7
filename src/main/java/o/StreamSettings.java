package o;

/**
 * Settings shared by the streams built on one source.
 */
public final class StreamSettings {

    private StreamSettings() {
    }

    /** What runs when the stream is closed; cleared once it has run. */
    public static final class CloseHandler {
        public Runnable onClose;
    }
}
