package o;

/**
 * Carries only a fixed event name, with no options object attached.
 */
public final class _fieldComplete extends _startNumberLeadingZero {
    public _fieldComplete() {
        super("read_notification_evt");
    }
}
