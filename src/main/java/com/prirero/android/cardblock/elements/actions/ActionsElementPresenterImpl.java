/*
 * Applies an ActionsElementConfig to its view in a fixed order: left actions, right actions, and
 * then the margin. A null config throws a RuntimeException before the view is touched. For a side
 * with no actions, that side is disabled on the view and a warning is logged. The margin always
 * reaches the view, with 8 dp filled in for any missing side.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import o.Logger;

public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {

    /**
     * These are the margins in dp used for each side of the action container that the config
     * leaves null.
     */
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ActionsElementContract.ActionsElementView actionsElementView;

    public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    @Override
    public void setup(ActionsElementConfig actionsElementConfig) {

        if (actionsElementConfig != null) {

            setupLeftActions(actionsElementConfig);
            setupRightActions(actionsElementConfig);
            setActionsMargin(actionsElementConfig);

        }
        else {
            throw new RuntimeException("Actions config is NULL!");
        }
    }

    public void setupLeftActions(ActionsElementConfig actionsElementConfig) {

        List<ActionElementImpl> leftActions = actionsElementConfig.getLeftActions();

        // A null list and an empty list are treated the same. In both cases the side is disabled.
        if (leftActions != null && !leftActions.isEmpty()) {
            actionsElementView.enableLeftActions();
            actionsElementView.setLeftActions(leftActions);
        }
        else {
            actionsElementView.disableLeftActions();
            showWarningLog("Block-Card: Actions left configuration is missing!");
        }

    }

    public void setupRightActions(ActionsElementConfig actionsElementConfig) {

        List<ActionElementImpl> rightActions = actionsElementConfig.getRightActions();

        if (rightActions != null && !rightActions.isEmpty()) {
            actionsElementView.enableRightActions();
            actionsElementView.setRightActions(rightActions);
        }
        else {
            actionsElementView.disableRightActions();
            showWarningLog("Block-Card: Actions right configuration is missing!");
        }

    }

    public void setActionsMargin(ActionsElementConfig actionsElementConfig) {

        CardElementMargin margin = actionsElementConfig.getCardElementMargin();

        // The config's own margin object is filled in place, so the defaults stay on it after this
        // call. For example, a margin with left 16 and the other sides null becomes 16, 8, 8, 8.
        if (margin != null) {
            if (margin.getLeftMargin() == null) {
                margin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if (margin.getTopMargin() == null) {
                margin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if (margin.getRightMargin() == null) {
                margin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if (margin.getBottomMargin() == null) {
                margin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }

        }
        else {
            // With no margin configured, a new one with all four sides at 8 dp is built. It is not
            // stored back on the config.
            margin = new CardElementMargin();
            margin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            margin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            margin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            margin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        actionsElementView.setMargin(margin);
    }

    public void showWarningLog(String message) {
        Logger.warn(message);
    }
}
