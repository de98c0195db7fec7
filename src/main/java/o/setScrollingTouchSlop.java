package o;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * A holder for a {@link MessagingClientEvent}.
 */
public final class setScrollingTouchSlop {
    static {
        MessagingClientEvent event = new IconCompatParcelizer().read;
        new setScrollingTouchSlop(event);
    }

    private final MessagingClientEvent event;

    /**
     * The event may be null; write returns it unchanged.
     */
    public setScrollingTouchSlop(MessagingClientEvent event) {
        this.event = event;
    }

    /**
     * Each call returns a fresh builder whose event starts as null.
     */
    public static IconCompatParcelizer read() {
        return new IconCompatParcelizer();
    }

    public final MessagingClientEvent write() {
        return event;
    }

    /**
     * The builder of {@link setScrollingTouchSlop}.
     */
    public static final class IconCompatParcelizer {
        public MessagingClientEvent read = null;

        IconCompatParcelizer() {
        }
    }
}
