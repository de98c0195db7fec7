/*
 * Turns a tap on one day cell of the picker into a day-picked callback, but only for an enabled
 * day that is not already selected.
 */
package o;

import android.view.View;

import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

public final class DayClickListener implements View.OnClickListener {
    private List days;
    private DayPickerView recyclerView;

    public DayClickListener(DayPickerView picker, List list) {
        this.recyclerView = picker;
        this.days = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DayPickerView picker = this.recyclerView;
        List list = this.days;
        int childLayoutPosition = picker.getChildLayoutPosition(view);
        // The list must be in the same order as the picker's layout positions; a tap on the
        // selected day or on a disabled DayInfo is dropped, and a missing listener also drops it.
        if (childLayoutPosition != picker.selectedPosition && ((DayInfo) list.get(childLayoutPosition)).isEnabled()) {
            DayPickerView.OnDayPickedListener listener = picker.listener;
            if (listener != null) {
                listener.onDayPicked(childLayoutPosition);
            }
        }
    }
}
