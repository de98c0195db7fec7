/*
 * Holds an immutable search state that counts the bits spent on encoding a byte array. Each
 * instance has a mode (level), the length of a pending byte run, the total bit count, and the head
 * of a backward-linked token chain. Every transition returns a new state: fits(int,int) latches to
 * a mode and appends a value, invoke(int,int) shifts for one value, createIfNeeded extends the
 * byte run and invoke(int) closes it into a getItemViewType token. invoke(byte[]) walks the
 * finished chain in order to build the result.
 */
package o;

import java.util.Iterator;
import java.util.LinkedList;

final class getStateRestorationPolicy {
    final int level;
    final int bytes;
    final int bits;
    private final notifyItemChanged node;

    static final getStateRestorationPolicy EMPTY = new getStateRestorationPolicy(notifyItemChanged.AudioAttributesCompatParcelizer, 0, 0, 0);

    private getStateRestorationPolicy(notifyItemChanged node, int level, int bytes, int bits) {
        this.node = node;
        this.level = level;
        this.bytes = bytes;
        this.bits = bits;
    }

    final getStateRestorationPolicy fits(int mode, int value) {
        int valueBits;
        int bitCount = this.bits;
        notifyItemChanged token = this.node;
        if (mode != this.level) {
            // Table entries pack a bit length in the upper 16 bits and the emitted value in the
            // lower 16; a token carries both, and the length is added to the cost.
            int latch = hasObservers.read[this.level][mode];
            int latchLength = latch >> 16;
            token = new hasStableIds(token, latch & 65535, latchLength);
            bitCount += latchLength;
        }
        // After the latch, values take 4 bits in mode 2 and 5 bits in any other mode.
        if (mode == 2) {
            valueBits = 4;
        } else {
            valueBits = 5;
        }
        return new getStateRestorationPolicy(new hasStableIds(token, value, valueBits), mode, 0, valueBits + bitCount);
    }

    final getStateRestorationPolicy invoke(int mode, int value) {
        int shiftBits;
        notifyItemChanged token = this.node;
        if (this.level == 2) {
            shiftBits = 4;
        } else {
            shiftBits = 5;
        }
        // A shift leaves level unchanged; its code is sized by the current mode (4 bits in mode 2,
        // else 5), and the value always takes 5 bits.
        notifyItemChanged shifted = new hasStableIds(token, hasObservers.AudioAttributesCompatParcelizer[this.level][mode], shiftBits);
        return new getStateRestorationPolicy(new hasStableIds(shifted, value, 5), this.level, 0, this.bits + shiftBits + 5);
    }

    final getStateRestorationPolicy createIfNeeded(int index) {
        int deltaBits;
        notifyItemChanged token = this.node;
        int mode = this.level;
        int bitCount = this.bits;
        // From mode 4 or 2 the state first latches to mode 0 before the byte run is started or
        // extended.
        if (mode == 4 || mode == 2) {
            int latch = hasObservers.read[mode][0];
            int latchLength = latch >> 16;
            token = new hasStableIds(token, latch & 65535, latchLength);
            bitCount += latchLength;
            mode = 0;
        }
        int byteCount = this.bytes;
        // One more byte costs 18 bits at count 0 or 31, 9 at 62 and 8 otherwise; three bytes from
        // an empty run add 18 + 8 + 8 = 34 bits.
        if (byteCount == 0 || byteCount == 31) {
            deltaBits = 18;
        } else if (byteCount == 62) {
            deltaBits = 9;
        } else {
            deltaBits = 8;
        }
        getStateRestorationPolicy next = new getStateRestorationPolicy(token, mode, this.bytes + 1, bitCount + deltaBits);
        // At 2078 bytes the run is closed at once, with index + 1 as its end position.
        if (next.bytes == 2078) {
            return next.invoke(index + 1);
        }
        return next;
    }

    final getStateRestorationPolicy invoke(int index) {
        int byteCount = this.bytes;
        // Without pending bytes the state is returned unchanged; otherwise the run starts at index
        // - bytes, so index 10 with 4 bytes gives start 6.
        if (byteCount == 0) {
            return this;
        }
        return new getStateRestorationPolicy(new getItemViewType(this.node, index - byteCount, byteCount), this.level, 0, this.bits);
    }

    final boolean fits(getStateRestorationPolicy other) {
        // True when this state's bits, plus the cost of latching to other's mode, stay within
        // other's bits; 10 more bits are charged when other has a pending run that this state
        // lacks or exceeds.
        int cost = this.bits + (hasObservers.read[this.level][other.level] >> 16);
        int otherBytes = other.bytes;
        if (otherBytes > 0) {
            int ownBytes = this.bytes;
            if (ownBytes == 0 || ownBytes > otherBytes) {
                cost += 10;
            }
        }
        return cost <= other.bits;
    }

    final notifyDataSetChanged invoke(byte[] data) {
        LinkedList<notifyItemChanged> tokens = new LinkedList<>();
        // Closes any pending run at the end of data, then reverses the backward chain so tokens
        // are applied first to last.
        for (notifyItemChanged token = invoke(data.length).node; token != null; token = token.write) {
            tokens.addFirst(token);
        }
        notifyDataSetChanged result = new notifyDataSetChanged();
        Iterator<notifyItemChanged> it = tokens.iterator();
        while (it.hasNext()) {
            it.next().RemoteActionCompatParcelizer(result, data);
        }
        return result;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", hasObservers.write[this.level], Integer.valueOf(this.bits), Integer.valueOf(this.bytes));
    }
}
