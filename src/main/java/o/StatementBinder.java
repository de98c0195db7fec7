package o;

import java.io.Closeable;

/**
 * Each value setter takes an int first; being Closeable, instances should be closed after use.
 */
public interface StatementBinder extends Closeable {
    void read(int i, byte[] bArr);

    void IconCompatParcelizer(int i, double d);

    void read(int i, long j);

    void read(int i, String str);

    void IconCompatParcelizer(int i);
}
