/*
 * Builds and posts notifications that reopen PrireRoActivity. notifyMessage passes a message
 * through buildMessageNotification and buildNotification, and showNotification then posts the
 * result under an id taken from the uid's hash or from the current epoch second. On Oreo and
 * later, posting also registers a high-importance channel named after the notification's channel
 * id. runAppScript is a separate static path that adds one metadata entry to a script and hands it
 * to the executor, logging any failure.
 */
package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.grainger.nssm2020.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import o.AppComponents;
import o.DeviceUtils;
import o.Logger;
import androidx.core.app.NotificationCompat;
import o.App;

public final class NotificationHelper {

    private static String TAG = "NotificationHelper";

    /**
     * Lazy holder idiom: INSTANCE is created when Holder is first initialised, and the JVM
     * guarantees that happens only once.
     */
    public final static class Holder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();
        public static NotificationHelper getInstance() {
            return INSTANCE;
        }
    }

    private NotificationHelper() { }

    /**
     * Values equal NotificationCompat's PRIORITY_MAX, HIGH, DEFAULT and LOW constants, so value is
     * passed straight to setPriority.
     */
    public enum Priority
    {
        MAX(2), HIGH(1), DEFAULT(0), LOW(-1);
        final int value;
        Priority(int priority) {
            value = priority;
        }
    }

    @MainThread
    public void notifyMessage(@Nullable String uid, @NonNull MessageInfo msg, @Nullable AppScriptInfo onClickScript,
                              @Nullable TargetEventInfo onScriptFinishedGoTo) {
        // Despite the annotation, a null message is logged and no notification is posted.
        if (msg == null) {
            Logger.error("%s: %s", TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        Notification n = buildMessageNotification(msg, onClickScript, onScriptFinishedGoTo).build();
        // A given uid always hashes to the same id, so a later message with that uid replaces the
        // earlier one; a null or empty uid falls back to a time-based id.
        showNotification(!TextUtils.isEmpty(uid) ? uid.hashCode() : null, n);
    }

    public static void showNotification(@Nullable Integer uid, @Nullable Notification notification) {
        if (notification == null) return;

        // Epoch seconds; two calls within the same second get the same id, and the second replaces
        // the first.
        if (uid == null) uid = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        final NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists is allowed, so this runs on every post.
        if (DeviceUtils.isAtLeastOreo()) {
            String channelId = notification.getChannelId();
            NotificationChannel channel = new NotificationChannel(channelId, notification.getChannelId(), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        manager.notify(uid, notification);
    }

    private NotificationCompat.Builder buildMessageNotification(@NonNull MessageInfo msg, @Nullable AppScriptInfo onClickScript,
                               @Nullable TargetEventInfo onScriptFinishedGoTo) {

        Bundle extras = null;
        // Navigation extras, including the click script and the message itself, are attached only
        // when a target event is given.
        if (onScriptFinishedGoTo != null) {
            extras = new Bundle();
            extras.putString("event_id", onScriptFinishedGoTo.getEventId());
            extras.putString("person_id", onScriptFinishedGoTo.getPersonId());
            extras.putSerializable("app_script", onClickScript);
            extras.putSerializable("message_info", msg);
        }

        // Message notifications always use HIGH, so they vibrate and never play the sound.
        return buildNotification(
                Priority.HIGH,
                msg.getTitle(),
                msg.getBody(),
                extras
        );
    }

    public static NotificationCompat.Builder buildNotification(@NonNull Priority priority, String title, String body,
                                          @Nullable Bundle extras) {
        Context context = App.instance;

        Intent actionIntent = new Intent(context, PrireRoActivity.class);
        // A fixed action marks launches that come from a notification.
        actionIntent.setAction("com.prirero.android.notification");

        //Add the parameters the Main Activity needs to navigate correctly
        if (extras != null) actionIntent.putExtras(extras);

        // Brings an existing PrireRoActivity to the front instead of stacking a new one.
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // A random request code combined with FLAG_CANCEL_CURRENT makes pending intents from
        // different notifications unlikely to collide, so one notification's extras are not
        // replaced by another's.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                new Random().nextInt(Integer.MAX_VALUE),
                actionIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // The channel id set here is the one showNotification reads back when it registers the
        // channel.
        NotificationCompat.Builder didits =
                new NotificationCompat.Builder(context, App.instance.getChannelId())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(resultPendingIntent)
                .setSmallIcon(R.drawable.android_notification_icon_prirero)
                .setTicker(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setChannelId(App.instance.getChannelId())
                .setWhen(System.currentTimeMillis());
        // On Oreo and later the channel importance takes precedence over this priority.
        didits.setPriority(priority.value);
        int notifPriority = priority.value;
        // MAX adds the default notification sound, and HIGH adds vibration: wait 200 ms, buzz 200
        // ms, wait 200 ms, buzz 200 ms. DEFAULT and LOW get neither.
        if (notifPriority == Priority.MAX.value) {
            didits.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else if (notifPriority == Priority.HIGH.value) {
            didits.setVibrate(new long[]{200, 200, 200, 200});
        }

        return didits;
    }

    /**
     * A null script throws. The metadata is added to the passed object's params only when both key
     * and value are non-null. Exceptions from the executor are reported and swallowed, so callers
     * never see them.
     */
    public static void runAppScript(@Nullable AppScriptInfo appScriptInfo, String metadataKey, Object metadataValue) {
        if (appScriptInfo == null) throw new RuntimeException();

        if (metadataKey != null && metadataValue != null) appScriptInfo.getParams().put(metadataKey, metadataValue);
        try {
            AppComponents.getAppScriptsExecutor().executeAppScript(appScriptInfo);
        } catch (Exception e) {
            Logger.report(e);
        }

    }
}
