package o;

import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.NavFragment$1;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavItemClickListener implements MenuItem.OnMenuItemClickListener {

    private NavigationBarAction action;

    private NavFragment$1 listener;

    /**
     * Returning true marks the click as consumed; the stored action goes to the fragment held by
     * the listener.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NavFragment.access$000(this.listener.this$0, this.action);
        return true;
    }

    public NavItemClickListener(NavFragment$1 listener, NavigationBarAction action) {
        this.listener = listener;
        this.action = action;
    }
}
