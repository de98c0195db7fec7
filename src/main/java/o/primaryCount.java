/*
 * Click listener that forwards every click to maybeDirty.IconCompatParcelizer with the owner given
 * at construction. The clicked view is ignored.
 */
package o;

import android.view.View;

public final class primaryCount implements View.OnClickListener {
    private maybeDirty owner;

    public primaryCount(maybeDirty owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        maybeDirty.IconCompatParcelizer(this.owner);
    }
}
