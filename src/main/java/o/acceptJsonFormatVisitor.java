package o;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Single-method callback that is handed an SQLCipher SQLiteDatabase.
 */
public interface acceptJsonFormatVisitor {
    void RemoteActionCompatParcelizer(SQLiteDatabase database);
}
