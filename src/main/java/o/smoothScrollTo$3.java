/*
 * Sharing callback that forwards success to onSharingFinished and any error to onSharingError
 * without passing the exception on.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class smoothScrollTo$3 extends tn {
    private final setPageMargin controller;

    public smoothScrollTo$3(setPageMargin controller) {
        this.controller = controller;
    }

    @Override // com.pspdfkit.internal.tn
    public final void onSuccess(Object result) {
        // A result that is not a Uri throws ClassCastException here.
        Uri sharedUri = (Uri) result;
        this.controller.onSharingFinished(sharedUri);
    }

    @Override // com.pspdfkit.internal.tn
    public final void onError(Throwable exception) {
        this.controller.onSharingError();
    }
}
