/*
 * Builds strings by joining a prefix, a decoded fragment, the caller's text and a second decoded
 * fragment. The prefix is ServerAddress.address when that is set, otherwise a decoded constant.
 * Decoding maps an index array through charTable with an offset and subtracts charShift, under a
 * lock on getTransformedBoundingBox.AudioAttributesCompatParcelizer, whose static fields serve as
 * the loop length and index. counter and state are advanced modulo 128 on each call.
 */
package o;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class nextToken
{
    private static int counter = 1;
    private static int charShift = 34;
    private static int state;
    private static boolean useByteKeys = true;
    private static char[] charTable = {};
    private static boolean useCharKeys = true;

    private static String prefix() {
        final int next = nextToken.counter + 49;
        nextToken.state = next % 128;
        final int parity = next % 2;
        String s;
        // A null ServerAddress.address selects the decoded and interned constant; any other value
        // is returned as it is.
        if ((ServerAddress.address == null ? 63 : 87) != 87) {
            final int next2 = nextToken.counter + 55;
            nextToken.state = next2 % 128;
            final int parity2 = next2 % 2;
            s = decode(null, null, new byte[] {}, 127 - TextUtils.getOffsetBefore("", 0)).intern();
            final int next3 = nextToken.counter + 43;
            nextToken.state = next3 % 128;
            final int parity3 = next3 % 2;
        } else {
            s = ServerAddress.address;
        }
        return s;
    }

    public static String IconCompatParcelizer(final String s) {
        // Differs from RemoteActionCompatParcelizer only in the offset expressions passed to
        // decode for the two fragments around the caller's text.
        final String string = new StringBuilder().append(prefix()).append(decode(null, null, new byte[] {}, 126 - android.os.Process.getGidForName("")).intern()).append(s).append(decode(null, null, new byte[] {}, 127 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()).toString();
        final int next = nextToken.state + 63;
        nextToken.counter = next % 128;
        final int parity = next % 2;
        return string;
    }

    public static String RemoteActionCompatParcelizer(final String s) {
        final String string = new StringBuilder().append(prefix()).append(decode(null, null, new byte[] {}, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()).append(s).append(decode(null, null, new byte[] {}, Color.alpha(0) + 127).intern()).toString();
        final int next = nextToken.state + 105;
        nextToken.counter = next % 128;
        final int parity = next % 2;
        return string;
    }

    // Maps the given index array, read back to front, through the character table.
    private static String decode(final char[] array, final int[] array2, final byte[] array3, final int n) {
        // The lock is required because the loop length and index live in static fields of
        // getTransformedBoundingBox, which concurrent calls would otherwise overwrite mid-loop.
        synchronized (getTransformedBoundingBox.AudioAttributesCompatParcelizer) {
            final char[] table = nextToken.charTable;
            final int shift = nextToken.charShift;
            // Picks the source array: useByteKeys selects array3 with the offset added, otherwise
            // useCharKeys selects array with it subtracted, otherwise array2 with it subtracted.
            // useByteKeys starts true and nothing in this class changes it, so the byte path is
            // the one that runs here.
            if (nextToken.useByteKeys) {
                getTransformedBoundingBox.read = array3.length;
                final char[] array4 = new char[getTransformedBoundingBox.read];
                for (getTransformedBoundingBox.IconCompatParcelizer = 0; getTransformedBoundingBox.IconCompatParcelizer < getTransformedBoundingBox.read; ++getTransformedBoundingBox.IconCompatParcelizer) {
                    // Output is filled from the input's end: with a two-element input, position 0
                    // takes input index 1 and position 1 takes input index 0, each shifted by n
                    // and mapped through the table before charShift is subtracted.
                    array4[getTransformedBoundingBox.IconCompatParcelizer] = (char)(table[array3[getTransformedBoundingBox.read - 1 - getTransformedBoundingBox.IconCompatParcelizer] + n] - shift);
                }
                return new String(array4);
            }
            if (nextToken.useCharKeys) {
                getTransformedBoundingBox.read = array.length;
                final char[] array5 = new char[getTransformedBoundingBox.read];
                for (getTransformedBoundingBox.IconCompatParcelizer = 0; getTransformedBoundingBox.IconCompatParcelizer < getTransformedBoundingBox.read; ++getTransformedBoundingBox.IconCompatParcelizer) {
                    array5[getTransformedBoundingBox.IconCompatParcelizer] = (char)(table[array[getTransformedBoundingBox.read - 1 - getTransformedBoundingBox.IconCompatParcelizer] - n] - shift);
                }
                return new String(array5);
            }
            getTransformedBoundingBox.read = array2.length;
            final char[] array6 = new char[getTransformedBoundingBox.read];
            for (getTransformedBoundingBox.IconCompatParcelizer = 0; getTransformedBoundingBox.IconCompatParcelizer < getTransformedBoundingBox.read; ++getTransformedBoundingBox.IconCompatParcelizer) {
                array6[getTransformedBoundingBox.IconCompatParcelizer] = (char)(table[array2[getTransformedBoundingBox.read - 1 - getTransformedBoundingBox.IconCompatParcelizer] - n] - shift);
            }
            return new String(array6);
        }
    }
}
