/*
 * Pins NotificationType.fromValue's mapping from push type strings to enum entries, including what
 * happens to unknown and null input.
 */
package com.prirero.android.services.gcm

import org.junit.Assert.assertEquals
import org.junit.Test

/** A push's type string picks the action CloudMessagingService runs for it. */
class NotificationTypeTest {

    @Test
    fun wireStringsPickTheActionAndAnythingElseIsUndefined() {
        assertEquals(NotificationType.EVENT_REMOVAL, NotificationType.fromValue("event_removal"))
        assertEquals(NotificationType.LIVE_APP_SCRIPT, NotificationType.fromValue("live_app_script"))
        // DISPLAY_MESSAGE is matched by the wire string display_notification, not by its own name.
        assertEquals(NotificationType.DISPLAY_MESSAGE, NotificationType.fromValue("display_notification"))
        assertEquals(NotificationType.IN_APP_NOTIFICATION, NotificationType.fromValue("in_app_notification"))
        // The entry's own name, display_message, and null both fall through to UNDEFINED.
        assertEquals(NotificationType.UNDEFINED, NotificationType.fromValue("display_message"))
        assertEquals(NotificationType.UNDEFINED, NotificationType.fromValue(null))
    }
}
