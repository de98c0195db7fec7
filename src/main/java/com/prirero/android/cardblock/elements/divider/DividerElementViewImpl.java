/*
 * Builds the plain View that draws a divider line, while the paired presenter decides its color,
 * thickness and margin. setupView stores the parent and runs the presenter, which calls back into
 * setBackgroundColor, setThickness and setMargin to fill this object's fields. getView then
 * creates the View from those fields on its first call. Later calls return the same View, only
 * detaching it from its current parent so it can be added again.
 */
package com.prirero.android.cardblock.elements.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.grainger.nssm2020.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;

import com.prirero.android.cardblock.util.ActionUtils;

public class DividerElementViewImpl extends CardElementImpl<DividerElementConfig> implements DividerElementContract.DividerElementView {
    /**
     * Built with this object as its view, so the presenter's callbacks land in the fields below.
     */
    private DividerElementContract.DividerPresenter dividerPresenter = new DividerElementPresenterImpl(this);
    private View divider;
    private LinearLayout.LayoutParams dividerLayout;
    private int backgroundColor;
    private int thickness;
    private CardElementMargin margin;

    @Override
    public void setupView(View parent) {
        setParent(parent);
        dividerPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // On reuse the stored color, thickness and margin are not reapplied. Only the first call
        // builds the View from them.
        if (divider != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            initDividerLayoutAndSetTickness();
            useDefaultMarginEventually();
            setDividerColor();
        }
        return divider;
    }


    private void removeViewFromParentEventually() {
        // A View can have only one parent, so it is removed from the old one before being handed
        // out again.
        if (divider.getParent() != null) {
            ((ViewGroup) divider.getParent()).removeView(divider);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        divider = new View(context);
        divider.setId(R.id.cb_divider_view);
    }

    public void initDividerLayoutAndSetTickness() {
        Context context = parent.getContext();
        // Full width, with a height equal to the thickness passed through ActionUtils.dpToPx. The
        // thickness stays 0 if the presenter never set it.
        dividerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionUtils.dpToPx(thickness));
        divider.setLayoutParams(dividerLayout);
    }

    public void useDefaultMarginEventually() {
        Context context = parent.getContext();

        // Reads margin, which is null until the presenter has called setMargin, so setupView must
        // precede the first getView.
        dividerLayout.setMargins(
                ActionUtils.dpToPx(margin.getLeftMargin()),
                ActionUtils.dpToPx(margin.getTopMargin()),
                ActionUtils.dpToPx(margin.getRightMargin()),
                ActionUtils.dpToPx(margin.getBottomMargin())
        );

        divider.setLayoutParams(dividerLayout);
    }

    public void setDividerColor() {
        divider.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public void setDividerPresenter(DividerElementContract.DividerPresenter dividerPresenter) {
        this.dividerPresenter = dividerPresenter;
    }

    @Override
    public void setBackgroundColor(int themeHelperColor) {
        this.backgroundColor = themeHelperColor;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.margin = margin;
    }
}
