/*
 * Processes one value of type T against a file, reporting through a callback.
 */
package o;

import java.io.File;

public interface FileProcessor<T> {
  boolean process(T data, File file, FileCallback callback);
}
