/*
 * Maps a carousel config onto its view in one pass: setup rejects a null config, sets the
 * background, then runs the title, detail, children and margin steps in that order, each of which
 * either enables a part and pushes its values or disables it. Four small static helpers turn
 * missing or invalid raw values into usable ones, so the setters receive a concrete colour int,
 * size or style rather than null. The presenter holds no state beyond the view it writes to.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.graphics.Color;

import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import java.util.List;

import o.Logger;

/**
 * Presenter that turns a CarouselElementConfig into the view's settings: the title and the detail
 * label are shown only when given, the pager only when there are card blocks to page through.
 * What the config leaves out gets the defaults below.
 */
public class CarouselElementPresenterImpl implements CarouselElementContract.CarouselElementPresenter {

    /**
     * Alpha 00, so an unset background is fully transparent and whatever lies behind the carousel
     * shows through.
     */
    public static final String BACKGROUND_DEFAULT_COLOR = "#00000000";
    public static final String TITLE_DEFAULT_COLOR = "#000000";
    public static final String DETAIL_LABEL_DEFAULT_COLOR = "#808080";
    public static final int TITLE_DEFAULT_FONT_SIZE = 16;
    public static final int DETAIL_LABEL_DEFAULT_FONT_SIZE = 14;
    /** A page takes the whole width of the pager unless the config gives a smaller share. */
    public static final double CHILD_DEFAULT_WEIGHT = 1.0;
    /**
     * Applied to each side of the margin that the config leaves null.
     */
    public static final int MARGIN_DEFAULT_DP = 8;

    private final CarouselElementContract.CarouselElementView carouselElementView;

    public CarouselElementPresenterImpl(CarouselElementContract.CarouselElementView carouselElementView) {
        this.carouselElementView = carouselElementView;
    }

    @Override
    public void setup(CarouselElementConfig config) {
        // A missing config is treated as a programming error: setup throws before any view call
        // instead of hiding the carousel.
        if (config == null) {
            throw new RuntimeException("Block-Card: Carousel configuration is NULL!");
        }
        carouselElementView.setBackgroundColor(color(config.getBackgroundColor(), BACKGROUND_DEFAULT_COLOR));
        setupTitle(config);
        setupDetail(config);
        setupChildren(config);
        setupMargin(config);
    }

    private void setupTitle(CarouselElementConfig config) {
        // Null and "" both hide the title, and then none of its colour, size or style is applied.
        if (isEmpty(config.getTitle())) {
            carouselElementView.disableTitle();
            return;
        }
        carouselElementView.enableTitle();
        carouselElementView.setTitle(config.getTitle());
        carouselElementView.setTitleColor(color(config.getTitleColor(), TITLE_DEFAULT_COLOR));
        // positive keeps only values above zero: a size of 0 or -2 falls back to 16, while 20
        // stays 20.
        carouselElementView.setTitleFontSize(positive(config.getTitleSize(), TITLE_DEFAULT_FONT_SIZE));
        carouselElementView.setTitleFontStyle(style(config.getTitleStyle(), TextElementStyleType.BOLD));
    }

    private void setupDetail(CarouselElementConfig config) {
        // Hiding the label also disables the detail action, so an action configured without a
        // label never becomes tappable.
        if (isEmpty(config.getDetailLabel())) {
            carouselElementView.disableDetail();
            carouselElementView.disableDetailAction();
            return;
        }
        carouselElementView.enableDetail();
        carouselElementView.setDetailLabel(config.getDetailLabel());
        carouselElementView.setDetailLabelColor(color(config.getDetailLabelColor(), DETAIL_LABEL_DEFAULT_COLOR));
        carouselElementView.setDetailLabelFontSize(positive(config.getDetailLabelSize(), DETAIL_LABEL_DEFAULT_FONT_SIZE));
        carouselElementView.setDetailLabelFontStyle(style(config.getDetailLabelStyle(), TextElementStyleType.NORMAL));
        // The action is wired only when it has a non-empty path; an action object whose path is
        // null or "" is treated like no action.
        if (config.getDetailAction() != null && !isEmpty(config.getDetailAction().getActionPath())) {
            carouselElementView.enableDetailAction();
            carouselElementView.setDetailAction(config.getDetailAction());
        } else {
            carouselElementView.disableDetailAction();
        }
    }

    private void setupChildren(CarouselElementConfig config) {
        List<CardBlockInfo> children = config.getChildren();
        // No children means nothing to page through, so the whole pager container is hidden and a
        // warning is logged.
        if (children == null || children.isEmpty()) {
            carouselElementView.disablePagerContainer();
            Logger.warn("Block-Card: Carousel children configuration is missing!");
            return;
        }
        carouselElementView.enablePagerContainer();
        carouselElementView.setChilds(children);
        Double weight = config.getChildWeight();
        // Only a share in (0, 1] is kept: 0.8 stays 0.8, while null, 0, -1 or 1.5 all become 1.0.
        carouselElementView.setChildWeight(weight != null && weight > 0 && weight <= 1 ? weight : CHILD_DEFAULT_WEIGHT);
        // A missing, zero or negative height is passed on as 0.
        carouselElementView.setChildHeight(positive(config.getChildHeight(), 0));
    }

    private void setupMargin(CarouselElementConfig config) {
        // Each side is handled on its own: a margin giving only left 16 ends up as left 16, top 8,
        // right 8, bottom 8.
        CardElementMargin margin = config.getCardElementMargin() != null ? config.getCardElementMargin() : new CardElementMargin();
        if (margin.getLeftMargin() == null) {
            margin.setLeftMargin(MARGIN_DEFAULT_DP);
        }
        if (margin.getTopMargin() == null) {
            margin.setTopMargin(MARGIN_DEFAULT_DP);
        }
        if (margin.getRightMargin() == null) {
            margin.setRightMargin(MARGIN_DEFAULT_DP);
        }
        if (margin.getBottomMargin() == null) {
            margin.setBottomMargin(MARGIN_DEFAULT_DP);
        }
        carouselElementView.setMargin(margin);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static int positive(Integer value, int fallback) {
        return value != null && value > 0 ? value : fallback;
    }

    private static TextElementStyleType style(String style, TextElementStyleType fallback) {
        return isEmpty(style) ? fallback : TextElementStyleType.fromString(style);
    }

    /**
     * The fallback string is parsed first so it serves both for an empty value and as the default
     * handed to ThemeHelper's colorOrDefault, which receives any non-empty value.
     */
    private static int color(String value, String fallback) {
        int fallbackColor = Color.parseColor(fallback);
        return isEmpty(value) ? fallbackColor : ThemeHelper.getInstanceSync().colorOrDefault(value, fallbackColor);
    }
}
