/*
 * Gives Room helpers a base that binds one item to a statement taken from the superclass and
 * returns an int from it.
 */
package o;

import androidx.room.RoomDatabase;

public abstract class getSuperState<T> extends onUnbindPreferences {
    protected abstract void bind(getDialog statement, T item);

    @Override
    public abstract String RemoteActionCompatParcelizer();

    public getSuperState(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * The finally block passes the statement to RemoteActionCompatParcelizer even when bind
     * throws.
     */
    public final int read(T item) {
        getDialog statement = AudioAttributesCompatParcelizer();
        try {
            bind(statement, item);
            return statement.AudioAttributesCompatParcelizer();
        } finally {
            RemoteActionCompatParcelizer(statement);
        }
    }
}
