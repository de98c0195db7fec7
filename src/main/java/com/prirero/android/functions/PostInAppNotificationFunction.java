/*
 * Broadcasts an in-app notification inside the app's process, using the name and data from the
 * parameters. Jackson fills InAppNotificationParams from the "name" and "data" keys. When no
 * parameters can be read, the function returns without sending anything.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.appreload.intents.InAppNotificationIntent;

import java.util.LinkedHashMap;

import o.App;

class PostInAppNotificationFunction extends UIPrireRoFunction {

    private static final String TAG = PostInAppNotificationFunction.class.getSimpleName();

    public static class InAppNotificationParams {

        @JsonProperty("name")
        String name;

        @JsonProperty("data")
        LinkedHashMap<String, Object> notificationData;

        public String getName() {
            return name;
        }

        public LinkedHashMap<String, Object> getNotificationData() {
            return notificationData;
        }
    }

    @Override
    public void execute(Fragment fragment) {
        InAppNotificationParams params = getParameters(InAppNotificationParams.class);
        if(params == null) {
            return;
        }

        String name = params.getName();
        LinkedHashMap<String, Object> notificationData = params.getNotificationData();

        // LocalBroadcastManager delivers only to receivers registered with it in this process. The
        // name and data are passed as read, so either may be null.
        LocalBroadcastManager.getInstance(App.instance)
            .sendBroadcast(new InAppNotificationIntent(name, notificationData));

    }
}
