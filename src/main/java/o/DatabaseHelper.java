package o;

import net.sqlcipher.database.SQLiteDatabase;

public interface DatabaseHelper {

    void close();

    serializeWithType load(SQLiteDatabase.CursorFactory cursorFactory, String[] args);
}
