/*
 * Reads one fixed-size table entry from a binary source into four inherited fields. The header
 * decides the byte order and gives the table's base offset and per-entry stride, and the index
 * picks which entry is read.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EntryReader extends RemoteMediatorAccessImpl$launchBoundary$1$1$2.IconCompatParcelizer {
    public EntryReader(requireArguments.write reader, RemoteMediatorAccessImpl$launchBoundary$1$1$2.AudioAttributesCompatParcelizer header, long index) throws IOException {
        // One buffer, sized for a single 4-byte value, is reused for all four reads.
        ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.order(header.IconCompatParcelizer ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry position is base plus stride times index; with base 64, stride 40 and index 2 it
        // is 144, so values are read at 144, 148, 152 and 164.
        long offset = header.AudioAttributesCompatParcelizer + (header.read * index);
        this.RemoteActionCompatParcelizer = reader.AudioAttributesCompatParcelizer(allocate, offset);
        this.IconCompatParcelizer = reader.AudioAttributesCompatParcelizer(allocate, offset + 4);
        this.AudioAttributesCompatParcelizer = reader.AudioAttributesCompatParcelizer(allocate, offset + 8);
        this.read = reader.AudioAttributesCompatParcelizer(allocate, offset + 20);
    }
}
