/*
 * Turns the "events" extra of a notification bundle into local broadcasts, then reads the
 * "payload" extra. The events extra is parsed as a JSON list, or kept whole as one string if
 * parsing fails. Each entry is rendered through TemplateRenderer and sent as the "target" of an
 * EXECUTE_PRIRERO_FUNCTION intent. The payload is then parsed as a JSON map, and several keys are
 * looked up in it.
 */
package o;

import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DataOnlyNotificationAction extends NotificationAction {
    private Bundle extras;

    public DataOnlyNotificationAction(Bundle bundle) {
        NotificationHelper.Holder.getInstance();
        this.extras = bundle;
    }

    @Override
    public final void execute() {
        ObjectMapper mapper = ObjectMapperFactory.getMapper();
        String eventData = this.extras.getString("events");
        List<String> events = new ArrayList<>();
        if (eventData != null) {
            try {
                // A JSON array such as ["a","b"] yields two events. Text that is not a JSON array,
                // such as plain text, fails to parse, and the catch keeps the whole string as a
                // single event.
                events.addAll((List) mapper.readValue(eventData, List.class));
            } catch (Exception e) {
                if (eventData != null) {
                    events.add(eventData);
                }
            }
        }
        for (String event : events) {
            RenderValues renderValues = new RenderValues();
            // A failure while rendering or sending one event is caught, so the remaining events
            // are still broadcast.
            try {
                Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                intent.putExtra("target", TemplateRenderer.render(event, renderValues));
                AppComponents.getLocalBroadcaster().sendBroadcast(intent);
            } catch (Exception e2) {
            }
        }
        String notification = this.extras.getString("notification");
        try {
            // If the payload is not a JSON object, the exception is caught and execute returns
            // normally.
            Map payload = (Map) mapper.readValue(this.extras.getString("payload"), Map.class);
            payload.get("flushrepl");
            payload.get("type");
            payload.get("eid");
            payload.get("pid");
        } catch (Exception e3) {
        }
    }
}
