/*
 * Analytics event with a caller-chosen name and a fresh duration property; every instance returns
 * one constant hash code.
 */
package o;

public class PendingTimedEvent extends AnalyticsEvent {
    public PendingTimedEvent(String s) {
        super(s);
        super.setProperties(new DurationProperty());
    }

    /**
     * Hashing never tells instances apart, so hash-based collections rely on equals alone.
     */
    @Override
    public int hashCode() {
        return 303543139;
    }
}
