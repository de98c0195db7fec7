/*
 * Relays ViewPager2 scroll progress to a page transformer. On each scroll callback it walks the
 * layout manager's current children and hands each one its signed distance from the scroll
 * position. Selection and scroll-state changes are ignored. The public listener field is read on
 * every scroll, so it can be assigned after construction.
 */
package o;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class PageTransformerAdapter extends ViewPager2.OnPageChangeCallback {
    private final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer listener;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    public PageTransformerAdapter(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page scrolls do nothing unless a listener is set.
        if (this.listener != null) {
            int index = 0;
            // Child count is reread on each pass. Any null child fails fast with its index and the
            // total, rather than being skipped.
            while (index < this.layoutManager.getChildCount()) {
                View childAt = this.layoutManager.getChildAt(index);
                if (childAt == null) {
                    Locale locale = Locale.US;
                    Object[] args = new Object[2];
                    args[0] = Integer.valueOf(index);
                    args[1] = Integer.valueOf(this.layoutManager.getChildCount());
                    throw new IllegalStateException(String.format(locale, "LayoutManager returned a null child at pos %d/%d while transforming pages", args));
                }
                // This is the child's adapter position minus the fractional scroll position. With
                // position 2 and positionOffset 0.25, the child at 3 gets 0.75 and the child at 2
                // gets -0.25.
                float transformOffset = this.layoutManager.getPosition(childAt) - (position + positionOffset);
                this.listener.transformPage(childAt, transformOffset);
                index++;
            }
        }
    }
}
