/*
 * Single-method callback interface whose perform takes no arguments and returns nothing.
 */
package o;

public interface writeBinary {
    void perform();
}
