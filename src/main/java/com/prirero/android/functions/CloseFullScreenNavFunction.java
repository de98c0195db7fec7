/*
 * Navigates up one step from the calling fragment, then runs the "on" events from the parameters
 * for success or failure. When there are no parameters the event list stays null. Events run only
 * when the fragment is a CoreFragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.Logger;

public class CloseFullScreenNavFunction extends PrireRoFunction {

    protected static final String TAG = CloseFullScreenNavFunction.class.getSimpleName();

    /**
     * Jackson maps the JSON key "on" onto this list.
     */
    public static class CloseParams {
        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

    @Override
    public void execute(final Fragment fragment) {
        CloseParams closeParams = getParameters(CloseParams.class);

        List<NavEvent> onSpec = null;
        if (closeParams != null) {
            onSpec = closeParams.getNavEventSpecs();
        }

        RenderValues rvs = new RenderValues();
        try {
            NavController navController = NavHostFragment.findNavController(fragment);
            navController.navigateUp();
            // Success events run only when navigateUp returns normally. Any exception lands in the
            // catch and runs the Fail events instead. That includes the exception
            // findNavController throws when there is no controller, and any thrown by the Success
            // events themselves.
            if (fragment instanceof CoreFragment) ((CoreFragment) fragment).executeEvents(onSpec, NavEvent.NavEventType.Success, rvs);
        } catch (Exception e) {
            Logger.error("%s: %s", TAG, "Unable to pop backstack!", e);
            if (fragment instanceof CoreFragment) ((CoreFragment) fragment).executeEvents(onSpec, NavEvent.NavEventType.Fail, rvs);
        }
    }
}
