/*
 * Concrete subclass built from a RealImageLoader$executeChain$2 item and an adapter, whose form
 * type is always CHECKBOX.
 */
package o;

import com.pspdfkit.forms.FormType;

public class RealImageLoader$enqueue$job$1 extends RealImageLoader$executeMain$1 {
    RealImageLoader$enqueue$job$1(RealImageLoader$executeChain$2 formItem, onMoveFinished formFieldAdapter) {
        super(formItem, formFieldAdapter);
    }

    @Override
    public final FormType RemoteActionCompatParcelizer() {
        return FormType.CHECKBOX;
    }

}
