/*
 * Named, identified file that can write its contents to an output stream.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

public interface EmbeddedFile {
    String getFileName();

    String getId();

    void writeToStream(OutputStream outputStream) throws IOException;
}
