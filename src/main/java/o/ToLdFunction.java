/*
 * Singleton that casts its input to ld and returns it. Null passes through, and other types throw
 * ClassCastException.
 */
package o;

import com.pspdfkit.internal.ld;

public final class ToLdFunction implements CheckedFunction {

    public static final ToLdFunction INSTANCE = new ToLdFunction();

    private ToLdFunction() {}

    @Override
    public Object apply(Object value) {
        return (ld) value;
    }

}
