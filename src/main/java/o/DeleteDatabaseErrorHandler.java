/*
 * Handles a corrupt SQLCipher database by closing it if its native handle is set, then deleting
 * its file, and ignores any failure in either step.
 */
package o;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public final class DeleteDatabaseErrorHandler implements DatabaseCorruptionHandler {

    @Override
    public final void onCorruption(SQLiteDatabase database) {
        boolean isOpen = database.mNativeHandle != 0;
        if (isOpen) {
            try {
                database.close();
            } catch (Exception unused) {
            }
        }
        String path = database.getPath();
        // In-memory and blank paths have no file to delete.
        if (!path.equalsIgnoreCase(":memory:") && path.trim().length() != 0) {
            try {
                new File(path).delete();
            } catch (Exception unused2) {
            }
        }
    }
}
