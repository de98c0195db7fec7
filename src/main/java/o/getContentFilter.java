/*
 * Builds a FIXED-type action menu item whose title and icon are resolved from resource ids through
 * the given context during construction.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class getContentFilter extends ActionMenuItem
{
    public getContentFilter(final Context context, final int itemId, final int titleRes, final int iconRes) {
        super(itemId, ActionMenuItem.MenuItemType.FIXED, JsonIgnoreType.read(context, titleRes), ye.a(context, iconRes));
    }
}
