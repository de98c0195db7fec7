/*
 * Closes the given PollDialog through PollDialog.close when clicked, which marks it handled and
 * hides it.
 */
package o;

import android.view.View;

public final class PollCloseClickListener implements View.OnClickListener {
    private PollDialog handler;

    public PollCloseClickListener(PollDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        PollDialog.close(this.handler);
    }
}
