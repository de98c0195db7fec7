package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Content of a push whose type is missing or unknown; its data is not read.
 */
@JsonIgnoreProperties({"data"})
public class UndefinedNotificationContent extends NotificationContent<NotificationContent.NotificationData> {
}
