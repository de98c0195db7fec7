/*
 * Binds a row as GenericRowInflater does, then sets its item view not clickable.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class SpotManSectionHeaderRowInflater extends GenericRowInflater {
    @Override // o.GenericRowInflater
    public final void read(RowInflater.IconCompatParcelizer holder, BaseRowInfo baseRowInfo) {
        super.read(holder, baseRowInfo);
        holder.itemView.setClickable(false);
    }
}
