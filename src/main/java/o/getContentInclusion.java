/*
 * Handles a loaded list of sharing targets for an action menu: accept switches the menu to
 * STANDARD items, wraps each list entry in a getValueFilter, appends them to the menu's item list,
 * notifies the menu's listener with that whole list, then runs the optional end action. The menu
 * and end action come from the constructor.
 */
package o;

import com.pspdfkit.internal.f;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class getContentInclusion implements calloc
{
    private JsonInclude$Value menu;
    private Callable endAction;
    
    @Override
    public final void accept(final Object result) {
        final JsonIgnoreType menu = this.menu;
        final Callable endAction = this.endAction;
        final List list = (List)result;
        menu.IconCompatParcelizer(ActionMenuItem.MenuItemType.STANDARD);
        int size;
        // A null result counts as an empty list, so only the type switch, the listener call and
        // the end action happen.
        if (list != null) {
            size = list.size();
        }
        else {
            size = 0;
        }
        final List targets = new ArrayList(size);
        if (list != null) {
            for (final FragmentStateAdapter$FragmentMaxLifecycleEnforcer$3 target : (List<FragmentStateAdapter$FragmentMaxLifecycleEnforcer$3>)list) {
                targets.add(new getValueFilter(target, target.read, target.AudioAttributesCompatParcelizer));
            }
        }
        // Entries are appended, not replaced, so earlier items stay in the list the listener
        // receives.
        menu.AudioAttributesImplApi26Parcelizer.addAll(targets);
        final f listener = menu.IconCompatParcelizer;
        if (listener != null) {
            listener.a(menu.AudioAttributesImplApi26Parcelizer);
        }
        if (endAction != null) {
            try {
                // Failures from the end action are logged and swallowed, so accept never throws
                // because of it.
                endAction.call();
            }
            catch (Exception e) {
                PdfLog.e("PSPDFKit.SharingMenu", e, "Error in endAction while refreshing sharing targets.");
            }
        }
    }
    
    public getContentInclusion(final JsonInclude$Value menu, final Callable endAction) {
        this.menu = menu;
        this.endAction = endAction;
    }
}
