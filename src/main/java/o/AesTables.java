/*
 * Precomputes AES tables in a static initializer and uses them to turn a 16-byte key into a
 * decryption key schedule. expandKey runs the AES-128 key expansion into 4*(rounds+1) words.
 * invertKey then reverses the round order and applies InvMixColumns to every middle round through
 * the T-tables. toBitPairs is a separate helper that splits an int into 2-bit fields.
 */
package o;

public final class AesTables
{

    private static byte[] SBOX = new byte[256];

    static final byte[] INV_SBOX = new byte[256];

    static final int[] T0 = new int[256];
    static final int[] T1 = new int[256];
    static final int[] T2 = new int[256];
    static final int[] T3 = new int[256];

    private static int[] RCON = new int[10];


    // Builds the AES S-box, its inverse, the inverse-cipher T-tables and the round constants.
    static
    {

        byte p = 1;

        byte q = 1;

        // p steps through the powers of 3 in GF(2^8) while q steps by the inverse of 3, so q stays
        // the field inverse of p. After 255 steps p is 1 again and the loop ends.
        for (; ; ) {

            p = (byte) (p ^ (p << 1) ^ (((p & 0x80) != 0) ? 0x1b : 0));


            q = (byte) (q ^ (q << 1));
            q = (byte) (q ^ (q << 2));
            q = (byte) (q ^ (q << 4));
            q = (byte) (q ^ (((q & 0x80) != 0) ? 0x09 : 0));


            // Affine step: q xor its rotations left by 1 to 4 bits, xor 0x63.
            SBOX[(p & 0xFF)] = (byte) (q ^
                    (((q & 0xFF) << 1) | ((q & 0xFF) >> 7)) ^
                    (((q & 0xFF) << 2) | ((q & 0xFF) >> 6)) ^
                    (((q & 0xFF) << 3) | ((q & 0xFF) >> 5)) ^
                    (((q & 0xFF) << 4) | ((q & 0xFF) >> 4)) ^
                    0x63);

            if (p == 1) {
                break;
            }
        }


        // Zero is never a power of 3, so the loop leaves its entry unset.
        SBOX[0] = (byte) 0x63;


        for (int i = 0; i < 256; i++) {

            int e = (SBOX[i] & 0xFF);
            INV_SBOX[e] = (byte) i;


            int e1 = (i << 1) ^ (((i & 0x80) != 0) ? 0x11b : 0);
            int e2 = (e1 << 1) ^ (((e1 & 0x80) != 0) ? 0x11b : 0);
            int e4 = (e2 << 1) ^ (((e2 & 0x80) != 0) ? 0x11b : 0);


            // Packs the InvMixColumns column 0e·i, 09·i, 0d·i, 0b·i from the doublings: 14=2^4^8,
            // 9=8^1, 13=8^4^1, 11=8^2^1.
            int w0 = ((e1 ^ e2 ^ e4) << 24) |
                    ((e4 ^ i) << 16) |
                    ((e4 ^ e2 ^ i) << 8) |
                    (e4 ^ e1 ^ i);


            // Stored at SBOX[i], so T0[SBOX[b]] gives the column for b itself. T1 to T3 are that
            // word rotated right by 8, 16 and 24 bits.
            T0[e] = w0;
            T1[e] = (w0 << 24) | (w0 >>> 8);
            T2[e] = (w0 << 16) | (w0 >>> 16);
            T3[e] = (w0 << 8) | (w0 >>> 24);
        }


        RCON[0] = 0x01000000;

        int r = 0x01;

        for (int i = 1; i < 10; i++) {

            // Doubling in GF(2^8) gives 01, 02, ... 80, then 1b and 36, each placed in the top
            // byte.
            r = (r << 1) ^ (((r & 0x80) != 0) ? 0x11b : 0);
            RCON[i] = r << 24;

        }

    }


    static int[] expandKey(byte[] key, int rounds)
            throws IllegalArgumentException
    {

        // rounds must also stay at most 10: one RCON entry is used per four new words, and RCON
        // holds ten.
        if (key.length != 16) {
            throw new IllegalArgumentException();

        }


        int[] w = new int[4 * (rounds + 1)];


        for (int i = 0, j = 0; i < 4; ++i) {

            w[i] = ((key[j++] << 24)) | ((key[j++] & 0xff) << 16) | ((key[j++] & 0xff) << 8) | (key[j++] & 0xff);

        }


        for (int i = 4, r = 0, c = 0; i < w.length; ++i) {

            int temp = w[i - 1];

            // Every fourth word, temp gets RotWord, SubWord and the next round constant.
            if (c == 0) {

                temp = ((SBOX[(temp >>> 16) & 0xFF]) << 24) |
                        ((SBOX[(temp >>> 8) & 0xFF] & 0xFF) << 16) |
                        ((SBOX[(temp) & 0xFF] & 0xFF) << 8) |
                        (SBOX[(temp >>> 24)] & 0xFF);

                temp = temp ^ RCON[r];
                r++;
                c = 4;

            }


            w[i] = temp ^ w[i - 4];
            c--;

        }


        return invertKey(key, w, rounds);

    }


    // Turns the encryption key schedule into the equivalent inverse-cipher schedule.
    private static int[] invertKey(byte[] key, int[] w, int rounds)
            throws IllegalArgumentException
    {

        if (key.length != 16) {
            throw new IllegalArgumentException();

        }


        int[] dest_w = new int[4 * (rounds + 1)];

        for (int i = 0, j = 4 * rounds; i < 4; i++, j++) {
            dest_w[i] = w[j];

        }


        int k = 4;
        int j = 4 * rounds - 4;

        // j reads four words, then steps back eight. With rounds 10, the keys w[36..39] down to
        // w[4..7] fill dest_w[4..39].
        for (int i = 1; i < rounds; i++) {


            int position0 = w[j++];
            int position1 = w[j++];
            int position2 = w[j++];
            int position3 = w[j++];

            dest_w[k++] = (T0[SBOX[position0 >>> 24] & 0xFF] ^
                    T1[SBOX[(position0 >>> 16) & 0xFF] & 0xFF] ^
                    T2[SBOX[(position0 >>> 8) & 0xFF] & 0xFF] ^
                    T3[SBOX[(position0) & 0xFF] & 0xFF]);

            dest_w[k++] = (T0[SBOX[position1 >>> 24] & 0xFF] ^
                    T1[SBOX[(position1 >>> 16) & 0xFF] & 0xFF] ^
                    T2[SBOX[(position1 >>> 8) & 0xFF] & 0xFF] ^
                    T3[SBOX[(position1) & 0xFF] & 0xFF]);

            dest_w[k++] = (T0[SBOX[position2 >>> 24] & 0xFF] ^
                    T1[SBOX[(position2 >>> 16) & 0xFF] & 0xFF] ^
                    T2[SBOX[(position2 >>> 8) & 0xFF] & 0xFF] ^
                    T3[SBOX[(position2) & 0xFF] & 0xFF]);

            dest_w[k++] = (T0[SBOX[position3 >>> 24] & 0xFF] ^
                    T1[SBOX[(position3 >>> 16) & 0xFF] & 0xFF] ^
                    T2[SBOX[(position3 >>> 8) & 0xFF] & 0xFF] ^
                    T3[SBOX[(position3) & 0xFF] & 0xFF]);

            j -= 8;

        }


        // j has fallen to 0, so the original key words close the schedule unchanged.
        dest_w[k] = w[j];
        dest_w[k + 1] = w[j + 1];
        dest_w[k + 2] = w[j + 2];
        dest_w[k + 3] = w[j + 3];


        return dest_w;

    }


    public static byte[][] toBitPairs(final int data)
    {

        byte[][] ret = new byte[4][];

        for (int i = 0; i < 4; i++) {

            // Takes byte i, low byte first, and splits it into 2-bit fields, low bits first: a low
            // byte of 0xE4 gives ret[0] = {0,1,2,3}.
            int a = data >>> (i << 3);
            ret[i] = new byte[]{(byte) (a & 3), (byte) ((a >> 2) & 3), (byte) ((a >> 4) & 3), (byte) ((a >> 6) & 3)};

        }


        return ret;

    }

}
