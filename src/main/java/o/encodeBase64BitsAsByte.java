/*
 * Connects a PDF fragment's current document to a single bookmark listener: it lists, adds,
 * removes, renames, re-sorts and opens bookmarks through the document's bookmark provider and
 * forwards the provider's change callbacks. It keeps its own reference to the observed document,
 * registering with that document's bookmark provider and with the fragment's document events. When
 * a document loads, the provider registration moves to the new one and the fresh list is pushed
 * out. Most other document callbacks are no-ops, and bookmark edits emit named events such as
 * remove_bookmark through uf.c().
 */
package o;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.util.Collections;
import java.util.List;

public final class encodeBase64BitsAsByte implements acceptsPaddingOnRead, ViewSizeResolver$size$3$1, getScaleY.AudioAttributesCompatParcelizer {
    private final PdfFragment fragment;
    private PagerAdapter document;
    private getScaleY.AudioAttributesCompatParcelizer listener;

    @Override
    public final boolean onDocumentClick() {
        return false;
    }

    @Override
    public final void onDocumentLoadFailed(Throwable th) {
    }

    @Override
    public final boolean onDocumentSave(PagerAdapter pagerAdapter, getPathData getpathdata) {
        return true;
    }

    @Override
    public final void onDocumentSaveCancelled(PagerAdapter pagerAdapter) {
    }

    @Override
    public final void onDocumentSaveFailed(PagerAdapter pagerAdapter, Throwable th) {
    }

    @Override
    public final void onDocumentSaved(PagerAdapter pagerAdapter) {
    }

    @Override
    public final void onDocumentZoomed(PagerAdapter pagerAdapter, int i, float f) {
    }

    @Override
    public final void onPageChanged(PagerAdapter pagerAdapter, int i) {
    }

    @Override
    public final boolean onPageClick(PagerAdapter pagerAdapter, int i, MotionEvent motionEvent, PointF pointF, isScrap isscrap) {
        return false;
    }

    @Override
    public final void onPageUpdated(PagerAdapter pagerAdapter, int i) {
    }

    /**
     * If no document is loaded yet, provider registration is deferred to onDocumentLoaded, which
     * the fragment listener registration below makes possible.
     */
    public encodeBase64BitsAsByte(PdfFragment pdfFragment) {
        this.fragment = pdfFragment;
        this.document = pdfFragment.getDocument();
        pdfFragment.addDocumentListener(this);
        if (this.document != null) {
            this.document.getBookmarkProvider().read(this);
        }
    }

    @Override
    public final List<getTranslateX> write() {
        // A missing document yields an empty list rather than null, so callers can iterate without
        // a check.
        return this.document == null ? Collections.emptyList() : this.document.getBookmarkProvider().write();
    }

    @Override
    public final boolean read(getTranslateX gettranslatex) {
        // Returns true only when a document exists and its provider reports the removal; the
        // remove_bookmark event is sent only in that case.
        boolean z = false;
        if (this.document != null && this.document.getBookmarkProvider().read(gettranslatex)) {
            z = true;
        }
        if (z) {
            uf.c().a("remove_bookmark").a(gettranslatex).a();
        }
        return z;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(getScaleY.AudioAttributesCompatParcelizer listener) {
        ik.a(listener, "listener");
        this.listener = listener;
        if (this.document != null) {
            this.document.getBookmarkProvider().read(this);
        }
        this.fragment.addDocumentListener(this);
    }

    @Override
    public final void write(getScaleY.AudioAttributesCompatParcelizer listener) {
        ik.a(listener, "listener");
        // The stored listener is cleared whatever argument is passed, and unregistering from the
        // provider and fragment stops later load and change callbacks from arriving.
        this.listener = null;
        if (this.document != null) {
            this.document.getBookmarkProvider().write(this);
        }
        this.fragment.removeDocumentListener(this);
    }

    @Override
    public final boolean AudioAttributesCompatParcelizer() {
        // The null check uses the fragment's document while the duplicate scan uses this.document.
        // True needs a loaded document and a non-negative page; if a configuration exists and its
        // RemoteActionCompatParcelizer() is false, a page that already has a bookmark is rejected,
        // e.g. page 3 with a page-3 bookmark gives false. With no configuration or the flag true,
        // duplicates are allowed.
        PagerAdapter document = this.fragment.getDocument();
        int pageIndex = this.fragment.getPageIndex();
        if (document != null && pageIndex >= 0) {
            if (this.fragment.getConfiguration() != null && !this.fragment.getConfiguration().RemoteActionCompatParcelizer()) {
                List<getTranslateX> bookmarks = this.document == null ? Collections.emptyList() : this.document.getBookmarkProvider().write();
                // The current page can't be bookmarked twice
                for (getTranslateX gettranslatex : bookmarks) {
                    if (gettranslatex.AudioAttributesCompatParcelizer != null && gettranslatex.AudioAttributesCompatParcelizer.intValue() == pageIndex) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void IconCompatParcelizer() {
        // Does nothing without a document or with a negative page index.
        int pageIndex = this.fragment.getPageIndex();
        if (this.document != null && pageIndex >= 0) {
            getTranslateX gettranslatex = new getTranslateX(pageIndex);
            verifyInternalConsistency addBookmark = this.document.getBookmarkProvider().IconCompatParcelizer(gettranslatex);
            isInterface scheduler = AndroidSchedulers.read();
            fromInitial.write(scheduler, "scheduler is null");
            // Completion of the add is observed on the Android main-thread scheduler before
            // getMaxLineLength, bound to this object and the new bookmark, is subscribed.
            verifyInternalConsistency observeOn = new CompletableObserveOn(addBookmark, scheduler);
            // When ParcelableVolumeInfo.AudioAttributesCompatParcelizer is non-null, the
            // completable is first passed through ParcelableVolumeInfo.read and the result is
            // subscribed instead.
            CheckedFunction charbufferlength = ParcelableVolumeInfo.AudioAttributesCompatParcelizer;
            (charbufferlength != null ? (verifyInternalConsistency) ParcelableVolumeInfo.read(charbufferlength, observeOn) : observeOn).AudioAttributesCompatParcelizer(new getMaxLineLength(this, gettranslatex));
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer(getTranslateX gettranslatex) {
        Number number = gettranslatex.AudioAttributesCompatParcelizer;
        // Bookmarks without a page number are ignored, so no event is sent and no navigation
        // happens.
        if (number == null) {
            return;
        }
        uf.c().a("tap_bookmark_in_bookmark_list").a(gettranslatex).a();
        // The page change is bracketed by beginNavigation and endNavigation on the fragment.
        this.fragment.beginNavigation();
        this.fragment.setPageIndex(number.intValue(), true);
        this.fragment.endNavigation();
    }

    @Override
    public final void read(getTranslateX gettranslatex, String str) {
        // Locks on the bookmark so the compare, update and dirty flag change together;
        // TextUtils.equals treats two nulls as equal, so only a real change sets write and
        // notifies AudioAttributesImplBaseParcelizer. The rename event is sent even when nothing
        // changed.
        synchronized (gettranslatex) {
            if (!TextUtils.equals(gettranslatex.read, str)) {
                gettranslatex.read = str;
                gettranslatex.write = true;
                if (gettranslatex.AudioAttributesImplBaseParcelizer != null) {
                    gettranslatex.AudioAttributesImplBaseParcelizer.read();
                }
            }
        }
        uf.c().a("rename_bookmark").a(gettranslatex).a();
    }

    @Override
    public final void read(getTranslateX gettranslatex, int i) {
        synchronized (gettranslatex) {
            // A null sort value counts as different, so the first assignment always marks the
            // bookmark dirty; the sort event is sent whether or not the value changed.
            if (gettranslatex.IconCompatParcelizer == null || gettranslatex.IconCompatParcelizer.intValue() != i) {
                gettranslatex.IconCompatParcelizer = Integer.valueOf(i);
                gettranslatex.write = true;
                if (gettranslatex.AudioAttributesImplBaseParcelizer != null) {
                    gettranslatex.AudioAttributesImplBaseParcelizer.read();
                }
            }
        }
        uf.c().a("sort_bookmark").a(gettranslatex).a();
    }

    @Override
    public final void onDocumentLoaded(PagerAdapter pagerAdapter) {
        // Unregistering from the old provider first keeps the previous document's changes from
        // reaching the listener. Since pagerAdapter is dereferenced before assignment,
        // this.document is non-null afterwards and the new list is always read from its provider.
        if (this.document != null) {
            this.document.getBookmarkProvider().write(this);
        }
        pagerAdapter.getBookmarkProvider().read(this);
        this.document = pagerAdapter;
        onBookmarksChanged(this.document == null ? Collections.emptyList() : this.document.getBookmarkProvider().write());
    }

    @Override
    public final void onBookmarkAdded(getTranslateX gettranslatex) {
        // With no listener registered, added-bookmark notifications are dropped.
        if (this.listener != null) {
            this.listener.onBookmarkAdded(gettranslatex);
        }
    }

    @Override
    public final void onBookmarksChanged(List<getTranslateX> list) {
        // With no listener registered, list changes, including the one pushed on document load,
        // are dropped.
        if (this.listener != null) {
            this.listener.onBookmarksChanged(list);
        }
    }
}
