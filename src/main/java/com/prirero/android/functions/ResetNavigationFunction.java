/*
 * Pops the navigation back stack down to the home destination, then pops once more so that home is
 * removed too.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public class ResetNavigationFunction extends UIPrireRoFunction {

    @Override
    public void execute(final Fragment fragment) {
        NavController navController = NavHostFragment.findNavController(fragment);
        final boolean fragmentHomeFoundInStack = navController.popBackStack(com.grainger.nssm2020.R.id.fragment_home, false);
        // popBackStack returns true only when it removed entries above home. When home was already
        // on top or not in the stack, the second pop does not run.
        if (fragmentHomeFoundInStack) {
            navController.popBackStack();
        }
    }
}
