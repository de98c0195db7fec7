/*
 * Abstract base that only passes a form id and native form field on to its superclass constructor.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

public abstract class RealImageLoader$execute$2 extends ImagePainterKt$updatePainter$3 {
    RealImageLoader$execute$2(int formId, NativeFormField nativeFormField) {
        super(formId, nativeFormField);
    }
}
