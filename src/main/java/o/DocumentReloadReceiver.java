/*
 * Routes each reload intent to exactly one hook. It checks in a fixed order: document change
 * first, then in-app notification, then web view notification, and otherwise falls back to
 * onNotify.
 */
package o;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class DocumentReloadReceiver extends BaseAppReloadReceiver {

	protected abstract void onDocumentChanged(HashMap<String, Object> snapshot);

	protected abstract void onNotify();
	
	/**
	 * Does nothing by default, so subclasses override it only if they need notification payloads.
	 */
	protected void onNotificationData(String notificationName, HashMap<String, Object> snapshot) {
		
	}
	
	@Override
	public void handleReloadIntent(Intent intent) {
		if(isDocumentChanged(intent)) {
			onDocumentChanged(getChangedDocument(intent));
		} else if(isInAppNotificationFired(intent)) {
			onNotificationData(getInAppNotificationName(intent), getInAppNotificationData(intent));
		} else if (isWebViewNotificationFired(intent)) {
			// The name still comes from the in-app accessor; only the data comes from the web view
			// accessor.
			onNotificationData(getInAppNotificationName(intent), getWebViewNotificationData(intent));
		} else {
			onNotify();
		}
	}
}
