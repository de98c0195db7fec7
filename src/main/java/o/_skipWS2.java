package o;

import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class _skipWS2 implements ListRecyclerAdapter.OnItemClickListener {
    private ListNavPresenter host;

    @Override
    public final void onItemClick(BaseRowInfo baseRowInfo) {
        // The render values stored on the clicked row are passed to executeEvents.
        this.host.currentFragment().executeEvents(this.host.getNavDoc().getNavEventSpecs(), baseRowInfo.rawData);
    }

    public _skipWS2(ListNavPresenter host) {
        this.host = host;
    }
}
