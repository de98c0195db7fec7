/*
 * Logs an error each time a row or its layout can't be set up, giving the row render type or
 * layout id. It then hands the work on to EmptyRowInflater, so such rows still go through the
 * parent's read and inflation.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class FallbackRowInflater extends EmptyRowInflater {
    @Override
    public final void read(RowInflater.IconCompatParcelizer holder, BaseRowInfo baseRowInfo) {
        Logger.error("Unable to setup the row for navDoc: " + IconCompatParcelizer() + ", Unknown row type" + getRowRenderType(), new Object[0]);
        super.read(holder, baseRowInfo);
    }

    @Override
    protected final View IconCompatParcelizer(int i, ViewGroup viewGroup) {
        Logger.error("Unable to inflation the row, layout id: : " + i, new Object[0]);
        return super.IconCompatParcelizer(i, viewGroup);
    }
}
