/*
 * Builds a card element that shows an optional bold title above a horizontally scrolling row of
 * tag chips. Tapping a tag that has an action sends a runscript command and may change which tag
 * is selected. setupView hands the element config to the presenter, while the enable, disable and
 * set methods only store flags, title, list and margin that getView reads once to build the view
 * tree. Each tag element is paired with its TagView in tagsMap, so a click can recolour every chip
 * from the elements' selected flags. setupView and the setters must run before the first getView,
 * which needs parent for its Context.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grainger.nssm2020.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.prirero.android.cardblock.util.ActionUtils;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig>
        implements TagElementContract.TagElementView {

    /**
     * Fallback colour for filled and outlined chips when an element has no background colour; both
     * tag defaults hold the same value.
     */
    private final static String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";
    private final static String DEFAULT_TAG_STROKE_COLOR = "#f4511e";
    /**
     * Fill given to unselected chips so that only their stroke shows.
     */
    private final static String TRANSPARENT_COLOR = "#00000000";

    public final static String DEFAULT_TITLE_COLOR = "#808080";

    private final static int TITLE_TEXT_TOP_MARGIN_DP = 0;
    private final static int TITLE_TEXT_RIGHT_MARGIN_DP = 0;
    private final static int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    private final static int TITLE_TEXT_LEFT_MARGIN_DP = 8;

    private final static int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;
    private final static int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;
    private final static int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;
    /**
     * Top margin used instead of HORIZONTAL_SCROLL_TOP_MARGIN_DP when no title is shown, so the
     * tag row starts at the container's top edge.
     */
    private final static int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;
    private final static int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;

    /**
     * Width in dp of the spacer placed before the first tag; together with each tag's 8 dp right
     * margin it gives even gaps around every chip.
     */
    private final static int TAGS_LIST_HORIZONTAL_PADDING = 8;

    private final static int HORIZONTAL_LIST_LEFT_PADDING = 0;
    private final static int HORIZONTAL_LIST_RIGHT_PADDING = 0;
    private final static int HORIZONTAL_LIST_TOP_PADDING = 0;
    private final static int HORIZONTAL_LIST_BOTTOM_PADDING = 0;

    private String title;

    private boolean isTitleEnabled;
    private boolean isListEnabled;
    private boolean isSelectable;

    private RelativeLayout mainContainer;
    private HorizontalScrollView horizontalScrollView;

    private List<TagElementImpl> tagElements;

    /**
     * Maps tag elements to their views in list order, because LinkedHashMap keeps insertion order;
     * initList adds views in this order and click handling recolours from it.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap();

    private CardElementMargin cardElementMargin;
    private ThemeHelper themeHelper;

    private TagElementPresenterImpl tagElementPresenter;

    public TagElementViewImpl() {
        super();
        themeHelper = ThemeHelper.getInstanceSync();
        tagElementPresenter = new TagElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);

        tagElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setBackgroundColor(int colour) {
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void enableList() {
        this.isListEnabled = true;
    }

    @Override
    public void disableList() {
        this.isListEnabled = false;
    }

    @Override
    public void setList(List<TagElementImpl> tagElementList) {
        this.tagElements = tagElementList;
    }

    @Override
    public void enableSelectable() {
        this.isSelectable = true;
    }

    @Override
    public void disableSelectable() {
        this.isSelectable = false;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    /**
     * Builds the view tree only on the first call. Later calls return the same container after
     * detaching it, because Android refuses to add a view that still has a parent. Setter changes
     * made after the first call are therefore not shown.
     */
    @Override
    public View getView() {
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // The order matters: initContainer creates horizontalScrollView, which
            // addTitleEventually may re-lay out and addElementsEventually fills.
            initContainer();
            setContainerMarginEventually();
            addTitleEventually();
            addElementsEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);


        horizontalScrollView = new HorizontalScrollView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the tag row under the title by its id; when no title is added,
        // updateHorizontalScrollViewMargin replaces these params with ones that lack this rule.
        params.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);
        params.setMargins(
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_TOP_MARGIN_DP),
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));
        horizontalScrollView.setLayoutParams(params);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);
        mainContainer.addView(horizontalScrollView);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();

        // These are LinearLayout params, so the margins take effect when the container sits in a
        // LinearLayout; each dp value from cardElementMargin (for example left 16) goes through
        // dpToPx. cardElementMargin and its four values must be non-null, or intValue throws.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                ActionUtils.dpToPx(cardElementMargin.getLeftMargin().intValue()),
                ActionUtils.dpToPx(cardElementMargin.getTopMargin().intValue()),
                ActionUtils.dpToPx(cardElementMargin.getRightMargin().intValue()),
                ActionUtils.dpToPx(cardElementMargin.getBottomMargin().intValue()));
        mainContainer.setLayoutParams(layoutParams);
    }

    public void addTitleEventually() {
        if (isTitleEnabled) {
            // The title is added after the scroll view, but the BELOW rule set in initContainer
            // still places the row beneath it.
            TextView title = initTitle();
            mainContainer.addView(title);
        } else {
            updateHorizontalScrollViewMargin();
        }
    }

    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();
        // The new params drop the BELOW rule from initContainer and use a 0 dp top margin instead
        // of 8 dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP),
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                ActionUtils.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));
        horizontalScrollView.setLayoutParams(params);
    }

    private TextView initTitle() {
        Context context = parent.getContext();

        TextView textView = new TextView(context);
        // This id is the anchor for the scroll view's BELOW rule.
        textView.setId(R.id.cb_tag_list_title);
        textView.setText(title);
        // parseColorOrNull returns a boxed value, which intValue unboxes here.
        textView.setTextColor(themeHelper.parseColorOrNull(DEFAULT_TITLE_COLOR).intValue());
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        params.setMargins(
                ActionUtils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                ActionUtils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                ActionUtils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                ActionUtils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
        textView.setLayoutParams(params);

        return textView;
    }

    public void addElementsEventually() {
        // With the list disabled the scroll view stays empty and tagElements is never read.
        if (isListEnabled) {
            LinearLayout linearLayout = initList();
            horizontalScrollView.addView(linearLayout);
        }
    }

    private LinearLayout initList() {
        Context context = parent.getContext();
        LinearLayout horizontalList = new LinearLayout(context);
        horizontalList.setOrientation(LinearLayout.HORIZONTAL);
        horizontalList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        horizontalList.setPadding(
                ActionUtils.dpToPx(HORIZONTAL_LIST_LEFT_PADDING),
                ActionUtils.dpToPx(HORIZONTAL_LIST_TOP_PADDING),
                ActionUtils.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING),
                ActionUtils.dpToPx(HORIZONTAL_LIST_BOTTOM_PADDING)
        );
        // Fills tagsMap before any view is added; the loop below reads its values, so tag order
        // follows tagElements.
        initTagsMap();

        // Leading 8 dp spacer; with each tag's right margin, three tags lay out as 8 dp, tag, 8
        // dp, tag, 8 dp, tag, 8 dp.
        View emptyView = new View(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                ActionUtils.dpToPx(TAGS_LIST_HORIZONTAL_PADDING),
                ViewGroup.LayoutParams.MATCH_PARENT));

        horizontalList.addView(emptyView);

        for (TagView tagView : tagsMap.values()) {
            horizontalList.addView(tagView);
        }

        // The trailing spacer has zero width, so the last gap comes only from the last tag's right
        // margin.
        emptyView = new View(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                ActionUtils.dpToPx(0),
                ViewGroup.LayoutParams.MATCH_PARENT));
        horizontalList.addView(emptyView);

        return horizontalList;
    }

    private void initTagsMap() {
        Context context = parent.getContext();
        // tagElements must be non-null here. Elements that are equal as map keys collapse into one
        // entry, since put replaces the earlier view, so fewer chips than list items may appear.
        for (TagElementImpl tagElementImpl : tagElements) {
            TagView tagView = new TagView(context);
            tagView.setText(tagElementImpl.getLabel());

            setTagBackgroundAndStrokeColor(tagView, tagElementImpl);
            setTagAction(tagView, tagElementImpl);

            tagsMap.put(tagElementImpl, tagView);
        }
    }

    /**
     * Derives a chip's look from the element's selected flag. A selected tag is filled and
     * outlined in its background colour and uses its selected text colour. An unselected one has a
     * transparent fill, only the outline in that colour, and its default text colour.
     */
    private void setTagBackgroundAndStrokeColor(TagView tagView, TagElementImpl tagElementImpl) {
        String backgroundColor = tagElementImpl.getBackgroundColor();

        if (tagElementImpl.isSelected()) {
            tagView.setTextColor(themeHelper.parseColorOrNull(tagElementImpl.getTextSelectedColor()).intValue());

            // A null or empty colour falls back to the default constant; a non-empty one goes to
            // colorOrDefault with that same default as the fallback.
            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                tagView.setTagBackgroundColor(themeHelper.colorOrDefault(
                        backgroundColor,
                        Color.parseColor(DEFAULT_TAG_STROKE_COLOR))
                );
                tagView.setTagStrokeColor(themeHelper.colorOrDefault(
                        backgroundColor,
                        Color.parseColor(DEFAULT_TAG_STROKE_COLOR))
                );
            } else {
                tagView.setTagBackgroundColor(themeHelper.parseColorOrNull(
                        DEFAULT_TAG_BACKGROUND_COLOR));
                tagView.setTagStrokeColor(themeHelper.parseColorOrNull(
                        DEFAULT_TAG_BACKGROUND_COLOR));
            }
        } else {
            tagView.setTextColor(themeHelper.parseColorOrNull(
                    tagElementImpl.getTextDefaultColor()).intValue());
            // A transparent fill leaves only the stroke set by TagView visible.
            tagView.setTagBackgroundColor(themeHelper.parseColorOrNull(
                    TRANSPARENT_COLOR));

            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                tagView.setTagStrokeColor(themeHelper.colorOrDefault(
                        backgroundColor,
                        Color.parseColor(DEFAULT_TAG_STROKE_COLOR))
                );
            } else {
                tagView.setTagStrokeColor(
                        themeHelper.parseColorOrNull(DEFAULT_TAG_BACKGROUND_COLOR));
            }
        }
    }

    private void setTagAction(TagView tagView, TagElementImpl tagElementImpl) {
        ActionElementImpl action = tagElementImpl.getAction();

        // Tags without an action get no listener, so tapping them neither runs a script nor
        // changes the selection.
        if (action != null) setActionClickListener(tagView, tagElementImpl, action);
    }

    public void setActionClickListener(TagView tagView,
                                       TagElementImpl tagElementImpl,
                                       ActionElementImpl action) {

        // On each tap the command is sent first, then the selected flags are updated, then every
        // chip is repainted, since clearing other tags' flags changes their look too.
        tagView.setOnClickListener(view -> {
            runScript(action);
            changeSelectableStatus(tagElementImpl);
            updateTagsBackgroundColor();
        });
    }

    private void runScript(ActionElementImpl action) {
        ArrayList<String> commands = new ArrayList<>();
        // Builds a runscript command URL carrying the action's path and params as JSON
        String commandString = "prirero://runscript?"
                + "{"
                + "\"path\":"
                + "\""
                + action.getActionPath()
                + "\""
                + ","
                + "\"params\":"
                + action.getActionParams()
                + "}";

        // The command goes to ActionUtils.write as a one-item list.
        commands.add(commandString);
        ActionUtils.write(commands);
    }

    /**
     * Single selection: with selectable on, every flag is cleared before the tapped one is set, so
     * tapping the selected tag keeps it selected. With it off the flags stay unchanged and the
     * repaint keeps the same colours.
     */
    private void changeSelectableStatus(TagElementImpl tagElementImpl) {
        if (isSelectable) {
            for (TagElementImpl tagElement : tagElements) tagElement.selected(false);
            tagElementImpl.selected(true);
        }
    }

    private void updateTagsBackgroundColor() {
        // Walks every key so that chips which lost their selection are redrawn as outlines, not
        // only the tapped one.
        Iterator iterator = tagsMap.keySet().iterator();
        while (iterator.hasNext()) {
            TagElementImpl tagElementImpl = (TagElementImpl) iterator.next();
            TagView tagView = tagsMap.get(tagElementImpl);
            setTagBackgroundAndStrokeColor(tagView, tagElementImpl);
        }
    }
}
