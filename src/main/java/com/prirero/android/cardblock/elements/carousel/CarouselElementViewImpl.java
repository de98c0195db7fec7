/*
 * Builds a carousel card element in code. It has an optional header row, with a title on the left
 * and a tappable detail label on the right, above an optional horizontally paged strip of child
 * card blocks. A presenter created in the constructor receives the element's config in setupView.
 * The contract setters only record flags, text, colours, font styles, sizes, margins and child
 * infos in fields. getView reads those fields once to build the view tree, so the setters must run
 * after setupView's setParent and before the first getView; later getView calls return the same
 * tree, detached from its old parent.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.grainger.nssm2020.R;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.models.block.BlockCreator;

import java.util.ArrayList;
import java.util.List;

import o.PagerContainer;
import com.prirero.android.cardblock.util.ActionUtils;

import static com.prirero.android.cardblock.util.ActionUtils.dpToPx;

public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig> implements CarouselElementContract.CarouselElementView {

    /**
     * Spacing values in dp, each converted with dpToPx where a margin or padding is applied. Title
     * right margin plus detail label left margin leaves 8 + 8 = 16 dp between the two labels when
     * both are shown.
     */
    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;
    private static final int PAGER_LEFT_MARGIN_DP = 0;
    private static final int PAGER_RIGHT_MARGIN_DP = 0;
    private static final int PAGER_TOP_MARGIN_DP = 0;
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;
    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;
    private static final int PAGER_LEFT_PADDING_DP = 8;
    private static final int PAGER_RIGHT_PADDING_DP = 8;
    private static final int PAGER_TOP_PADDING_DP = 0;
    private static final int PAGER_BOTTOM_PADDING_DP = 0;
    private static final int PAGE_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8;
    private static final int TITLE_LEFT_MARGIN_DP = 0;
    private static final int TITLE_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_TOP_MARGIN_DP = 0;
    private static final int TITLE_BOTTOM_MARGIN_DP = 0;

    private String title;
    private boolean isPagerContainerEnabled;
    private boolean isDetailActionEnabled;
    private boolean isDetailEnabled;
    private boolean isTitleEnabled;
    /**
     * Passed unchanged to the pager adapter as the card weight.
     */
    private double childWeight;
    /**
     * Page height in dp: above zero fixes the pager height, zero or less lets the pager wrap its
     * content.
     */
    private int childHeight;
    private String detailLabel;
    private CarouselElementContract.CarouselDetailAction detailAction;
    /**
     * Starts empty, so without setChilds the pager gets an adapter with no pages.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();
    private RelativeLayout mainContainer;
    private RelativeLayout titleAndDetailContainer;
    private CarouselElementPagerAdapter carouselElementPagerAdapter;
    /**
     * Refilled from cardBlockInfos each time the adapter is set; the adapter receives this same
     * list instance.
     */
    private ArrayList<CardBlockCreator> blockCreators;
    private CarouselElementContract.CarouselElementPresenter carouselPresenter;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    private int detailLabelFontColor;
    private int detailLabelFontSize;
    private TextElementStyleType detailLabelFontStyle;
    private int titleFontColor;
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;

    /**
     * The presenter is handed this view, and creating it here means it exists before setupView
     * passes it the config.
     */
    public CarouselElementViewImpl() {
        blockCreators = new ArrayList<>();
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        // Must come first: every builder method takes its Context from parent.
        setParent(parent);
        CarouselElementConfig config = getCardElementConfig();
        carouselPresenter.setup(config);
    }

    @Override
    public View getView() {
        // A view can have only one parent, so a tree built earlier is removed from its current
        // parent before being returned for re-attachment; nothing is rebuilt, so setter changes
        // made after the first build are not shown.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // Order matters: the container must exist before its margins or children are set, the
            // header before title and detail are added to it, and the pager before
            // setAdapterEventually looks it up by id.
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        mainContainer = new RelativeLayout(parent.getContext());
        mainContainer.setId(R.id.cb_carousel_container);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // Full width, content height, typed for a LinearLayout parent; cardElementMargin must be
        // set, and each of its four sides is converted from dp.
        LinearLayout.LayoutParams mainContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainContainerParams.setMargins(dpToPx(cardElementMargin.getLeftMargin()), dpToPx(cardElementMargin.getTopMargin()), dpToPx(cardElementMargin.getRightMargin()), dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(mainContainerParams);
    }

    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        // One header container serves both labels and is created when either is enabled; the title
        // and detail methods add into it without checking it exists, relying on this same
        // condition.
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);
            RelativeLayout.LayoutParams detailsRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            detailsRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            detailsRelativeLayoutParams.setMargins(dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP), dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP), dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP), dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP));
            titleAndDetailContainer.setLayoutParams(detailsRelativeLayoutParams);
            mainContainer.addView(titleAndDetailContainer);
        }
    }

    public void addTitleEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_carousel_title);
            titleTextView.setTextColor(titleFontColor);
            // TextView.setTextSize(float) reads the value in scaled pixels, so the font size is in
            // sp.
            titleTextView.setTextSize(titleFontSize);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Any style other than NORMAL, ITALIC or BOLD_ITALIC, BOLD included, takes the bold
            // default; a null style throws NullPointerException from the switch, so a style must
            // be set whenever the title is enabled.
            switch (titleFontStyle) {
                case NORMAL:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
            }
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(dpToPx(TITLE_LEFT_MARGIN_DP),dpToPx(TITLE_TOP_MARGIN_DP), dpToPx(TITLE_RIGHT_MARGIN_DP), dpToPx(TITLE_BOTTOM_MARGIN_DP));
            // Left aligned and vertically centred in the header; with a detail label the title is
            // also kept left of it, so single-line ellipsizing truncates a long title at its end
            // rather than letting it run under the label.
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            if(isDetailEnabled) {
                // RelativeLayout resolves sibling rules at layout time, so this id reference works
                // although the detail label is added after the title.
                titleParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }
            titleTextView.setLayoutParams(titleParams);
            titleTextView.setText(title);
            titleAndDetailContainer.addView(titleTextView);
        }
    }

    public void addDetailEventually() {
        Context context = parent.getContext();
        if (isDetailEnabled) {
            TextView detailLabelView = new TextView(context);
            detailLabelView.setId(R.id.cb_carousel_detail_lable);
            detailLabelView.setTextSize(detailLabelFontSize);
            detailLabelView.setSingleLine(true);
            // Unlike the title, any style not listed here, including NORMAL, falls to normal
            // weight.
            switch (detailLabelFontStyle) {
                case ITALIC:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case BOLD:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                default:
                    detailLabelView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP), dpToPx(DETAIL_LABEL_TOP_MARGIN_DP), dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP), dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            detailLabelView.setLayoutParams(layoutParams);
            detailLabelView.setText(detailLabel);
            detailLabelView.setTextColor(detailLabelFontColor);
            // Without the action flag the label is shown but has no click listener.
            if (isDetailActionEnabled) {
                setActionClickListener(detailLabelView, detailAction);
            }
            titleAndDetailContainer.addView(detailLabelView);
        }
    }

    private void setActionClickListener(View view, final CarouselElementContract.CarouselDetailAction action) {
        // On tap, builds a single dispatch URL whose query is a JSON object with the action path
        // and params, and passes it to ActionUtils.write. Params are inserted as-is, so
        // getActionParams must already return JSON text. The listener uses the action object
        // captured when the label was built.
        view.setOnClickListener( usless ->{
            ArrayList<String> disparchUrls = new ArrayList<>();
            disparchUrls.add(
                    "prirero://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}"
            );
            ActionUtils.write(disparchUrls);
        });
    }

    public void addPagerContainerEventually() {
        Context context = parent.getContext();
        if (isPagerContainerEnabled) {
            PagerContainer pagerContainer = new PagerContainer(context);
            pagerContainer.setId(R.id.cb_carousel_pager_container);
            RelativeLayout.LayoutParams pagerContainerLayoutParams;
            // Example: childHeight 200 gives a container dpToPx(200) tall with a pager filling it;
            // childHeight 0 gives a content-height container whose pager has height wrapping
            // enabled, so its height comes from its pages.
            if (childHeight > 0) {
                pagerContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(childHeight));
            } else {
                pagerContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            // Places the pager under the header; when no header was added the rule names an absent
            // sibling, RelativeLayout skips it, and the pager sits at the top.
            pagerContainerLayoutParams.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);
            pagerContainerLayoutParams.setMargins(dpToPx(PAGER_LEFT_MARGIN_DP), dpToPx(PAGER_TOP_MARGIN_DP), dpToPx(PAGER_RIGHT_MARGIN_DP), dpToPx(PAGER_BOTTOM_MARGIN_DP));
            pagerContainer.setLayoutParams(pagerContainerLayoutParams);
            // With clipping to padding off, children may draw inside the 8 dp side padding instead
            // of being cut at its inner edge.
            pagerContainer.setClipToPadding(false);
            pagerContainer.setPadding(dpToPx(PAGER_LEFT_PADDING_DP), dpToPx(PAGER_TOP_PADDING_DP), dpToPx(PAGER_RIGHT_PADDING_DP), dpToPx(PAGER_BOTTOM_PADDING_DP));
            WrapContentHeightViewPager viewPager = new WrapContentHeightViewPager(context);
            FrameLayout.LayoutParams params;
            if (childHeight > 0) {
                viewPager.disableHeightWrapContent();
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                viewPager.enableHeightWrapContent();
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            viewPager.setId(R.id.cb_carousel_view_pager);
            params.setMargins(dpToPx(CARD_PAGE_MARGIN_LEFT_DP), dpToPx(CARD_PAGE_MARGIN_TOP_DP), dpToPx(CARD_PAGE_MARGIN_RIGHT_DP), dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP));
            viewPager.setLayoutParams(params);
            // The pager is passed to the container through setViewPager and also added as its
            // child.
            pagerContainer.setViewPager(viewPager);
            pagerContainer.addView(viewPager);
            mainContainer.addView(pagerContainer);
        }
    }

    public void setAdapterEventually() {
        // Looked up by id, so it is null when no pager was added; the flag check covers the same
        // case.
        ViewPager viewPager = (ViewPager) mainContainer.findViewById(R.id.cb_carousel_view_pager);
        if (isPagerContainerEnabled && viewPager != null) {
            // Block creators are filled before the adapter is constructed with that list.
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            viewPager.setAdapter(carouselElementPagerAdapter);
            // Keeping as many offscreen pages as there are cards keeps every page alive once
            // created, e.g. 5 cards keep all 5; ViewPager raises a limit below 1 to 1, so zero
            // cards still set a valid limit.
            viewPager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            // 8 dp gap between adjacent pages; clip children off lets page content draw past the
            // pager's own bounds.
            viewPager.setPageMargin(dpToPx(PAGE_MARGIN_DP));
            viewPager.setClipChildren(false);
        }
    }

    public void initBlockCreators() {
        // Clearing first keeps exactly one creator per info when this runs again, instead of
        // appending duplicates.
        blockCreators.clear();
        // getView returns the container already built here, so its context is used; it is only
        // detached if it already has a parent.
        LayoutInflater layoutInflater = LayoutInflater.from(getView().getContext());
        for (CardBlockInfo cardBlockInfo : cardBlockInfos) {
            // Inflating with a null root returns the layout's own root view, without applying its
            // layout_ attributes from any parent.
            ViewGroup blockView = (ViewGroup) layoutInflater.inflate(R.layout.block_elevating_container, null);
            // Each block gets a freshly generated view id and its own info; the returned creator
            // must be a CardBlockCreator or the cast throws ClassCastException.
            BlockCreator blockCreator = cardBlockInfo.getNewBlockCreator()
                .createNewBlockView(blockView, View.generateViewId())
                .withUpdatedBlockInfo(cardBlockInfo);
            blockCreators.add((CardBlockCreator) blockCreator);
        }
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    /**
     * Disabling the pager also skips block creator and adapter setup entirely.
     */
    @Override
    public void enablePagerContainer() {
        isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        isPagerContainerEnabled = false;
    }

    @Override
    public void setChildWeight(double childWeight) {
        this.childWeight = childWeight;
    }

    /**
     * Zero or less switches the pager into height wrapping mode.
     */
    @Override
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    @Override
    public void enableDetail() {
        isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }

    @Override
    public void setDetailLabelColor(int detailLabelFontColor) {
        this.detailLabelFontColor = detailLabelFontColor;
    }

    @Override
    public void setDetailLabelFontSize(int detailLabelFontSize) {
        this.detailLabelFontSize = detailLabelFontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType detailLabelFontStyle) {
        this.detailLabelFontStyle = detailLabelFontStyle;
    }

    /**
     * Only takes effect when the detail label is enabled too, since the listener is attached while
     * building that label.
     */
    @Override
    public void enableDetailAction() {
        isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        isDetailActionEnabled = false;
    }

    /**
     * The listener captures the action held at build time; replacing it afterwards does not change
     * an already built label's click.
     */
    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction detailAction) {
        this.detailAction = detailAction;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }


    @Override
    public void setChilds(List<CardBlockInfo> cardBlockInfos) {
        this.cardBlockInfos = cardBlockInfos;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Applied to the main container when it is created.
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        this.cardElementMargin = margin;
    }
}
