/*
 * Analytics event named read_notification_evt; its constructor sets no properties.
 */
package o;

public final class ReadNotificationEvent extends AnalyticsEvent {
    public ReadNotificationEvent() {
        super("read_notification_evt");
    }
}
