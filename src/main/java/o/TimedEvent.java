/*
 * An analytics event that is created with a new DurationProperty attached, and that equals any
 * other TimedEvent carrying the same event name.
 */
package o;

import java.util.Objects;

public class TimedEvent extends AnalyticsEvent {
    public TimedEvent(String str) {
        super(str);
        super.setProperties(new DurationProperty());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedEvent)) {
            return false;
        }
        return Objects.equals(this.eventName, ((AnalyticsEvent) obj).eventName);
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, which matches how equals compares two events.
        return this.eventName.hashCode();
    }
}
