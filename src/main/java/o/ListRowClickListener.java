/*
 * Forwards a row click to the presenter's current fragment, which runs the nav document's event
 * specs against the clicked row's raw data.
 */
package o;

import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class ListRowClickListener implements ListRecyclerAdapter.OnItemClickListener {
    private ListNavPresenter host;

    @Override
    public final void onItemClick(BaseRowInfo baseRowInfo) {
        this.host.currentFragment().executeEvents(this.host.getNavDoc().getNavEventSpecs(), baseRowInfo.rawData);
    }

    public ListRowClickListener(ListNavPresenter host) {
        this.host = host;
    }
}
