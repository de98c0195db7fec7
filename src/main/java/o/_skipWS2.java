package o;

import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class _skipWS2 implements ListRecyclerAdapter.OnItemClickListener {
    private parseLongName host;

    @Override
    public final void onItemClick(BaseRowInfo baseRowInfo) {
        // The render values stored on the clicked row are passed to executeEvents.
        this.host.AudioAttributesImplApi26Parcelizer().executeEvents(baseRowInfo.MediaSessionCompat$ResultReceiverWrapper);
    }

    public _skipWS2(parseLongName host) {
        this.host = host;
    }
}
