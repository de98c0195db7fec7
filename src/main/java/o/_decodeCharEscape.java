package o;

import android.view.View;

import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

public final class _decodeCharEscape implements View.OnClickListener {
    private List days;
    private writeRawLong recyclerView;

    public _decodeCharEscape(writeRawLong writerawlong, List list) {
        this.recyclerView = writerawlong;
        this.days = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        writeRawLong writerawlong = this.recyclerView;
        List list = this.days;
        int childLayoutPosition = writerawlong.getChildLayoutPosition(view);
        // Day entries are indexed by layout position, so the list must follow the displayed row
        // order.
        if (childLayoutPosition != writerawlong.AudioAttributesCompatParcelizer_3 && ((DayInfo) list.get(childLayoutPosition)).isEnabled()) {
            writeRawLong.IconCompatParcelizer iconCompatParcelizer = writerawlong.IconCompatParcelizer;
            // No listener means the pick is dropped.
            if (iconCompatParcelizer != null) {
                iconCompatParcelizer.onDayPicked(childLayoutPosition);
            }
        }
    }
}
