/*
 * Single-method interface whose check returns true or false.
 */
package o;

public interface ProducerCheck {
    boolean check();
}
