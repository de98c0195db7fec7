/*
 * The type property is read as it stands (EXISTING_PROPERTY, visible), so one string both picks
 * the subclass from the table below and is stored in the type field. getNotificationType maps that
 * stored string through NotificationType.fromValue on each call.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

import java.io.Serializable;

/**
 * A push's json_content: its "type" picks the subclass (by NotificationType's wire string), the
 * event and person it targets, and a typed "data" payload. Unknown or missing types read as
 * UndefinedNotificationContent.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = UndefinedNotificationContent.class)
@JsonSubTypes({
        // A type missing from this table goes to the default subclass, which ignores its data,
        // even if NotificationType knows the string.
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification")
})
public abstract class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    @JsonProperty("type")
    private String type;

    // Its concrete class comes from the subclass's type argument; DisplayMessageContent, for one,
    // reads data as MessageData.
    private D data;

    public NotificationType getNotificationType() {
        return NotificationType.fromValue(type);
    }

    public D getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(type=" + type + ", eventId=" + getEventId()
                + ", personId=" + getPersonId() + ", data=" + data + ")";
    }

    // Marker bound for D; payloads are Serializable through it.
    public interface NotificationData extends Serializable {
    }
}
