/*
 * Writes a value through a given context, possibly throwing IOException.
 */
package o;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
