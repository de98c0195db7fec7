/*
 * Contract between a flexbox layout and the view group it arranges.
 */
package o;

import android.view.View;

import com.google.android.flexbox.FlexLine;

import java.util.List;

/**
 * Gives access to child items by plain or reordered index, the direction, wrap and alignment
 * settings, padding on each side, the FlexLine list and its size totals, and hooks that measure
 * children and lay out each item within its line.
 */
public interface FlexContainer {
    int getFlexItemCount();

    View getFlexItemAt(int index);

    /**
     * Separate from getFlexItemAt, which takes an index in plain order.
     */
    View getReorderedFlexItemAt(int index);

    int getFlexDirection();

    int getFlexWrap();

    boolean isRtl();

    int getAlignItems();

    int getLargestMainSize();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();

    int getPaddingBottom();

    int getPaddingStart();

    int getPaddingEnd();

    void setFlexLines(List<FlexLine> flexLines);

    List<FlexLine> getFlexLines();

    void addFlexLine(FlexLine flexLine);

    int getLargestCrossSize();

    int getSumCrossSize();

    int getSumMainSize();

    int measureChildHeight(int spec, int padding, int childDimension);

    int measureViewHeight(View view, int index, int indexInFlexLine);

    int measureChildWidth(int spec, int padding, int childDimension);

    int getViewMeasuredWidth(View view);

    void layoutFlexItem(View view, int index, int indexInFlexLine, FlexLine flexLine);

    void addViewAt(int index, View view);
}
