package o;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * A holder for a {@link MessagingClientEvent}.
 */
public final class MessagingClientEventHolder {
    static {
        MessagingClientEvent event = new Builder().event;
        new MessagingClientEventHolder(event);
    }

    private final MessagingClientEvent event;

    /**
     * The event may be null; getEvent returns it unchanged.
     */
    public MessagingClientEventHolder(MessagingClientEvent event) {
        this.event = event;
    }

    /**
     * Each call returns a fresh builder whose event starts as null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public final MessagingClientEvent getEvent() {
        return event;
    }

    /**
     * The builder of {@link MessagingClientEventHolder}.
     */
    public static final class Builder {
        public MessagingClientEvent event = null;

        Builder() {
        }
    }
}
