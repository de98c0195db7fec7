/*
 * Runs a native text search over a document when subscribed. subscribe reads the stored holder,
 * options and search text, builds a NativeDocumentSearcherQuery from them, then creates a
 * NativeDocumentSearcher and starts the search. It hands the emitter to a callback that receives
 * the results. Each subscription builds a fresh query and searcher from the same three fields set
 * in the constructor.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeCompareOptionsFlags;
import com.pspdfkit.internal.jni.NativeDocumentSearcher;
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.internal.jq;
import com.pspdfkit.internal.uf;

import java.util.EnumSet;
import java.util.List;

public final class setCurrentItem implements OnSubscribe {
    private removeOnPageChangeListener holder;
    private setInternalPageChangeListener options;
    private String text;

    @Override
    public final void subscribe(StreamEmitter nameN) {
        removeOnPageChangeListener headerView = this.holder;
        setInternalPageChangeListener searchOptions = this.options;
        String key = this.text;
        EnumSet<NativeCompareOptionsFlags> searchFlags = eg.a(searchOptions.write);
        // This option value feeds two places: this flag, which goes to both the query and the
        // callback, and the second argument of the final Range, so zero or less turns the flag
        // off.
        boolean z = searchOptions.AudioAttributesImplBaseParcelizer > 0;
        List<Range> ranges = searchOptions.IconCompatParcelizer;
        NativeDocumentSearcherQuery nativeDocumentSearcherQuery = new NativeDocumentSearcherQuery(key, searchFlags, z, searchOptions.AudioAttributesCompatParcelizer, uf.j().b(headerView.read), searchOptions.read, !searchOptions.RemoteActionCompatParcelizer, false, jq.a(ranges), new Range(20, searchOptions.AudioAttributesImplBaseParcelizer));
        // A new searcher per subscription, passed to the callback along with the emitter.
        NativeDocumentSearcher create = NativeDocumentSearcher.create();
        create.searchDocument(headerView.RemoteActionCompatParcelizer.i(), nativeDocumentSearcherQuery, new removeOnPageChangeListener$1(headerView, nameN, create, z));
    }

    public setCurrentItem(removeOnPageChangeListener headerView, setInternalPageChangeListener searchOptions, String key) {
        this.holder = headerView;
        this.options = searchOptions;
        this.text = key;
    }
}
