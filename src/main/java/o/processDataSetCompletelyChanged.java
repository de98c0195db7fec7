/*
 * Holds a three-minute constant (180000 ms) and a stateless singleton that turns a Cursor into one
 * byte array by joining the first-column blobs of its remaining rows.
 */
package o;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class processDataSetCompletelyChanged {

  public static final long AudioAttributesCompatParcelizer = TimeUnit.MINUTES.toMillis(3);

  public static final class write implements animateAdd.read {

    public static final write read = new write();

    private write() {
    }

    @Override
    public final Object RemoteActionCompatParcelizer(Object task) {
      Cursor cursor = (Cursor) task;

      List<byte[]> bytesCollector = new ArrayList<>();
      // The first pass collects the blobs and totals their lengths so the result is allocated
      // once; blobs of 3 and 5 bytes give a size of 8.
      int size = 0;
      while (cursor.moveToNext()) {
        byte[] nextBlob = cursor.getBlob(0);
        bytesCollector.add(nextBlob);
        size += nextBlob.length;
      }

      byte[] data = new byte[size];
      // The second pass copies in row order, so the 5-byte blob lands at offset 3. An empty or
      // exhausted cursor yields a zero-length array.
      int offset = 0;
      for (int i = 0; i < bytesCollector.size(); i++) {
        byte[] nextBlob = bytesCollector.get(i);
        System.arraycopy(nextBlob, 0, data, offset, nextBlob.length);
        offset += nextBlob.length;
      }

      return data;
    }
  }
}
