/*
 * Each onDraw reads the pager's adapter afresh and draws around currentPage, which changes only in
 * setViewPager and onPageSelected; both, like the style setters, call invalidate so the strip
 * redraws. Until setViewPager is called there is no adapter, the page count is 0, and only the
 * footer line is drawn. Scroll, selection and state callbacks from the pager are forwarded
 * unchanged to the single listener from setOnPageChangeListener, which may be null.
 */
package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The title strip above the sessions pager: the selected page's title in the middle, the titles of
 * the pages beside it at the edges, and a footer line along the bottom. It follows the ViewPager
 * it is given and passes its page changes on to the listener set on it.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /** What is drawn on the footer line under the selected title. */
    public enum IndicatorStyle {
        None
    }

    /**
     * Shared by every title; onDraw switches colour and fake bold between the selected title and
     * the side ones.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private IndicatorStyle footerIndicatorStyle = IndicatorStyle.None;
    /**
     * Can outgrow the adapter if its count drops; onDraw then skips all titles until a new
     * selection.
     */
    private int currentPage;
    private float titlePadding;
    private int textColor = Color.GRAY;
    private int selectedColor = Color.BLACK;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(15 * density);
        footerPaint.setStrokeWidth(2 * density);
        footerPaint.setColor(Color.GRAY);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching first keeps an old pager from moving currentPage after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Synced here because a page chosen before attaching never reached onPageSelected.
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Space in pixels kept between a side title and the edge of the strip. */
    public void setTitlePadding(float titlePadding) {
        this.titlePadding = titlePadding;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setFooterColor(int footerColor) {
        footerPaint.setColor(footerColor);
        invalidate();
    }

    public void setFooterIndicatorStyle(IndicatorStyle footerIndicatorStyle) {
        this.footerIndicatorStyle = footerIndicatorStyle;
        invalidate();
    }

    private String titleOf(PagerAdapter adapter, int position) {
        CharSequence title = adapter.getPageTitle(position);
        return title == null ? "" : title.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float height = getHeight();
        // Centres the text vertically; ascent is negative, so height 100, ascent -14 and descent 4
        // give baseline 50 + 5 = 55.
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        if (currentPage < count) {
            String title = titleOf(adapter, currentPage);
            textPaint.setColor(selectedColor);
            textPaint.setFakeBoldText(true);
            canvas.drawText(title, (getWidth() - textPaint.measureText(title)) / 2f, baseline, textPaint);
            // Reset before the side titles, since the paint is shared.
            textPaint.setFakeBoldText(false);
            textPaint.setColor(textColor);
            if (currentPage > 0) {
                canvas.drawText(titleOf(adapter, currentPage - 1), titlePadding, baseline, textPaint);
            }
            if (currentPage + 1 < count) {
                String next = titleOf(adapter, currentPage + 1);
                // Right-aligned: width 400, padding 10 and an 80 px title start it at x 310.
                canvas.drawText(next, getWidth() - titlePadding - textPaint.measureText(next), baseline, textPaint);
            }
        }
        // Raised by half the stroke so the whole line thickness stays inside the view.
        canvas.drawLine(0, height - footerPaint.getStrokeWidth() / 2f, getWidth(),
                height - footerPaint.getStrokeWidth() / 2f, footerPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for two text lines plus the footer stroke and padding; resolveSize lets an exact
        // spec, or a smaller at-most one, win.
        int height = (int) (textPaint.getFontSpacing() * 2 + footerPaint.getStrokeWidth())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Titles jump on the settled selection only; onPageScrolled never moves them.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
