/*
 * Pairs two byte arrays so one value carries both.
 */
package o;

final class ByteArrayPair {
    final byte[] first, second;

    ByteArrayPair(byte[] first, byte[] second) {
        // Both arrays are kept as passed, not copied.
        this.first = first;
        this.second = second;
    }
}
