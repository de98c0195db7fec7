/*
 * Builds transport contexts and events, and hands the finished events with a palette to
 * writeHelper. read(Preference) picks the encodings a preference supports and wraps them with a
 * DEFAULT-priority context and this instance. read(category, palette) builds a context from the
 * category's request and priority. It fills an event from change, readHelper and the category's
 * fields, and passes it on. A process-wide component is built lazily behind double-checked
 * locking, and the constructor schedules a task on the event store's executor.
 */
package o;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

@withType
public class PreferenceFragmentCompat implements requirePreferenceManager {
    /**
     * Read once per event in read(category, palette): change fills the event builder's
     * RemoteActionCompatParcelizer and readHelper its AudioAttributesCompatParcelizer.
     */
    private final animateChange change;
    private final onPreferenceTreeClick writeHelper;
    private final animateChange readHelper;
    public final dispatchFinishedWhenDone.write IconCompatParcelizer;
    /**
     * Null until AudioAttributesCompatParcelizer(Context) builds it; volatile so the unlocked
     * first check sees a fully built reference.
     */
    public static volatile postBindPreferences AudioAttributesCompatParcelizer = null;

    @getMetadata
    PreferenceFragmentCompat(animateChange animateChange, animateChange render, onPreferenceTreeClick writeHelper, dispatchFinishedWhenDone.write writer, dispatchFinishedWhenDone.MediaMetadataCompat eventStore) {
        this.change = animateChange;
        this.readHelper = render;
        this.writeHelper = writeHelper;
        this.IconCompatParcelizer = writer;
        // Hands a getMaxDragScroll task built from eventStore to eventStore.reportFullyDrawn; when
        // it runs depends on that executor.
        eventStore.reportFullyDrawn.execute(new getMaxDragScroll(eventStore));
    }

    // Lazily builds the shared component once (double-checked locking).
    public static void AudioAttributesCompatParcelizer(Context applicationContext) {
        if (AudioAttributesCompatParcelizer == null)
            synchronized (PreferenceFragmentCompat.class) {
                // Second check inside the lock stops a thread that waited for the lock from
                // building a second component.
                if (AudioAttributesCompatParcelizer == null)
                    AudioAttributesCompatParcelizer = new ListPreference$SavedState.IconCompatParcelizer((byte) 0)
                            .AudioAttributesCompatParcelizer(applicationContext)
                            .read();
            }
    }


    /**
     * Collects the encodings the preference supports, builds a context from its two values, and
     * returns both wrapped with this instance.
     */
    public final SharedFlowProducer$collectionJob$1$invokeSuspend$$inlined$collect$1$1 read(Preference setting) {
        Set intEncoding;

        if (setting instanceof onPrepareDialogBuilder) {
            intEncoding = Collections.unmodifiableSet(((onPrepareDialogBuilder) setting).write());
        } else {
            // A preference that is not an onPrepareDialogBuilder gets exactly one encoding, named
            // "proto".
            intEncoding = Collections.singleton(new Multicaster$flow$1$subFlow$3("proto"));
        }

        onDialogClosed.AudioAttributesCompatParcelizer builder = new onDialogClosed.AudioAttributesCompatParcelizer();
        com.google.android.datatransport.Priority defaultPriority = com.google.android.datatransport.Priority.DEFAULT;
        Objects.requireNonNull(defaultPriority, "Null priority");
        // Nothing later in this method sets a priority, so the returned context keeps DEFAULT.
        builder.RemoteActionCompatParcelizer = defaultPriority;
        PreferenceDialogFragmentCompat.IconCompatParcelizer builder2 = builder.write(setting.RemoteActionCompatParcelizer())
                .RemoteActionCompatParcelizer(setting.IconCompatParcelizer());
        return new requireContext.RemoteActionCompatParcelizer(intEncoding, builder2.IconCompatParcelizer(), this);
    }

    @Override
    public final void read(PreferenceCategory category, Palette palette) {
        PreferenceDialogFragmentCompat request = category.AudioAttributesCompatParcelizer();
        com.google.android.datatransport.Priority priority = category.write().read();
        onDialogClosed.AudioAttributesCompatParcelizer builder = new onDialogClosed.AudioAttributesCompatParcelizer();
        com.google.android.datatransport.Priority defaultPriority = com.google.android.datatransport.Priority.DEFAULT;
        Objects.requireNonNull(defaultPriority, "Null priority");
        builder.RemoteActionCompatParcelizer = defaultPriority;
        // DEFAULT is only a starting value; the category's priority replaces it before the context
        // is built.
        PreferenceDialogFragmentCompat transportContext = builder.write(request.read())
                .IconCompatParcelizer(priority)
                .RemoteActionCompatParcelizer(request.write())
                .IconCompatParcelizer();

        ListPreferenceDialogFragmentCompat.IconCompatParcelizer eventBuilder = new ListPreferenceDialogFragmentCompat.IconCompatParcelizer();
        // Each event gets its own new, empty metadata map.
        HashMap<String, String> autoMetadata = new HashMap<>();
        Objects.requireNonNull(autoMetadata, "Null autoMetadata");
        eventBuilder.AudioAttributesCompatParcelizer = autoMetadata;

        // The payload is made by casting category.read() to SharedFlowProducer$collectionJob$1$1
        // and casting its result to byte[]; either cast throws ClassCastException if the objects
        // differ.
        writeHelper.read(transportContext,

                eventBuilder
                        .RemoteActionCompatParcelizer(change.AudioAttributesCompatParcelizer())
                        .AudioAttributesCompatParcelizer(readHelper.AudioAttributesCompatParcelizer())
                        .read(category.RemoteActionCompatParcelizer())
                        .write(new MultiSelectListPreference$SavedState(category.IconCompatParcelizer(),
                                (byte[]) ((SharedFlowProducer$collectionJob$1$1) category.read()).read(category.write().write())))
                        .IconCompatParcelizer(category.write().AudioAttributesCompatParcelizer())
                        .RemoteActionCompatParcelizer(),

                palette
        );
    }

}
