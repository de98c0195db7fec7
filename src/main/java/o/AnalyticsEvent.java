package o;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AnalyticsEvent implements AnalyticsEntry {

    @JsonProperty("name")
    public String eventName;
    public _updateTokenLocation RemoteActionCompatParcelizer;

    public AnalyticsEvent(String eventName) {
        this(eventName, new EventProperty());
    }

    public AnalyticsEvent(String eventName, EventProperty location) {
        this.eventName = eventName;
        this.RemoteActionCompatParcelizer = location;
    }

    @Override
    public final _updateTokenLocation read() {
        return this.RemoteActionCompatParcelizer;
    }

    public void AudioAttributesCompatParcelizer(_updateTokenLocation location) {
        this.RemoteActionCompatParcelizer = location;
    }

    @Override
    public final String write() {
        return this.eventName;
    }
}
