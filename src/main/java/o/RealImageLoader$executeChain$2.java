/*
 * Final subclass built from a form id and native form field; write() returns the superclass's list
 * cast to a list of RealImageLoader$enqueue$job$1 elements.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class RealImageLoader$executeChain$2 extends ImagePainter$onRemembered$1 {
    RealImageLoader$executeChain$2(int formId, NativeFormField nativeFormField) {
        super(formId, nativeFormField);
    }

    @Override
    public final List<? extends RealImageLoader$enqueue$job$1> write() {
        return (List<? extends RealImageLoader$enqueue$job$1>) super.write();
    }
}
