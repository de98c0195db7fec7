/*
 * Link in a notifyItemChanged chain that stores start and end as shorts and passes them to
 * target.read, ignoring res.
 */
package o;

final class hasStableIds extends notifyItemChanged {
    private final short end;
    private final short start;

    hasStableIds(notifyItemChanged previous, int start, int end) {
        super(previous);
        this.start = (short) start;
        this.end = (short) end;
    }

    final void RemoteActionCompatParcelizer(notifyDataSetChanged target, byte[] res) {
        target.read(this.start, this.end);
    }

    public final String toString() {
        short start = this.start;
        short end = this.end;
        StringBuilder append = new StringBuilder().append('<');
        // Example: start 5, end 4 gives 16 | 5 = 10101, and dropping the leading 1 leaves <0101>;
        // the extra bit keeps leading zeros.
        int i = 1 << end;
        return append.append(Integer.toBinaryString(i | (start & (i - 1))).substring(1)).append('>').toString();
    }
}
