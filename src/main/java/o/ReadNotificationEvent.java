package o;

/**
 * Carries only a fixed event name, with no options object attached.
 */
public final class ReadNotificationEvent extends _startNumberLeadingZero {
    public ReadNotificationEvent() {
        super("read_notification_evt");
    }
}
