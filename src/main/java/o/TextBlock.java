/*
 * Represents a run of text on one page, with its character range and the rectangles it covers, and
 * orders blocks by page and then by position on the page. create checks the page index against the
 * page count, then reads the text and rectangles for the range from the document. The constructor
 * requires at least one rectangle and keeps a read-only view of them.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TextBlock implements Comparable {
    public final Range range;
    public final List<RectF> pageRects;
    public final int pageIndex;
    private isScrap scrap;
    private String text;

    public static TextBlock create(PagerAdapter document, int pageIndex, Range range) {
        ik.a(document, "document");
        ik.a(range, "range");
        // Only the upper bound is checked; an index equal to or above getPageCount() goes to the
        // exception below.
        if (pageIndex < document.getPageCount()) {
            List<RectF> pageTextRects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);
            return new TextBlock(document.getPageText(pageIndex, range.getStartPosition(), range.getLength()), pageIndex, range, pageTextRects, null);
        }
        throw new IllegalArgumentException(String.format(Locale.getDefault(), "pageIndex %d exceeds document page count of %d.", new Object[]{Integer.valueOf(pageIndex), Integer.valueOf(document.getPageCount())}));
    }

    public TextBlock(String text, int pageIndex, Range range, List<RectF> pageRects, isScrap scrap) {
        if (pageRects.size() == 0) {
            throw new IllegalArgumentException("Provided pageRects list is empty. Cant't create a TextBlock without at least one rect.");
        }
        this.text = text;
        this.pageIndex = pageIndex;
        this.range = range;
        // The view wraps the caller's list rather than copying it.
        this.pageRects = Collections.unmodifiableList(pageRects);
        this.scrap = scrap;
    }

    public final String toString() {
        return va.a(v.a("TextBlock{text='"), this.text, '\'', ", pageIndex=").append(this.pageIndex).append(", range=").append(this.range).append(", pageRects=").append(this.pageRects).append('}').toString();
    }

    public final int compareByPosition(TextBlock other) {
        if (other.pageIndex != this.pageIndex) {
            return this.pageIndex - other.pageIndex;
        }
        // The character start is used only when both blocks lack scrap; if either has one, the
        // rectangles from lf.a decide.
        if (this.scrap == null && other.scrap == null) {
            return this.range.getStartPosition() - other.range.getStartPosition();
        }
        RectF a = lf.a(this.pageRects);
        RectF a2 = lf.a(other.pageRects);
        // When a2.bottom <= a.top and a.bottom <= a2.top, the result is this left minus other's
        // left; otherwise it is other's top minus this top. Both are truncated to int, so a
        // difference of 0.6 counts as equal.
        return (!(a2.bottom > a.top) && !(a.bottom > a2.top)) ? (int) (a.left - a2.left) : (int) (a2.top - a.top);
    }

    @Override
    public final int compareTo(Object other) {
        // Any argument that is not a TextBlock causes a ClassCastException.
        return compareByPosition((TextBlock) other);
    }

}
