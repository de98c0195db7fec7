/*
 * Holds a _fullPath and an index fixed at construction; every click passes both to _fullPath.read,
 * and the clicked view is ignored.
 */
package o;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    private _fullPath fullPath;
    private int index;

    public IndexClickListener(_fullPath fullPath, int index) {
        this.fullPath = fullPath;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        _fullPath.read(this.fullPath, this.index);
    }
}
