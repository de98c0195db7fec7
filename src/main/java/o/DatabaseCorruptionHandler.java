/*
 * Single-method callback that is handed a SQLCipher database through onCorruption.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseCorruptionHandler {
    void onCorruption(SQLiteDatabase database);
}
