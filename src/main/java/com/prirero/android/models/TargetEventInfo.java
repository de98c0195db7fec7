package com.prirero.android.models;

import java.io.Serializable;

/**
 * The event and person a notification or script result points at.
 */
public class TargetEventInfo implements Serializable {
    private String eventId;
    private String personId;

    public TargetEventInfo() {
    }

    public TargetEventInfo(String eventId, String personId) {
        this.eventId = eventId;
        this.personId = personId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPersonId() {
        return personId;
    }
}
