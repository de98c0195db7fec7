/*
 * Holds a byte array and expands sets of getStateRestorationPolicy states as its bytes are
 * consumed, using static tables that give each byte value a code in each of the five modes named
 * in write. RemoteActionCompatParcelizer branches one state on one byte, read branches many states
 * on a value and a count, and IconCompatParcelizer prunes what they produce.
 */
package o;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class hasObservers {
    static final String[] write = new String[]{"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    // Latch codes, each packed as (bit count << 16) | code
    static final int[][] read = new int[][]{new int[]{0, 327708, 327710, 327709, 656318}, new int[]{590318, 0, 327710, 327709, 656318}, new int[]{262158, 590300, 0, 590301, 932798}, new int[]{327709, 327708, 656318, 0, 327710}, new int[]{327711, 656380, 656382, 656381, 0}};
    /**
     * Code per mode for each byte value; 0 means no code in that mode, hence the > 0 tests.
     */
    private static final int[][] CHAR_MODES = ((int[][]) Array.newInstance(Integer.TYPE, new int[]{5, 256}));
    static final int[][] AudioAttributesCompatParcelizer = ((int[][]) Array.newInstance(Integer.TYPE, new int[]{6, 6}));
    final byte[] RemoteActionCompatParcelizer;

    static {
        int i;
        CHAR_MODES[0][32] = 1;
        for (i = 65; i <= 90; i++) {
            // Codes start at 2 because space takes 1: 'C' (67) gets 67 - 65 + 2 = 4.
            CHAR_MODES[0][i] = (i - 65) + 2;
        }
        CHAR_MODES[1][32] = 1;
        for (i = 97; i <= 122; i++) {
            CHAR_MODES[1][i] = (i - 97) + 2;
        }
        CHAR_MODES[2][32] = 1;
        for (i = 48; i <= 57; i++) {
            CHAR_MODES[2][i] = (i - 48) + 2;
        }
        CHAR_MODES[2][44] = 12;
        CHAR_MODES[2][46] = 13;
        int[] mixedTable = new int[]{0, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127};
        for (i = 0; i < mixedTable.length; i++) {
            CHAR_MODES[3][mixedTable[i]] = i;
        }
        int[] punctTable = new int[]{0, 13, 0, 0, 0, 0, 33, 39, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125};
        for (i = 0; i < punctTable.length; i++) {
            if (punctTable[i] > 0) {
                CHAR_MODES[4][punctTable[i]] = i;
            }
        }
        for (int[] table : AudioAttributesCompatParcelizer) {
            // Every pair starts at -1 and only the entries set below are >= 0, which is the test
            // RemoteActionCompatParcelizer applies.
            Arrays.fill(table, -1);
        }
        AudioAttributesCompatParcelizer[0][4] = 0;
        AudioAttributesCompatParcelizer[1][4] = 0;
        AudioAttributesCompatParcelizer[1][0] = 28;
        AudioAttributesCompatParcelizer[3][4] = 0;
        AudioAttributesCompatParcelizer[2][4] = 0;
        AudioAttributesCompatParcelizer[2][0] = 15;
    }

    public hasObservers(byte[] data) {
        this.RemoteActionCompatParcelizer = data;
    }

    final void RemoteActionCompatParcelizer(getStateRestorationPolicy bitState, int i, Collection<getStateRestorationPolicy> result) {
        int isStartOfDigits;
        // Masking with 255 reads the byte unsigned, so bytes above 127 index the tables without
        // going negative.
        char ch = (char) (this.RemoteActionCompatParcelizer[i] & 255);
        if (CHAR_MODES[bitState.IconCompatParcelizer][ch] > 0) {
            isStartOfDigits = 1;
        } else {
            isStartOfDigits = 0;
        }
        getStateRestorationPolicy endDigitsState = null;
        for (int mode = 0; mode <= 4; mode++) {
            int charInMode = CHAR_MODES[mode][ch];
            if (charInMode > 0) {
                // Built lazily, once, then shared by every mode that codes the byte.
                if (endDigitsState == null) {
                    endDigitsState = bitState.write(i);
                }
                // When the current mode already codes the byte, only staying in it or moving to
                // mode 2 is offered.
                if (isStartOfDigits == 0 || mode == bitState.IconCompatParcelizer || mode == 2) {
                    result.add(endDigitsState.IconCompatParcelizer(mode, charInMode));
                }
                // The second transition is offered only when the current mode cannot code the byte
                // and the pair table allows it.
                if (isStartOfDigits == 0 && AudioAttributesCompatParcelizer[bitState.IconCompatParcelizer][mode] >= 0) {
                    result.add(endDigitsState.RemoteActionCompatParcelizer(mode, charInMode));
                }
            }
        }
        // Example: in mode 0 with byte 'a' (97), CHAR_MODES[0][97] is 0, so mode 1 adds
        // IconCompatParcelizer(1, 2), pair entry [0][1] is -1 so nothing more is added, and this
        // branch adds AudioAttributesCompatParcelizer(i).
        if (bitState.AudioAttributesCompatParcelizer > 0 || CHAR_MODES[bitState.IconCompatParcelizer][ch] == 0) {
            result.add(bitState.AudioAttributesCompatParcelizer(i));
        }
    }

    static Collection<getStateRestorationPolicy> read(Iterable<getStateRestorationPolicy> toBitCollection, int value, int bitCount) {
        Collection<getStateRestorationPolicy> result = new LinkedList();
        for (getStateRestorationPolicy bitState : toBitCollection) {
            getStateRestorationPolicy endBitState = bitState.write(value);
            result.add(endBitState.IconCompatParcelizer(4, bitCount));
            if (bitState.IconCompatParcelizer != 4) {
                result.add(endBitState.RemoteActionCompatParcelizer(4, bitCount));
            }
            if (bitCount == 3 || bitCount == 4) {
                // With bitCount 3 this appends codes 13 then 1 in mode 2, which CHAR_MODES gives
                // to '.' and space; with 4 it appends 12, the code for ','.
                result.add(endBitState.IconCompatParcelizer(2, 16 - bitCount).IconCompatParcelizer(2, 1));
            }
            if (bitState.AudioAttributesCompatParcelizer > 0) {
                result.add(bitState.AudioAttributesCompatParcelizer(value).AudioAttributesCompatParcelizer(value + 1));
            }
        }
        return IconCompatParcelizer(result);
    }

    static Collection<getStateRestorationPolicy> IconCompatParcelizer(Iterable<getStateRestorationPolicy> toBitCollection) {
        List<getStateRestorationPolicy> result = new LinkedList();
        for (getStateRestorationPolicy bState : toBitCollection) {
            boolean doAdd = true;
            Iterator<getStateRestorationPolicy> iterator = result.iterator();
            while (iterator.hasNext()) {
                getStateRestorationPolicy aState = iterator.next();
                // A newcomer that some kept state covers via read is dropped; kept states that the
                // newcomer covers are removed, but only those scanned before a match ends the
                // loop.
                if (aState.read(bState)) {
                    doAdd = false;
                    break;
                } else if (bState.read(aState)) {
                    iterator.remove();
                }
            }
            if (doAdd) {
                result.add(bState);
            }
        }
        return result;
    }
}
