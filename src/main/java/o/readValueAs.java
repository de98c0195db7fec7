package o;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A reload receiver for screens that take changes as lists: the changed documents, the in-app
 * notifications by name, each with its list of messages, and a plain notify for a web view's
 * notification.
 */
public abstract class readValueAs extends BaseAppReloadReceiver {

    @Override
    public void handleReloadIntent(Intent intent) {
        if (isDocumentChanged(intent)) {
            onDocumentChanged(Collections.singletonList(getChangedDocument(intent)));
        } else if (isInAppNotificationFired(intent)) {
            Map<String, ArrayList<HashMap<String, Object>>> data = new HashMap<>();
            ArrayList<HashMap<String, Object>> messages = new ArrayList<>();
            messages.add(getInAppNotificationData(intent));
            data.put(getInAppNotificationName(intent), messages);
            onNotificationData(data);
        } else if (isWebViewNotificationFired(intent)) {
            onNotify();
        }
    }

    public abstract void onDocumentChanged(List<HashMap<String, Object>> changedDocs);

    public abstract void onNotify();

    public abstract void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> notificationsData);
}
