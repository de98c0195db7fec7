/*
 * Opens the event list screen through the calling fragment's NavController. When parameters exist,
 * they are added as a serializable map under "params".
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import androidx.navigation.NavDirections;

public class OpenEventsListFunction extends PrireRoFunction {

    @Override
    public void execute(final Fragment fragment) {
        NavDirections eventListDirection = EventListFragment.eventListDirection();

        if (getParameters() != null) {
            // Copied into a LinkedHashMap, which is Serializable and keeps the parameters'
            // iteration order.
            LinkedHashMap<String, Object> mapParameters = new LinkedHashMap<>(getParameters());
            eventListDirection.getArguments().putSerializable("params", mapParameters);
        }
        NavController navController = NavHostFragment.findNavController(fragment);
        navController.navigate(eventListDirection.getActionId(), eventListDirection.getArguments(), null, null);
    }
}
