/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher), whose native
 * library cannot load on the JVM. It holds only the members the app calls and hands the storage on
 * to the framework SQLite (android.database.sqlite), unencrypted.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {

    /** Builds the cursor for a query; the app passes none, so queries use the default cursor. */
    public interface CursorFactory {
        android.database.Cursor newCursor(SQLiteDatabase db, String sql);
    }

    private final android.database.sqlite.SQLiteDatabase database;
    /** Nonzero while the database is open, as SQLCipher's native handle is. */
    public long mNativeHandle;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
        this.mNativeHandle = database.isOpen() ? 1 : 0;
    }

    /** The passphrase bytes SQLCipher keys a database with: the chars encoded as UTF-8. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) return new byte[0];
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(encoded.array(), encoded.limit());
    }

    public String getPath() {
        return database.getPath();
    }

    public void close() {
        database.close();
        mNativeHandle = 0;
    }
}
