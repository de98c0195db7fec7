/*
 * Holds an analytics event's name, serialized by Jackson under "name", and its properties; write
 * returns the name and read returns the properties, which setProperties can replace after
 * construction.
 */
package o;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AnalyticsEvent implements AnalyticsEntry {

    @JsonProperty("name")
    public String eventName;
    public AnalyticsProperties RemoteActionCompatParcelizer;

    public AnalyticsEvent(String eventName) {
        // An event built from a name alone starts with a new EventProperty rather than with no
        // properties.
        this(eventName, new EventProperty());
    }

    public AnalyticsEvent(String eventName, EventProperty location) {
        this.eventName = eventName;
        this.RemoteActionCompatParcelizer = location;
    }

    @Override
    public final AnalyticsProperties read() {
        return this.RemoteActionCompatParcelizer;
    }

    public void setProperties(AnalyticsProperties location) {
        this.RemoteActionCompatParcelizer = location;
    }

    @Override
    public final String write() {
        return this.eventName;
    }
}
