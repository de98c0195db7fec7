package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Submenu adapter that forwards every header and icon setter to the wrapped menu and then returns
 * itself, so chained calls keep acting on this wrapper rather than on the wrapped object. The same
 * menu is handed to the superclass and also kept in a private field for this forwarding.
 */
public final class Keep extends setHasDecor implements SubMenu {

    private final OwnerSnapshotObserver$onCommitAffectingLayout$1 menu;

    public Keep(Context context, OwnerSnapshotObserver$onCommitAffectingLayout$1 menu) {
        super(context, menu);
        this.menu = menu;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        this.menu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        this.menu.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        this.menu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        this.menu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.menu.setHeaderView(view);
        return this;
    }

    @Override
    public final void clearHeader() {
        this.menu.clearHeader();
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        this.menu.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        this.menu.setIcon(icon);
        return this;
    }

    @Override
    public final MenuItem getItem() {
        MenuItem item = this.menu.getItem();
        // The wrapped menu's item is passed through the inherited read before being returned,
        // rather than handed back directly.
        return this.read(item);
    }
}
