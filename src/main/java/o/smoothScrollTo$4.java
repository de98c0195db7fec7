/*
 * Sharing callback that sends the produced Uri to onSharingFinished and signals failure through
 * onSharingError, ignoring the exception.
 */
package o;

import android.net.Uri;

import com.pspdfkit.internal.tn;

public final class smoothScrollTo$4 extends tn {
    private final setPageMargin controller;

    public smoothScrollTo$4(setPageMargin controller) {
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
