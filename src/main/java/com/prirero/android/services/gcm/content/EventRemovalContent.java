package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Asks the app to remove the event (and person) the push targets; it carries no data.
 */
@JsonIgnoreProperties({"data"})
public class EventRemovalContent extends NotificationContent<NotificationContent.NotificationData> {
}
