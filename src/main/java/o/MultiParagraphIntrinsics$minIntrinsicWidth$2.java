/*
 * Reads fixed slots of a table held in the buffer `write`, starting at position
 * `RemoteActionCompatParcelizer`. AudioAttributesCompatParcelizer(slot) gives a field's offset
 * from that start. Slots 4 and 6 hold an int and a boolean, slots 8, 12 and 14 hold shorts, and
 * slot 10 is not read here. Slot 16 refers to a vector of 4-byte ints, read element by element.
 */
package o;

// Table accessors: each field is looked up by its vtable offset and reads as 0 when absent.
public final class MultiParagraphIntrinsics$minIntrinsicWidth$2 extends ConstrainScope$Companion$verticalAnchorFunctions$3 {
    public final int read() {
        int offset = AudioAttributesCompatParcelizer(4);
        return offset != 0 ? this.write.getInt(offset + this.RemoteActionCompatParcelizer) : 0;
    }

    public final boolean RemoteActionCompatParcelizer() {
        int offset = AudioAttributesCompatParcelizer(6);
        // A boolean is stored as one byte. Any nonzero byte reads true, and an absent field reads
        // false.
        return (offset == 0 || this.write.get(offset + this.RemoteActionCompatParcelizer) == 0) ? false : true;
    }

    public final short AudioAttributesCompatParcelizer() {
        int offset = AudioAttributesCompatParcelizer(8);
        if (offset != 0) {
            return this.write.getShort(offset + this.RemoteActionCompatParcelizer);
        }
        return 0;
    }

    public final short MediaBrowserCompat$CustomActionResultReceiver() {
        int offset = AudioAttributesCompatParcelizer(12);
        if (offset != 0) {
            return this.write.getShort(offset + this.RemoteActionCompatParcelizer);
        }
        return 0;
    }

    public final short IconCompatParcelizer() {
        int offset = AudioAttributesCompatParcelizer(14);
        if (offset != 0) {
            return this.write.getShort(offset + this.RemoteActionCompatParcelizer);
        }
        return 0;
    }

    public final int IconCompatParcelizer(int i) {
        int offset = AudioAttributesCompatParcelizer(16);
        // Element i lies i*4 bytes past the position that write(offset) yields, so i = 3 reads 12
        // bytes in. No range check is made on i here.
        return offset != 0 ? this.write.getInt(write(offset) + (i * 4)) : 0;
    }

    public final int write() {
        // Returns read(offset) for the vector slot, or 0 when that slot is absent.
        int offset = AudioAttributesCompatParcelizer(16);
        if (offset != 0) {
            return read(offset);
        }
        return 0;
    }
}
