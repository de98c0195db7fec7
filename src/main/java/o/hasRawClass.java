/*
 * Subinterface of has that declares no members of its own.
 */
package o;

public interface hasRawClass<T> extends has<T> {
}
