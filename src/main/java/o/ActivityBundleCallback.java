package o;

import android.os.Bundle;

import com.prirero.android.PrireRoActivity;

/**
 * Forwards the lambda and bundle to the activity. The popup argument is not passed on.
 */
public final class ActivityBundleCallback implements AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3.AudioAttributesCompatParcelizer {
    private PrireRoActivity activity;

    public ActivityBundleCallback(PrireRoActivity prireRoActivity) {
        this.activity = prireRoActivity;
    }

    @Override // o.AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3.AudioAttributesCompatParcelizer
    public final void AudioAttributesCompatParcelizer(AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3 popup, ComposableSingletons$AndroidPopup_androidKt$lambda_1$1 lambda, Bundle bundle) {
        this.activity.RemoteActionCompatParcelizer(lambda, bundle);
    }
}
