/*
 * Holds a boolean array and an int array, both null until assigned.
 */
package o;

public final class LineInfo {
    boolean[] marked;
    int[] numbers;
}
