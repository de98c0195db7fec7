package o;

import android.view.View;

import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

public final class DayClickListener implements View.OnClickListener {
    private List days;
    private DayPickerView recyclerView;

    public DayClickListener(DayPickerView writerawlong, List list) {
        this.recyclerView = writerawlong;
        this.days = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DayPickerView writerawlong = this.recyclerView;
        List list = this.days;
        int childLayoutPosition = writerawlong.getChildLayoutPosition(view);
        // Day entries are indexed by layout position, so the list must follow the displayed row
        // order.
        if (childLayoutPosition != writerawlong.selectedPosition && ((DayInfo) list.get(childLayoutPosition)).isEnabled()) {
            DayPickerView.OnDayPickedListener iconCompatParcelizer = writerawlong.listener;
            // No listener means the pick is dropped.
            if (iconCompatParcelizer != null) {
                iconCompatParcelizer.onDayPicked(childLayoutPosition);
            }
        }
    }
}
