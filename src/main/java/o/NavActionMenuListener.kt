/*
 * Menu click listener that passes its fixed NavigationBarAction to the navigation fragment and
 * always marks the click as consumed.
 */
package o

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

class NavActionMenuListener(private val navFragment: NavFrg<*>, private val action: NavigationBarAction) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        navFragment.handleNavigationAction(action)
        return true
    }
}
