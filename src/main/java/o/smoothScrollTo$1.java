/*
 * Sharing callback that sends a successful result to the controller's onSharingFinished and
 * reports failure through onSharingError, dropping the exception.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class smoothScrollTo$1 extends tn {
    private final setPageMargin controller;

    public smoothScrollTo$1(setPageMargin controller) {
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
