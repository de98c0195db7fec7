/*
 * Handles a long click on one event row by passing the row's info and the clicked view to the
 * adapter. The adapter's boolean is returned as the "consumed" flag; the stored position is not
 * used when the click is handled.
 */
package o;

import android.view.View;

import com.prirero.android.eventlist.EventRowAdapter;
import com.prirero.android.eventlist.data.EventRowInfo;

public final class EventRowLongClickListener implements View.OnLongClickListener {
    private EventRowAdapter target;
    private int position;
    private EventRowInfo info;

    public EventRowLongClickListener(EventRowAdapter target, int position, EventRowInfo info) {
        this.target = target;
        this.position = position;
        this.info = info;
    }

    public final boolean onLongClick(View v) {
        return this.target.onRowLongClicked(this.info, v);
    }
}
