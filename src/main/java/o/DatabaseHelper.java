/*
 * Contract to load a TypedCursor through a SQLCipher cursor factory, and close.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseHelper {

    void close();

    TypedCursor load(SQLiteDatabase.CursorFactory cursorFactory, String[] args);
}
