/*
 * Action menu item that carries a share target. It is built as a standard item with id -1 and the
 * given icon and title, after the target is checked through ik.a.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class getValueFilter extends ActionMenuItem {
    /** Share target of this item. */
    final FragmentStateAdapter$FragmentMaxLifecycleEnforcer$3 AudioAttributesImplBaseParcelizer;

    public getValueFilter(FragmentStateAdapter$FragmentMaxLifecycleEnforcer$3 shareTarget, Drawable icon, String title) {
        super(-1, ActionMenuItem.MenuItemType.STANDARD, icon, title);
        ik.a(shareTarget, "shareTarget");
        this.AudioAttributesImplBaseParcelizer = shareTarget;
    }
}
