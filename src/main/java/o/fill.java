/*
 * A predicate over a possibly null input, answered by apply.
 */
package o;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface fill<T> {
    boolean apply(@NullableDecl T input);
}
