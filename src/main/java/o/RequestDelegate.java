/*
 * Adds a public DigitalSignatureInfo built from the same arguments given to the superclass, and
 * narrows the element type of the list that write returns.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.List;

public class RequestDelegate extends ImagePainterKt$updatePainter$3 {
    public DigitalSignatureInfo digitalSignatureInfo;
    
    RequestDelegate(final ld ld, final int n, final NativeFormField nativeFormField) {
        super(n, nativeFormField);
        this.digitalSignatureInfo = new DigitalSignatureInfo(ld, n, nativeFormField);
    }
    
    @Override
    public final List<? extends ViewTargetRequestDelegate> write() {
        // The cast is unchecked, so the list's elements are not verified at runtime.
        return (List<? extends ViewTargetRequestDelegate>)super.write();
    }
}
