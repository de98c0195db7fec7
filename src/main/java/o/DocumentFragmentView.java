/*
 * Passes its fragment, document and host ViewGroup straight to BaseNavView, and answers the one
 * query it overrides with null.
 */
package o;

import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

/**
 * Ties a DocumentNavFragment to its DocumentNavDoc, rendered inside the given ViewGroup.
 */
public final class DocumentFragmentView extends BaseNavView<DocumentNavDoc, DocumentNavFragment> {

    public DocumentFragmentView(DocumentNavFragment fragment, DocumentNavDoc navDoc, ViewGroup viewGroup) {
        super(fragment, navDoc, viewGroup);
    }

    @Override
    public final BaseNavView.IconCompatParcelizer MediaBrowserCompat$MediaItem() {
        // Every document view gives null here.
        return null;
    }
}
