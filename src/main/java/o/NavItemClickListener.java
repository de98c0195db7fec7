package o;

import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavItemClickListener implements MenuItem.OnMenuItemClickListener {

    private NavigationBarAction action;

    private NavFragment<?, ?> fragment;

    /**
     * Returning true marks the click as consumed; the stored action goes to the fragment.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.fragment.handleNavigationAction(this.action);
        return true;
    }

    public NavItemClickListener(NavFragment<?, ?> fragment, NavigationBarAction action) {
        this.fragment = fragment;
        this.action = action;
    }
}
