/*
 * Lays every page out in three fixed columns sized from the screen width and ignores the
 * configuration passed with the document. Though it implements DocumentListener, it overrides no
 * callback, so adding it to the viewer changes nothing.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * Stand-in for PSPDFKit's thumbnail grid (see README): every page as a thumbnail in a grid;
 * tapping one tells the listener.
 */
public class PdfThumbnailGrid extends ScrollView implements DocumentListener {

    public interface OnPageClickListener {
        void onPageClick(PdfThumbnailGrid thumbnailGrid, int pageIndex);
    }

    private final GridLayout pages;
    private OnPageClickListener onPageClickListener;

    public PdfThumbnailGrid(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        pages = new GridLayout(context);
        pages.setColumnCount(3);
        addView(pages);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        pages.removeAllViews();
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        int padding = size / 12;
        for (int i = 0; i < document.getPageCount(); i++) {
            final int pageIndex = i;
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setPadding(padding, padding, padding, padding);
            thumbnail.setImageBitmap(document.renderPage(i, size, size));
            thumbnail.setContentDescription("Page " + (i + 1));
            thumbnail.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(this, pageIndex);
                }
            });
            pages.addView(thumbnail, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }
}
