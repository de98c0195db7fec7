/*
 * Two-parameter generic contract whose single method takes no arguments and returns R.
 */
package o;

public interface Name2<T, R> {
    R IconCompatParcelizer();
}
