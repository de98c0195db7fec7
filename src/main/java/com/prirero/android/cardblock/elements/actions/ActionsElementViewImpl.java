/*
 * Builds the Android view for a card's row of actions: a RelativeLayout with an optional
 * horizontal group pinned to the left and another pinned to the right, each filled with label,
 * icon or icon-with-label views. setupView passes the card's config to a presenter that holds a
 * reference back to this view and can drive the setters and enable/disable methods. getView then
 * reads the stored margin, action lists and flags to build the layout once, and returns that same
 * container on later calls. Clicking any action view sends a runscript link built from the
 * action's path and params through ActionUtils.write.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.grainger.nssm2020.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.util.ActionUtils;
import o.GlideImageLoader;
import o.Logger;

import java.util.ArrayList;
import java.util.List;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig> implements ActionsElementContract.ActionsElementView {

    /**
     * Sizes and margins in dp; each use converts them with ActionUtils.dpToPx just before applying
     * them, and ZERO_MARGIN is applied without conversion.
     */
    public static final int ACTION_ICON_HEIGHT_DP = 30;
    public static final int ACTION_ICON_WIDTH_DP = 30;
    public static final int ZERO_MARGIN = 0;
    public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
    public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
    public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;
    public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;
    public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;

    /**
     * Created in the constructor with this view as its argument, so every instance has its own
     * presenter from the start.
     */
    private ActionsElementContract.ActionsElementPresenter actionsElementPresenter;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    private List<ActionElementImpl> leftActions;
    /**
     * Only these flags decide whether a side is built; a list set while its flag is false is never
     * read.
     */
    private boolean isLeftActionsEnabled;
    private List<ActionElementImpl> rightActions;
    private boolean isRightActionsEnabled;
    /**
     * Null until the first getView call builds it, or until setMainContainer supplies one; once
     * non-null, getView stops building.
     */
    private RelativeLayout mainContainer;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    public ActionsElementViewImpl() {
        actionsElementPresenter = new ActionsElementPresenterImpl(this);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setLeftActions(List<ActionElementImpl> leftActions) {
        this.leftActions = leftActions;
    }

    @Override
    public void setRightActions(List<ActionElementImpl> rightActions) {
        this.rightActions = rightActions;
    }

    @Override
    public void enableLeftActions() {
        this.isLeftActionsEnabled = true;
    }

    @Override
    public void disableLeftActions() {
        this.isLeftActionsEnabled = false;
    }

    @Override
    public void enableRightActions() {
        this.isRightActionsEnabled = true;
    }

    @Override
    public void disableRightActions() {
        this.isRightActionsEnabled = false;
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        ActionsElementConfig actionsElementConfig = (ActionsElementConfig) getCardElementConfig();
        actionsElementPresenter.setup(actionsElementConfig);
    }

    @Override
    public View getView() {

        // Builds only on the first call; later calls return the same container after detaching it,
        // so action or margin changes made after the first build never show.
        if(mainContainer != null){
            // Cleaning parent
            removeViewFromParentEventually();
        }else{
            // First container for absolute layout
            initContainer();
            // Container for setting margins
            setMargins();
            // Left side container (if needed)
            setLefActionsEventually();
            // Right side container (if needed)
            setRightActionsEventually();
        }


        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        // A view may have only one parent in Android, so the cached container is removed from its
        // old parent before being handed out again.
        if(mainContainer.getParent() != null){
            ((ViewGroup)mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_actions_container);

    }

    /**
     * cardElementMargin must be set before the first getView; a null margin or a null side value
     * throws here, outside any try/catch.
     */
    public void setMargins() {
        // Container for setting margins
        Context context = parent.getContext();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins go on LinearLayout params, so they take effect only when the container is placed
        // in a LinearLayout parent.
        layoutParams.setMargins(
                ActionUtils.dpToPx(cardElementMargin.getLeftMargin().intValue()),
                ActionUtils.dpToPx(cardElementMargin.getTopMargin().intValue()),
                ActionUtils.dpToPx(cardElementMargin.getRightMargin().intValue()),
                ActionUtils.dpToPx(cardElementMargin.getBottomMargin().intValue()));
        mainContainer.setLayoutParams(layoutParams);
    }

    public void setLefActionsEventually() {
        // Any exception, such as a null list or an UNKNOWN action type, is only logged; the left
        // container is then not added, and the actions built before the failure are dropped.
        try {
            if (isLeftActionsEnabled){
                initLeftContainer();

                // Positions count from 1, so for three actions the flags are (first, not last),
                // (neither), (not first, last); a single action gets both true; an empty list adds
                // an empty container.
                int actionsCount = leftActions.size();
                int actionPosition = 0;

                for (ActionsElementContract.ActionElement action :leftActions) {
                    View actionView;
                    actionPosition += 1;
                    actionView = getActionView(action, actionPosition == 1, actionsCount == actionPosition);
                    leftContainer.addView(actionView);
                }

                mainContainer.addView(leftContainer);
            }
        }
        catch (Exception ex)
        {
            Logger.log(ex.getMessage());
        }
    }

    public void initLeftContainer() {
        Context context = parent.getContext();
        leftContainer  = new LinearLayout(context);
        leftContainer.setId(R.id.cb_left_actions_container);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The container stays at the start edge and vertically centred. It is also limited to the
        // space before the view whose id is cb_right_actions_container, so its content cannot run
        // under the right-hand actions.
        RelativeLayout.LayoutParams leftContainerRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);
        leftContainer.setLayoutParams(leftContainerRelativeLayoutParams);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setRightActionsEventually() {
        // Same flow and error handling as the left side; a failure here leaves any left actions
        // already added in place.
        try {
            if (isRightActionsEnabled){
                initRightContainer();

                int actionsCount = rightActions.size();
                int actionPosition = 0;

                for (ActionsElementContract.ActionElement action :rightActions) {
                    View actionView;
                    actionPosition += 1;
                    actionView = getActionView(action, actionPosition == 1, actionsCount == actionPosition);
                    rightContainer.addView(actionView);
                }

                mainContainer.addView(rightContainer);
            }
        }
        catch (Exception ex)
        {
            Logger.log(ex.getMessage());
        }
    }

    public void initRightContainer() {
        Context context = parent.getContext();
        rightContainer  = new LinearLayout(context);
        rightContainer.setId(R.id.cb_right_actions_container);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Anchored to the end edge and centred vertically; the left container uses this
        // container's id to stop before it.
        RelativeLayout.LayoutParams leftContainerRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        leftContainerRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightContainer.setLayoutParams(leftContainerRelativeLayoutParams);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public View getActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) throws Exception {
        View actionView;
        // LABEL, ICON and ICON_WITH_LABEL each map to their own builder; UNKNOWN and any other
        // type throw, always with the same message, and the side's catch block logs it.
        switch (action.getActionType())
        {
            case LABEL:
                actionView = getLabelActionView(action, isFirstAction, isLastAction);
                break;
            case ICON:
                actionView = getIconActionView(action, isFirstAction, isLastAction);
                break;
            case ICON_WITH_LABEL:
                actionView = getIconWithLabelActionView(action, isFirstAction, isLastAction);
                break;
            case UNKNOWN:
            default:
                throw new Exception("Invalid ActionType: UNKNOWN");
        }

        return actionView;
    }

    public View getLabelActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction){
        Context context = parent.getContext();
        TextView actionLabel = new TextView(context);
        // Set layout
        LinearLayout.LayoutParams actionLabelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outer edges get no side margin so the first and last actions sit flush with their
        // container. Between two neighbours the right margin of one and the left margin of the
        // next add up, 8 + 8 = 16 dp of gap.
        if(isFirstAction && isLastAction){
            // Don't set left & right margin
            actionLabelLayoutParams.setMargins(
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
                    );
        } else if (isFirstAction){
            // Don't set left margin
            actionLabelLayoutParams.setMargins(
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
                    );
        } else if(isLastAction) {
            // Don't set right margin
            actionLabelLayoutParams.setMargins(
                    ActionUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        }else {
            // Set left & right margin
            actionLabelLayoutParams.setMargins(
                    ActionUtils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)
            );
        }
        actionLabel.setLayoutParams(actionLabelLayoutParams);

        // Set typeface
        switch (action.getActionLabelFontStyle()){
            case BOLD:
                actionLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case NORMAL:
                actionLabel.setTypeface(Typeface.DEFAULT);
                break;
            case ITALIC:
                actionLabel.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                actionLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                // By default set typeface to BOLD
                actionLabel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        // Set text
        actionLabel.setText(action.getActionLabelText());
        // Set font size
        actionLabel.setTextSize(action.getActionLabelFontSize());
        // Set one line max in label (must be thin!)
        actionLabel.setSingleLine(true);
        // Set text color
        actionLabel.setTextColor(action.getActionLabelColor());
        setActionClickListener(actionLabel, action);
        return actionLabel;
    }

    public View getIconActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction){
        Context context = parent.getContext();
        ImageView actionIcon = new ImageView(context);
        // Set layout
        LinearLayout.LayoutParams actionIconLayoutParams = new LinearLayout.LayoutParams(ActionUtils.dpToPx(ACTION_ICON_WIDTH_DP), ActionUtils.dpToPx(ACTION_ICON_HEIGHT_DP));

        // Same first/last rules as labels. With icons alone, two neighbours are 8 + 8 = 16 dp
        // apart.
        if(isFirstAction && isLastAction){
            // Don't set left & right margin
            actionIconLayoutParams.setMargins(
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else if (isFirstAction){
            // Don't set left margin
            actionIconLayoutParams.setMargins(
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        } else if(isLastAction) {
            // Don't set right margin
            actionIconLayoutParams.setMargins(
                    ActionUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    ActionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        }else {
            // Set left & right margin
            actionIconLayoutParams.setMargins(
                    ActionUtils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_ICON_TOP_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP),
                    ActionUtils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)
            );
        }
        actionIcon.setLayoutParams(actionIconLayoutParams);

        // The view's click listener and layout are set without waiting on this call.
        GlideImageLoader.RemoteActionCompatParcelizer(action.getActionIconUrl(), actionIcon);

        setActionClickListener(actionIcon, action);
        return actionIcon;
    }

    /**
     * Icon first, then label, side by side and vertically centred inside a wrap-content row.
     */
    public View getIconWithLabelActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction){
        Context context = parent.getContext();
        LinearLayout iconWithLabelActionView = new LinearLayout(context);
        iconWithLabelActionView.setOrientation(LinearLayout.HORIZONTAL);
        iconWithLabelActionView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams iconWithLabelActionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconWithLabelActionView.setLayoutParams(iconWithLabelActionLayoutParams);

        // Both children get the same first/last flags, so spacing inside the pair depends on
        // position. For a first action the icon's 8 dp right margin and the label's zero left
        // margin give an 8 dp gap. For a middle action the gap is 8 + 8 = 16 dp. A lone action
        // gets no gap at all.
        View iconView = getIconActionView(action, isFirstAction, isLastAction);
        View labelView = getLabelActionView(action, isFirstAction, isLastAction);

        // The wrapper row gets no listener of its own, but each child gets one from its builder;
        // both send the same link.
        iconWithLabelActionView.addView(iconView);
        iconWithLabelActionView.addView(labelView);

        return iconWithLabelActionView;
    }

    public void setActionClickListener(View actionView, ActionsElementContract.ActionElement action){
        // A new list is built on each click and holds exactly one link.
        View.OnClickListener onClickListener = v -> {
            List<String> segues = new ArrayList<>();
            // The path is placed inside quotes as it stands. The params value is spliced in bare,
            // so it must already be valid JSON text, such as an object, for the payload to parse.
            segues.add("prirero://runscript?{\"path\":\"" + action.getActionPath() + "\",\"params\":" + action.getActionParams() + "}");
            ActionUtils.write(segues);
        };
        // The method reference wraps the lambda in a second listener that delegates to it; the
        // click behaviour is the same.
        actionView.setOnClickListener(onClickListener::onClick);
    }

    /**
     * Jackson skips this setter when binding JSON. Passing a non-null container makes getView
     * return it as is, without margins or actions.
     */
    @JsonIgnore
    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Stores the margin in the same field as setMargin, so either one satisfies what setMargins
     * needs.
     */
    public void setCardElementMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

}
