/*
 * Forwards each NavController destination change to the held PrireRoActivity, passing the new
 * destination and its arguments bundle and dropping the controller argument.
 */
package o;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.prirero.android.PrireRoActivity;

public final class ActivityBundleCallback implements NavController.OnDestinationChangedListener {
    private PrireRoActivity activity;

    public ActivityBundleCallback(PrireRoActivity prireRoActivity) {
        this.activity = prireRoActivity;
    }

    @Override
    public final void onDestinationChanged(NavController popup, NavDestination lambda, Bundle bundle) {
        this.activity.onDestinationChanged(lambda, bundle);
    }
}
