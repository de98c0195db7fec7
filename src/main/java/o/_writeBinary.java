package o;

/**
 * Plain holder of a boolean array and an int array.
 */
public final class _writeBinary {
    boolean[] AudioAttributesCompatParcelizer;
    int[] read;
}
