/*
 * Lays out toolbar children in a row and, when stretchSpaces is set, widens FlexibleSpace
 * placeholders to fill the leftover width. Only the single-argument addView records a child in
 * items, and onMeasure works from that list. After the normal measure pass it totals the other
 * items' widths and margins, splits what remains among the placeholders, then sets their widths
 * and re-measures every item.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ToolbarItemsLayout extends LinearLayout {
    /**
     * Children added through other addView overloads are not tracked here, so the stretching logic
     * ignores them.
     */
    public final List<View> items = new ArrayList<>();
    /**
     * Last placeholder width computed by onMeasure; it is zero when there was nothing to share.
     */
    private int itemWidth = 0;
    public boolean stretchSpaces = false;

    public ToolbarItemsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void addView(View child) {
        items.add(child);
        super.addView(child);
    }

    // Shares the width left over by the other children equally among the placeholder views.
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (stretchSpaces) {
            int placeholderWidth = 0;
            if (items != null && !items.isEmpty() && stretchSpaces) {
                int measuredWidth = getMeasuredWidth();
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                // This fixed 10.0f reserve, passed through DeviceUtils, is always held
                // back from the placeholders.
                int extraSpace = (int) DeviceUtils.dpToPx(10.0f);
                int countPlaceHolders = 0;
                int notPlaceholderWidth = 0;
                for (View view : items) {
                    if (view instanceof FlexibleSpace) {
                        countPlaceHolders++;
                    } else {
                        notPlaceholderWidth = notPlaceholderWidth + view.getMeasuredWidth();
                        // LayoutParams here resolves to LinearLayout's type, so params of any
                        // other type would throw ClassCastException.
                        MarginLayoutParams marginLayoutParams = (LayoutParams) view.getLayoutParams();
                        if (marginLayoutParams != null) {
                            notPlaceholderWidth = notPlaceholderWidth + (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin);
                        }
                    }
                }
                if (countPlaceHolders != 0) {
                    // Integer division truncates: with measured width 1000, padding 20+20,
                    // extraSpace 30 and other items 500, two placeholders each get
                    // (1000-40-30-500)/2 = 215; a negative result is clamped to 0.
                    placeholderWidth = ((((measuredWidth - (paddingLeft + paddingRight)) - extraSpace) - notPlaceholderWidth) / countPlaceHolders);
                    if (placeholderWidth < 0) {
                        placeholderWidth = 0;
                    }
                }
            }
            itemWidth = placeholderWidth;
            // With a zero width nothing is changed, so placeholders keep whatever width an earlier
            // pass gave them.
            if (placeholderWidth != 0) {
                for (View child : items) {
                    if (child instanceof FlexibleSpace) {
                        if (child.getParent() == null) {
                            // This call goes to the superclass directly, so an unattached
                            // placeholder is inserted at the front without being appended to items
                            // again.
                            super.addView(child, 0);
                        }
                        ((LayoutParams) child.getLayoutParams()).width = itemWidth;
                        child.setMinimumWidth(itemWidth);
                    } else {
                        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                        if (layoutParams != null) {
                            // Non-placeholders keep their natural width.
                            layoutParams.width = LayoutParams.WRAP_CONTENT;
                        }
                    }
                    // A spec of 0 is UNSPECIFIED mode, under which a plain View measures to its
                    // minimum width; that is why placeholders also get setMinimumWidth.
                    child.measure(0, 0);
                }
            }
        }
    }

    /**
     * Fixed-width view; it is not stretched because it is not a FlexibleSpace.
     */
    public static final class FixedSpace extends View {
        public FixedSpace(Context context, int minimumWidth) {
            super(context);
            setMinimumWidth(minimumWidth);
        }
    }

    /**
     * Marker view that onMeasure counts as a placeholder and stretches; it adds no behavior of its
     * own.
     */
    public static final class FlexibleSpace extends View {
        public FlexibleSpace(Context context) {
            super(context);
        }
    }
}
