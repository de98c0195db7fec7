/*
 * Hosts a submenu view inside a scroll container chosen by the toolbar position in the parent's
 * layout params: a horizontal scroller for TOP, a vertical one otherwise. Both containers are
 * built lazily in onMeasure, and a change of position moves the menu view from one to the other
 * there. The background is a rounded rectangle in the stored color, rebuilt on layout changes,
 * container creation and color changes.
 */
package o;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.pspdfkit.internal.qq;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.List;

public final class flush extends ViewGroup {

    /**
     * Marked as a submenu at construction and moved between the two scroll containers as the
     * position changes.
     */
    final currentValue menuView;

    private ScrollView verticalScroll;
    private HorizontalScrollView horizontalScroll;

    private int backgroundColor;

    /**
     * Fixed at construction and applied to whichever scroll container is built.
     */
    private final int fadingEdgeLength;

    public flush(final Context context) {
        this(context, null);
    }

    public flush(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public flush(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menuView = new currentValue(context, attrs, defStyleAttr);
        menuView.setIsSubmenu(true);
        fadingEdgeLength = qq.a(getContext(), 48);
    }

    /**
     * Defaults to TOP; under a canOmitFields parent the params' write field wins, falling back to
     * IconCompatParcelizer when null. Null params also give TOP.
     */
    final ToolbarCoordinatorLayout.LayoutParams.Position getPosition() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        if (getParent() instanceof canOmitFields) {
            ToolbarCoordinatorLayout.LayoutParams lp = (ToolbarCoordinatorLayout.LayoutParams) ((canOmitFields) getParent()).getLayoutParams();
            if (lp != null) {
                position = lp.write;
                if (position == null) {
                    position = lp.IconCompatParcelizer;
                }
            }
        }

        return position;
    }

    private void updateBackground() {
        ToolbarCoordinatorLayout.LayoutParams.Position position = getPosition();

        final GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);

        // Radii are top-left, top-right, bottom-right, bottom-left pairs: TOP rounds the bottom
        // two corners by 8, LEFT the right two, any other position the left two.
        if (position == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            shape.setCornerRadii(new float[]{0, 0, 0, 0, 8, 8, 8, 8});
        } else if (position == ToolbarCoordinatorLayout.LayoutParams.Position.LEFT) {
            shape.setCornerRadii(new float[]{0, 0, 8, 8, 8, 8, 0, 0});
        } else {
            shape.setCornerRadii(new float[]{8, 8, 0, 0, 0, 0, 8, 8});
        }

        // Stays 0 until setBackgroundColor is called.
        shape.setColor(backgroundColor);

        CompositionLocalsKt$LocalClipboardManager$1.AudioAttributesCompatParcelizer(this, shape);
    }

    /**
     * Only the container matching the current position is laid out, at the origin with its
     * measured size.
     */
    @Override
    protected final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (changed) {
            updateBackground();
        }

        if (getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            final HorizontalScrollView sv = horizontalScroll;
            if (sv != null) {
                sv.layout(0, 0, sv.getMeasuredWidth(), sv.getMeasuredHeight());
            }
        } else {
            final ScrollView sv = verticalScroll;
            if (sv != null) {
                sv.layout(0, 0, sv.getMeasuredWidth(), sv.getMeasuredHeight());
            }
        }
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (getPosition() == ToolbarCoordinatorLayout.LayoutParams.Position.TOP) {
            if (horizontalScroll == null) {
                horizontalScroll = new HorizontalScrollView(getContext());
                horizontalScroll.setHorizontalScrollBarEnabled(false);
                horizontalScroll.setHorizontalFadingEdgeEnabled(true);
                horizontalScroll.setFadingEdgeLength(fadingEdgeLength);
                updateBackground();
            }

            // The menu view is detached from the other container first, since Android refuses to
            // add a view that still has a parent.
            final ScrollView vsv = verticalScroll;
            if (vsv != null && vsv.getParent() == this) {
                removeView(verticalScroll);
                verticalScroll.removeAllViews();
            }

            // Added only while detached, so repeated measures add nothing twice; after
            // removeAllViews it is re-added on the next measure.
            if (horizontalScroll.getParent() == null) {
                horizontalScroll.addView(menuView);
                addView(horizontalScroll);
            }

            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

            // Only under an AT_MOST limit smaller than the menu's reported size is the limit
            // replaced by the value menuView derives from it; the vertical branch does the same
            // with height.
            if (widthMode == View.MeasureSpec.AT_MOST && menuView.write() > widthSize) {
                widthSize = menuView.write(widthSize);
            }

            horizontalScroll.measure(View.MeasureSpec.makeMeasureSpec(widthSize, widthMode), heightMeasureSpec);
            setMeasuredDimension(horizontalScroll.getMeasuredWidth(), horizontalScroll.getMeasuredHeight());
        } else {
            if (verticalScroll == null) {
                verticalScroll = new ScrollView(getContext());
                verticalScroll.setVerticalScrollBarEnabled(false);
                verticalScroll.setVerticalFadingEdgeEnabled(true);
                verticalScroll.setFadingEdgeLength(fadingEdgeLength);
                updateBackground();
            }

            final HorizontalScrollView hsv = horizontalScroll;
            if (hsv != null && hsv.getParent() == this) {
                removeView(horizontalScroll);
                horizontalScroll.removeAllViews();
            }

            if (verticalScroll.getParent() == null) {
                verticalScroll.addView(menuView);
                addView(verticalScroll);
            }

            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

            if (heightMode == View.MeasureSpec.AT_MOST && menuView.write() > heightSize) {
                heightSize = menuView.write(heightSize);
            }

            verticalScroll.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightSize, heightMode));
            setMeasuredDimension(verticalScroll.getMeasuredWidth(), verticalScroll.getMeasuredHeight());
        }
    }

    /**
     * The container objects are kept for reuse, with this view, both containers and the menu
     * emptied.
     */
    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        if (horizontalScroll != null) {
            horizontalScroll.removeAllViews();
        }
        if (verticalScroll != null) {
            verticalScroll.removeAllViews();
        }
        menuView.removeAllViews();
    }

    @Override
    public final void setBackgroundColor(final int backgroundColor) {
        // Stored for later background rebuilds, forwarded to the menu view, then applied at once.
        this.backgroundColor = backgroundColor;
        menuView.setBackgroundColor(backgroundColor);
        updateBackground();
    }

    public final void setMenuItems(final List<ContextualToolbarMenuItem> menuItems) {
        menuView.setMenuItems(menuItems);
    }
}
