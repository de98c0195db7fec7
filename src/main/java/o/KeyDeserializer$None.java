package o;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQuery;

/**
 * A cursor driver that uses the given query directly.
 */
public final class KeyDeserializer$None implements collectLongDefaults {
    /**
     * The most recent cursor is kept in a field, and each query overwrites it.
     */
    private SQLiteDatabase database;
    private String sql, editTable;
    private TypedCursor cursor;

    public KeyDeserializer$None(SQLiteDatabase db, String query, String editTable) {
        database = db;
        this.editTable = editTable;
        sql = query;
    }

    /**
     * Binds every argument in one call through the query. The query is closed only if binding or
     * cursor creation throws.
     */
    public final TypedCursor queryWithArgs(SQLiteDatabase.RemoteActionCompatParcelizer factory, Object[] bindArgs) {
        SQLiteQuery query = new SQLiteQuery(database, sql, bindArgs);
        boolean ok = false;
        try {
            query.IconCompatParcelizer(bindArgs);
            if (factory == null) {
                cursor = new properties(database, this, query);
            } else {
                cursor = factory.IconCompatParcelizer();
            }
            ok = true;
            // On success the query is left open here.
            return cursor;
        } finally {
            if (!ok) query.close();
        }
    }

    /**
     * Called when the driver is to be used to execute a query.
     * <p>
     * This driver implementation uses the specified {@link SQLiteDatabase.RemoteActionCompatParcelizer}
     * to create an instance of a {@link TypedCursor} object.  In the
     * event that the {@link SQLiteDatabase.RemoteActionCompatParcelizer} is null, a default
     * {@link properties} is created.
     *
     * @param factory   The {@link SQLiteDatabase.RemoteActionCompatParcelizer} to use when creating the
     *                  cursor, if null a default {@link properties} is created.
     * @param selectionArgs The values bound, as Strings, to the ?s in the query.
     * @return The {@link TypedCursor} to use to query the database.
     */
    @Override
    public final TypedCursor IconCompatParcelizer(SQLiteDatabase.RemoteActionCompatParcelizer factory,
                                                  String[] selectionArgs) {
        SQLiteQuery query = new SQLiteQuery(database, sql, selectionArgs);
        boolean ok = false;
        try {
            if (selectionArgs != null) {
                for (int i = 0, length = selectionArgs.length; i < length; i++) {
                    // SQLite parameters are 1-based, so argument i binds to placeholder i+1. A
                    // null array binds nothing.
                    query.read(i + 1, selectionArgs[i]);
                }
            }
            if (factory == null) {
                cursor = new properties(database, this, query);
            } else {
                cursor = factory.IconCompatParcelizer();
            }
            ok = true;
            return cursor;
        } finally {
            if (!ok) query.close();
        }
    }

    @Override
    public final void AudioAttributesCompatParcelizer() {
        // Only drops the stored reference. The cursor itself is not closed here.
        cursor = null;
    }

    @Override
    public final String toString() {
        return "SQLiteDirectCursorDriver: " + sql;
    }
}
