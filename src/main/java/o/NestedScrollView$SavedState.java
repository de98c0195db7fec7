/*
 * Base for writers that take a statement from the inherited AudioAttributesCompatParcelizer(), let
 * a subclass bind one item into it, and then run it.
 */
package o;

import androidx.room.RoomDatabase;

import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class NestedScrollView$SavedState<T> extends onUnbindPreferences {
    protected abstract void AudioAttributesCompatParcelizer(getDialog statement, T item) throws JsonProcessingException;

    public NestedScrollView$SavedState(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public final void IconCompatParcelizer(T item) throws JsonProcessingException {
        getDialog statement = AudioAttributesCompatParcelizer();
        // The finally passes the statement to RemoteActionCompatParcelizer even when binding or
        // running throws.
        try {
            AudioAttributesCompatParcelizer(statement, item);
            // Reached only after binding finished without an exception.
            statement.IconCompatParcelizer();
        } finally {
            RemoteActionCompatParcelizer(statement);
        }
    }
}
