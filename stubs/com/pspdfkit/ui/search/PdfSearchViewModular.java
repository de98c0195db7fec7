/*
 * Never reports a result: pressing the search key only calls onSearchCleared and shows a
 * no-results line, so onSearchResultSelected and onMoreSearchResults are never called. The
 * configuration passed with the document is ignored.
 */
package com.pspdfkit.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

/**
 * Stand-in for PSPDFKit's search view (see README): a search field over the document. Android's
 * PdfRenderer reads no text, so a search finds nothing and says so.
 */
public class PdfSearchViewModular extends LinearLayout implements DocumentListener {
    private final EditText queryField;
    private final TextView resultText;
    private PdfSearchView.Listener listener;
    private PdfDocument document;

    public PdfSearchViewModular(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        queryField.setHint("Search");
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryField.setOnEditorActionListener(this::onEditorAction);
        resultText = new TextView(context);
        addView(queryField);
        addView(resultText);
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (listener != null) {
            listener.onSearchCleared();
        }
        String query = queryField.getText().toString().trim();
        resultText.setText(query.isEmpty() || document == null ? "" : "No results for \"" + query + "\"");
        return true;
    }

    public void setSearchViewListener(PdfSearchView.Listener listener) {
        this.listener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        this.document = document;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        queryField.setText("");
        resultText.setText("");
        if (listener != null) {
            listener.onSearchCleared();
        }
    }

    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }
}
