/*
 * A Runnable that removes a getStartLocation view from the ViewGroup in that view's own parentView
 * field, read when run executes rather than at construction.
 */
package o;

import android.view.ViewGroup;

public final class RemoveViewRunnable implements Runnable {
    private getStartLocation location;

    public final void run() {
        ViewGroup mgr = this.location.parentView;
        // A null parent field makes run do nothing.
        if (mgr != null) {
            mgr.removeView(this.location);
        }
    }

    public RemoveViewRunnable(getStartLocation location) {
        this.location = location;
    }
}
