/*
 * Handles a broadcast that asks for an event to be sent again. It takes the backend name, extras
 * and priority from the intent's data URI and the attempt number from its extras, and makes sure
 * the shared component exists. It then builds a context and submits a
 * dispatchFinishedWhenDone.RatingCompat task to the backend registry's executor.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.util.Objects;

public class PreferenceScreen extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String backendName = intent.getData().getQueryParameter("backendName");
        String encodedBytes = intent.getData().getQueryParameter("extras");
        // A missing or non-numeric priority parameter makes Integer.valueOf throw
        // NumberFormatException.
        int priority = Integer.valueOf(intent.getData().getQueryParameter("priority"));
        // Bundle.getInt yields 0 when the extra is absent.
        int attemptNumber = intent.getExtras().getInt("attemptNumber");

        // Must come before the component is read below; the first broadcast in a process builds it
        // here.
        PreferenceFragmentCompat.AudioAttributesCompatParcelizer(context);

        onDialogClosed.AudioAttributesCompatParcelizer builder = new onDialogClosed.AudioAttributesCompatParcelizer();
        com.google.android.datatransport.Priority defaultPriority = com.google.android.datatransport.Priority.DEFAULT;
        Objects.requireNonNull(defaultPriority, "Null priority");
        builder.RemoteActionCompatParcelizer = defaultPriority;

        PreferenceDialogFragmentCompat.IconCompatParcelizer eventBuilder = builder.write(backendName)
                .IconCompatParcelizer(setActionBarHideOffset.RemoteActionCompatParcelizer(priority));

        if (encodedBytes != null) {
            // Flag 0 is Base64.DEFAULT; without an extras parameter the context gets no extras
            // bytes.
            eventBuilder.RemoteActionCompatParcelizer(Base64.decode(encodedBytes, 0));
        }

        postBindPreferences component = PreferenceFragmentCompat.AudioAttributesCompatParcelizer;
        // Reached only if initialization left the component null.
        if (component == null) {
            throw new IllegalStateException("Not initialized!");
        }

        dispatchFinishedWhenDone.write backendRegistry = component.read().IconCompatParcelizer;
        // The registry's own executor runs the task with the attempt number.
        backendRegistry.AudioAttributesCompatParcelizer.execute(new dispatchFinishedWhenDone.RatingCompat(
                backendRegistry, eventBuilder.IconCompatParcelizer(), attemptNumber, dispatchFinishedWhenDone.AudioAttributesCompatParcelizer.read));
    }
}
