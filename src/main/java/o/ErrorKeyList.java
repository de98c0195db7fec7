/*
 * Passes an int and a native form field to the superclass, and casts the list from the superclass
 * write() to a narrower element type.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class ErrorKeyList extends RealImageLoader$execute$2 {
    ErrorKeyList(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    public final List<? extends MemoryCache$Key$Simple> write() {
        return (List) super.write();
    }
}
