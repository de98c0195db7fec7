/*
 * Buffers calls to a delegate of the same interface, merging runs of adjacent calls of one kind
 * into one pending range: type 1 for read, 2 for RemoteActionCompatParcelizer, and 3 for
 * IconCompatParcelizer with the same tag. A call that can't merge, and any two-argument write,
 * first flushes the pending range through write(). Callers must call write() at the end, or the
 * last pending range never reaches the delegate.
 */
package o;

public final class onNestedPreFling implements ParseException {
    final ParseException delegate;
    private int type = 0;
    private int position = -1;
    private int size = -1;
    private Object tag = null;

    public onNestedPreFling(ParseException parseException) {
        this.delegate = parseException;
    }

    public final void write() {
        int i = this.type;
        if (i == 0) {
            return;
        }
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    this.delegate.IconCompatParcelizer(this.position, this.size, this.tag);
                }
            } else {
                this.delegate.RemoteActionCompatParcelizer(this.position, this.size);
            }
        } else {
            this.delegate.read(this.position, this.size);
        }
        // Resetting tag and type keeps the next call from merging into a range that was already
        // forwarded.
        this.tag = null;
        this.type = 0;
    }

    @Override
    public final void read(int i, int i2) {
        int i3;
        // Merges when the new position falls inside or just after the pending range: pending (5,3)
        // followed by read(8,2) becomes (5,5).
        if (this.type == 1 && i >= (i3 = this.position) && i <= i3 + this.size) {
            this.size += i2;
            this.position = Math.min(i, i3);
            return;
        }
        write();
        this.position = i;
        this.size = i2;
        this.type = 1;
    }

    @Override
    public final void RemoteActionCompatParcelizer(int i, int i2) {
        int i3;
        // Merges when the pending position lies inside the new range: pending (5,3) followed by
        // (3,2) has 5 within 3..5, so it becomes (3,5).
        if (this.type == 2 && (i3 = this.position) >= i && i3 <= i + i2) {
            this.size += i2;
            this.position = i;
            return;
        }
        write();
        this.position = i;
        this.size = i2;
        this.type = 2;
    }

    @Override
    public final void write(int i, int i2) {
        write();
        this.delegate.write(i, i2);
    }

    @Override
    public final void IconCompatParcelizer(int i, int i2, Object obj) {
        int start;
        int end;
        // Ranges with the same tag that overlap or touch merge into their union: pending (4,3)
        // plus (6,4) gives end max(7,10)=10, so the result is (4,6).
        if (this.type == 3 && i <= (end = (start = this.position) + this.size) && i2 + i >= start && this.tag == obj) {
            this.position = Math.min(i, start);
            this.size = Math.max(end, i2 + i) - this.position;
            return;
        }
        write();
        this.position = i;
        this.size = i2;
        this.tag = obj;
        this.type = 3;
    }
}
