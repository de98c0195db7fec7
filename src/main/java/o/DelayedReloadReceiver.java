package o;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * BaseAppReloadReceiver that defines onDelayFinished() which will be called after a delay interval elapsed.
 * During the delay interval all incoming update notifications are delayed and if more then one occurs
 * they will be squashed into one.
 */
public abstract class DelayedReloadReceiver extends ThrottledReloadReceiver {
    LinkedList<HashMap<String, Object>> receivedDelayedChanges = new LinkedList<>();
    Map<String, ArrayList<HashMap<String, Object>>> receivedDelayedNoticesData = new HashMap<>();

    @Override
    public void handleReloadIntent(final Intent intent) {
        // A document change takes precedence: when both apply, only the document is delivered.
        boolean isDocIndexChanged = isDocumentChanged(intent);
        boolean isNotification = isInAppNotificationFired(intent);

        // Inside the interval, nothing is delivered now. Document changes queue in arrival order
        // and notices group by notification name. Any other intent queues nothing, but still
        // schedules the delay, so the flush later calls onNotify().
        if (shouldDelayUpdate()) {
            if (isDocIndexChanged) {
                receivedDelayedChanges.add(getChangedDocument(intent));
            }
            else if (isNotification) {
                ArrayList<HashMap<String, Object>> notices = receivedDelayedNoticesData.get(getInAppNotificationName(intent));
                if (notices == null) {
                    notices = new ArrayList<>();
                    receivedDelayedNoticesData.put(getInAppNotificationName(intent), notices);
                }
                notices.add(getInAppNotificationData(intent));
            }
            // Called for every delayed intent, but only the first one in the interval actually
            // posts.
            issueUpdateDelay();
        }
        else {
            if (isDocIndexChanged)
                onDocumentChanged(Collections.singletonList(getChangedDocument(intent)));
            else if (isNotification) {
                final Map<String, ArrayList<HashMap<String, Object>>> nts = new HashMap<>();
                ArrayList<HashMap<String, Object>> items = new ArrayList<>();
                items.add(getInAppNotificationData(intent));
                nts.put(getInAppNotificationName(intent), items);
                onNotificationData(Collections.unmodifiableMap(nts));
            }
            else {
                onNotify();
            }
            // An immediate delivery starts a new interval that delays the updates after it.
            markUpdateAsDone();
        }
    }

    @Override
    public void onDelayFinished() {
        // Delivers everything queued during the interval. Documents go first, then notices. When
        // nothing was queued, a plain refresh happens instead.
        boolean wasDocUpdated = !receivedDelayedChanges.isEmpty();
        boolean wereNoticesFired = !receivedDelayedNoticesData.isEmpty();

        // If we received one or many updates that we should delay, deliver the update now
        // Else, just assume that some sort of refresh is requested
        if (wasDocUpdated || wereNoticesFired) {
            if (wasDocUpdated)
                onDocumentChanged(Collections.unmodifiableList(new LinkedList<>(receivedDelayedChanges)));
            if (wereNoticesFired)
                onNotificationData(Collections.unmodifiableMap(new HashMap<>(receivedDelayedNoticesData)));
        }
        else
            onNotify();

        // Both queues must be empty before the next interval starts collecting.
        receivedDelayedChanges.clear();
        receivedDelayedNoticesData.clear();

        markUpdateAsDone();
    }

    /**
     * Called in both cases - normally immediately, or after the delay passes.
     *
     * @param changes changed documents
     */
    protected abstract void onDocumentChanged(final List<HashMap<String, Object>> changes);

    /**
     * Called in both cases - normally immediately, or after the delay passes.
     */
    protected abstract void onNotify();

    /**
     * Called in both cases - normally immediately, or after the delay passes.
     */
    protected void onNotificationData(final Map<String, ArrayList<HashMap<String, Object>>> newNoticesData) {
    }
}
