/*
 * Single-method callback that receives one getEmptyName value.
 */
package o;

public interface Name1 {
    void read(getEmptyName value);
}
