/*
 * Maps the type string carried by an incoming push notification to a constant, with UNDEFINED as
 * the fallback.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

public enum NotificationType {
    EVENT_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_MESSAGE("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),
    UNDEFINED(null);

    private final String value;

    NotificationType(String newValue) {
        value = newValue;
    }

    /**
     * A linear scan with Objects.equals, so a null input matches UNDEFINED, whose value is null,
     * and any unlisted string also falls through to UNDEFINED.
     */
    public static NotificationType fromValue(String newValue) {
        for (NotificationType type : values()) {
            if (Objects.equals(type.value, newValue)) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
