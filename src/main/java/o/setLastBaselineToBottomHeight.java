/*
 * Tracks session configs by string key, each with two flags, and builds a combined session config
 * from those whose read flag is set. IconCompatParcelizer(key, config) adds an entry or returns
 * the existing one, and the caller sets flags on it. The two clearing methods each drop one flag
 * and remove the entry once both flags are false. RemoteActionCompatParcelizer(key, config) swaps
 * a present entry's config while keeping its flags.
 */
package o;

import androidx.camera.core.impl.SessionConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class setLastBaselineToBottomHeight {
    public final Map<String, AudioAttributesCompatParcelizer> AudioAttributesCompatParcelizer;
    private final String tag;

    public setLastBaselineToBottomHeight(final String tag) {
        super();
        this.AudioAttributesCompatParcelizer = new HashMap<String, AudioAttributesCompatParcelizer>();
        this.tag = tag;
    }

    /**
     * Clears IconCompatParcelizer; unknown keys are ignored. Example: with read still true the
     * entry stays, and a later write(key) then removes it.
     */
    public final void AudioAttributesCompatParcelizer(final String s) {
        if (this.AudioAttributesCompatParcelizer.containsKey(s)) {
            final AudioAttributesCompatParcelizer entry = this.AudioAttributesCompatParcelizer.get(s);
            entry.IconCompatParcelizer = false;
            if (!entry.read) {
                this.AudioAttributesCompatParcelizer.remove(s);
            }
        }
    }

    /**
     * Mirror of the method above: clears read and removes the entry if IconCompatParcelizer is
     * already false.
     */
    public final void write(final String s) {
        if (this.AudioAttributesCompatParcelizer.containsKey(s)) {
            final AudioAttributesCompatParcelizer entry = this.AudioAttributesCompatParcelizer.get(s);
            entry.read = false;
            if (!entry.IconCompatParcelizer) {
                this.AudioAttributesCompatParcelizer.remove(s);
            }
        }
    }

    public final Collection<SessionConfig> RemoteActionCompatParcelizer() {
        // The list is built fresh on each call and wrapped read-only, so later changes to the map
        // don't show in it.
        return Collections.unmodifiableCollection(this.AudioAttributesCompatParcelizer(setFirstBaselineToTopHeight.AudioAttributesCompatParcelizer));
    }

    public final void RemoteActionCompatParcelizer(final String s, final SessionConfig config) {
        // Only existing keys are updated; copying both flags into the new entry keeps it in or out
        // of the built config as before.
        if (this.AudioAttributesCompatParcelizer.containsKey(s)) {
            final AudioAttributesCompatParcelizer entry = new AudioAttributesCompatParcelizer(config);
            final AudioAttributesCompatParcelizer entry2 = this.AudioAttributesCompatParcelizer.get(s);
            entry.read = entry2.read;
            entry.IconCompatParcelizer = entry2.IconCompatParcelizer;
            this.AudioAttributesCompatParcelizer.put(s, entry);
        }
    }

    public final SessionConfig.write write() {
        final SessionConfig.write builder = new SessionConfig.write();
        final List<String> list = new ArrayList<String>();
        // HashMap iteration order is unspecified, so configs reach the builder in no fixed order.
        for (final Map.Entry<String, AudioAttributesCompatParcelizer> entry : this.AudioAttributesCompatParcelizer.entrySet()) {
            final AudioAttributesCompatParcelizer entry2 = entry.getValue();
            if (entry2.read) {
                builder.RemoteActionCompatParcelizer(entry2.AudioAttributesCompatParcelizer);
                list.add(entry.getKey());
            }
        }
        return builder;
    }

    public final AudioAttributesCompatParcelizer IconCompatParcelizer(final String s, final SessionConfig config) {
        AudioAttributesCompatParcelizer entry2;
        final AudioAttributesCompatParcelizer entry = entry2 = this.AudioAttributesCompatParcelizer.get(s);
        // When the key exists, the passed config is ignored; a new entry starts with both flags
        // false and stays until a clearing method is called for its key.
        if (entry == null) {
            entry2 = new AudioAttributesCompatParcelizer(config);
            this.AudioAttributesCompatParcelizer.put(s, entry2);
        }
        return entry2;
    }

    public final Collection<SessionConfig> AudioAttributesCompatParcelizer(final write filter) {
        final ArrayList<SessionConfig> list = new ArrayList<SessionConfig>();
        for (final Map.Entry<String, AudioAttributesCompatParcelizer> entry : this.AudioAttributesCompatParcelizer.entrySet()) {
            // A null filter selects every entry.
            if (filter == null || filter.RemoteActionCompatParcelizer(entry.getValue())) {
                list.add(entry.getValue().AudioAttributesCompatParcelizer);
            }
        }
        return list;
    }

    public interface write {
        boolean RemoteActionCompatParcelizer(AudioAttributesCompatParcelizer entry);
    }

    public static final class AudioAttributesCompatParcelizer {
        public final SessionConfig AudioAttributesCompatParcelizer;
        // Set while the config takes part in the built session config
        public boolean read;
        /**
         * Second flag; an entry is removed only when both this flag and read are cleared.
         */
        public boolean IconCompatParcelizer;

        AudioAttributesCompatParcelizer(final SessionConfig config) {
            super();
            this.read = false;
            this.IconCompatParcelizer = false;
            this.AudioAttributesCompatParcelizer = config;
        }
    }
}
