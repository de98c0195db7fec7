/*
 * Binds typed values or null to numbered statement parameters, and is closed once binding is
 * finished.
 */
package o;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindBlob(int i, byte[] bArr);

    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindString(int i, String str);

    void bindNull(int i);
}
