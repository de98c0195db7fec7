/*
 * Renders a row as a blank View. When the row's nav doc gives a positive height, that dp value,
 * converted to pixels, becomes the view's height; zero or negative leaves the layout params
 * unchanged.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public class EmptyRowInflater extends RowInflater {
    public final RowNavDoc IconCompatParcelizer() {
        return (RowNavDoc) super.getNavDoc();
    }

    @Override
    protected View IconCompatParcelizer(int viewType, ViewGroup parent) {
        return new View(parent.getContext());
    }

    @Override
    public void read(RowInflater.IconCompatParcelizer holder, BaseRowInfo rowInfo) {
        int height = ((RowNavDoc) super.getNavDoc()).getRowHeight();
        if (height > 0) {
            float finalHeight = DeviceUtils.dpToPx(height);
            // The cast truncates the float pixel value rather than rounding it.
            holder.itemView.getLayoutParams().height = (int) finalHeight;
        }
    }
}
