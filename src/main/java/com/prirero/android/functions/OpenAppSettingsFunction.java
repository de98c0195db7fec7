/*
 * Navigates from the calling fragment to the settings destination through its NavController, with
 * no arguments, options or extras.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public class OpenAppSettingsFunction extends PrireRoFunction {
    protected static final String TAG = OpenAppSettingsFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        // Throws IllegalStateException if the fragment has no NavController, and nothing here
        // catches it.
        NavController navController = NavHostFragment.findNavController(fragment);
        navController.navigate(com.grainger.nssm2020.R.id.to_fragment_settigns, null, null, null);
    }
}
