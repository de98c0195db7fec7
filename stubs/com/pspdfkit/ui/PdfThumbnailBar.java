/*
 * Renders every page's thumbnail as soon as a document is set and ignores the configuration passed
 * with it, while the library's bar lays out its thumbnails by those settings. The mark follows the
 * viewer only after getDocumentListener's listener has been added to the viewer; until then it
 * stays on the first page.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * Stand-in for PSPDFKit's thumbnail bar (see README): a row of page thumbnails; tapping one tells
 * the listener, and the page being shown is marked.
 */
public class PdfThumbnailBar extends HorizontalScrollView {

    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBar thumbnailBar, int pageIndex);
    }

    private final LinearLayout pages;
    private OnPageChangedListener onPageChangedListener;

    private final DocumentListener documentListener = new DocumentListener() {
        @Override
        public void onPageChanged(PdfDocument document, int pageIndex) {
            for (int i = 0; i < pages.getChildCount(); i++) {
                pages.getChildAt(i).setAlpha(i == pageIndex ? 1f : 0.5f);
            }
        }
    };

    public PdfThumbnailBar(Context context) {
        super(context);
        pages = new LinearLayout(context);
        addView(pages);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    /** The listener that keeps the bar's mark on the page the viewer shows. */
    public DocumentListener getDocumentListener() {
        return documentListener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        pages.removeAllViews();
        int height = Math.round(64 * getResources().getDisplayMetrics().density);
        int padding = height / 8;
        for (int i = 0; i < document.getPageCount(); i++) {
            final int pageIndex = i;
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setPadding(padding, padding, padding, padding);
            thumbnail.setImageBitmap(document.renderPage(i, height, height));
            thumbnail.setContentDescription("Page " + (i + 1));
            thumbnail.setAlpha(i == 0 ? 1f : 0.5f);
            thumbnail.setOnClickListener(v -> {
                if (onPageChangedListener != null) {
                    onPageChangedListener.onPageChanged(this, pageIndex);
                }
            });
            pages.addView(thumbnail);
        }
    }
}
