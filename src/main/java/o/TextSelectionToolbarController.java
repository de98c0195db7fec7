/*
 * Drives a PDF text selection toolbar. updateToolbarPosition places it over the current selection
 * when part of that selection lies in the visible page area, and the item-click override
 * dispatches on the item id. Most items are forwarded to selectionMode, while share, copy, speak
 * and paste are handled here using the fragment's context. Both paths read the public
 * selectionMode field, which must be assigned from outside. While that field or its selection is
 * null, nothing is positioned and clicks are consumed without effect.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.grainger.nssm2020.R;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.t5;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfUtils;

import io.reactivex.internal.functions.Functions;

/**
 * Handles the text selection toolbar and the actions of its items.
 */
public final class TextSelectionToolbarController extends withoutIgnoreUnknown {

    /**
     * Null until assigned externally; both positioning and click handling return early while it is
     * null.
     */
    public requiresPropertyOrdering selectionMode;

    public TextSelectionToolbarController(PdfFragment pdfFragment) {
        super(pdfFragment);
    }

    /**
     * Resource id that identifies this toolbar to the base class.
     */
    @Override
    public final int read() {
        return R.id.pspdf__text_selection_toolbar;
    }

    /**
     * Positions the toolbar above the current text selection, if the selection is visible.
     */
    public final void updateToolbarPosition() {
        // No mode or no selection means there is nothing to anchor the toolbar to.
        if (selectionMode == null || selectionMode.getTextSelection() == null) {
            return;
        }

        final TextSelection textSelection = selectionMode.getTextSelection();
        // The selection's rectangle list; an empty list has no union to position against.
        if (textSelection == null || textSelection.read.isEmpty()) {
            return;
        }
        // Union of all selection rectangles, in PDF page coordinates.
        final RectF selectionRectInPdfCoordinates = PdfUtils.createPdfRectUnion(textSelection.read);

        // Check if any part of the selection is visible.
        RectF visiblePageRect = new RectF();
        // Fills visiblePageRect with the part of the selection's page that is currently visible.
        IconCompatParcelizer.getVisiblePdfRect(visiblePageRect, textSelection.write);
        // PDF coordinates have y growing upward, so top is greater than bottom; both rectangles
        // are rebuilt with top and bottom swapped so RectF.intersect works. A selection with top
        // 700 and bottom 650 becomes RectF(left, 650, right, 700). If they overlap, the anchor is
        // the horizontal midpoint and the higher edge: left 100 and right 300 give x 200, and y is
        // 700.
        if (!new RectF(visiblePageRect.left, visiblePageRect.bottom, visiblePageRect.right, visiblePageRect.top).intersect(new RectF(selectionRectInPdfCoordinates.left, selectionRectInPdfCoordinates.bottom, selectionRectInPdfCoordinates.right, selectionRectInPdfCoordinates.top))) {
            return;
        }

        // Grab the single point in the middle/top of the selection to position the toolbar.
        RemoteActionCompatParcelizer(
                textSelection.write, (selectionRectInPdfCoordinates.left + selectionRectInPdfCoordinates.right) / 2.0f,
                Math.max(selectionRectInPdfCoordinates.bottom, selectionRectInPdfCoordinates.top));
    }

    /**
     * Returns true when the base class handles the item, or when there is no selection (the click
     * is consumed). Returns false only when no context is available.
     */
    @Override
    public final boolean RemoteActionCompatParcelizer(setPrettyPrinter menuItem) {
        if (super.RemoteActionCompatParcelizer(menuItem)) {
            // Base class handled it.
            return true;
        }

        final TextSelection textSelection = selectionMode != null ? selectionMode.getTextSelection() : null;
        if (selectionMode == null || textSelection == null) {
            return true;
        }

        // Every branch below compares this id against a toolbar item resource id.
        int id = menuItem.read;
        Context context = IconCompatParcelizer.getContext();
        if (context == null) {
            return false;
        }

        // The event chain runs only for a non-empty selection text, so an empty share does
        // nothing.
        if (id == R.id.pspdf__text_selection_toolbar_item_share) {
            if (!TextUtils.isEmpty(textSelection.IconCompatParcelizer)) {
                final String selectionText = textSelection.IconCompatParcelizer;
                if (!TextUtils.isEmpty(selectionText)) {
                    // The chooser gets a null title.
                    context.startActivity(Intent.createChooser(setOnPageChangeListener.RemoteActionCompatParcelizer(selectionText), null));
                }
                uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", textSelection.write).a();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_copy) {
            // Copy is the only branch here that also calls exitActiveMode on the selection mode.
            e5.a(textSelection.IconCompatParcelizer, "", context, 2132017787);
            selectionMode.exitActiveMode();
            uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", textSelection.write).a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_highlight) {
            selectionMode.highlightSelectedText();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
            selectionMode.highlightSelectedTextAndBeginCommenting();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_redact) {
            selectionMode.redactSelectedText();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_strikeout) {
            selectionMode.strikeoutSelectedText();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_underline) {
            selectionMode.underlineSelectedText();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_speak) {
            kp.a(context, textSelection.IconCompatParcelizer);
            uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", textSelection.write).a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_search) {
            if (selectionMode != null) {
                selectionMode.searchSelectedText();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_link) {
            if (selectionMode != null) {
                selectionMode.createLinkAboveSelectedText();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
            if (selectionMode != null) {
                // Paste proceeds only when the manager exists and its a() check returns true;
                // otherwise the click is consumed with no effect.
                final t5 pasteManager = IconCompatParcelizer.getInternal().getPasteManager();
                if (pasteManager != null && pasteManager.a()) {
                    final RectF selectionRectInPdfCoordinates = PdfUtils.createPdfRectUnion(textSelection.read);
                    // The paste point is the horizontal centre of the selection union at its top
                    // edge, on the selection's page; the result is subscribed with the Functions
                    // helpers.
                    pasteManager.a(textSelection.write,
                            new PointF((selectionRectInPdfCoordinates.right + selectionRectInPdfCoordinates.left) / 2.0f,
                                    selectionRectInPdfCoordinates.top))
                            .RemoteActionCompatParcelizer(Functions.write(), Functions.RemoteActionCompatParcelizer, Functions.IconCompatParcelizer);

                    // After starting the paste, runs the same two steps as this class's own
                    // RemoteActionCompatParcelizer() override.
                    super.RemoteActionCompatParcelizer();
                    kp.a();
                }
            }
        }

        // Any id, including one that matches no branch, is reported as handled.
        return true;
    }

    /**
     * Runs the base class's version first, then kp.a().
     */
    @Override
    public final void RemoteActionCompatParcelizer() {
        super.RemoteActionCompatParcelizer();
        kp.a();
    }

}
