package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.util.ActionUtils;

import java.util.List;

/**
 * Pages through a carousel's card blocks: each page is a card's view, set up and themed once its
 * data is there, taking the card weight's share of the pager's width.
 */
public class CarouselElementPagerAdapter extends PagerAdapter {

    private final List<CardBlockCreator> blockCreators;
    private double cardWeight = 1.0;
    private int cardHeight;

    public CarouselElementPagerAdapter(List<CardBlockCreator> blockCreators) {
        this.blockCreators = blockCreators;
    }

    public void setCardWeight(double cardWeight) {
        this.cardWeight = cardWeight;
    }

    /** A positive height fixes each card's height in dp; otherwise the card wraps its content. */
    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    @Override
    public int getCount() {
        return blockCreators.size();
    }

    @Override
    public float getPageWidth(int position) {
        return (float) cardWeight;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardBlockCreator blockCreator = blockCreators.get(position);
        blockCreator.loadLazyBlockData(() -> blockCreator.setupBlockView().themeBlockView());
        View cardView = blockCreator.viewHolder.getBlockView();
        if (cardView.getParent() != null) {
            ((ViewGroup) cardView.getParent()).removeView(cardView);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                cardHeight > 0 ? ActionUtils.dpToPx(cardHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(cardView, params);
        return cardView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
