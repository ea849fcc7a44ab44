package com.alsafen.tunisie.utility;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Follows the pager's scrolling: the card coming to the centre is lifted above its neighbours and,
 * with scaling on, grows; the card leaving the centre goes back down as much.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /** The centred card is lifted to this many times the base elevation. */
    private static final float MAX_ELEVATION_FACTOR = 4;
    /** The centred card grows by this part of its size. */
    private static final float SCALE_GAIN = 0.1f;
    private final ViewPager viewPager;
    private final CardAdapter adapter;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        place(viewPager.getCurrentItem(), 0);
    }

    /**
     * The card at position is 1 - offset of the way to the centre and the next card offset of
     * the way; all others rest at the base elevation and their own size.
     */
    private void place(int position, float offset) {
        float base = adapter.getBaseElevation();
        for (int i = 0; i < adapter.getCount(); i++) {
            CardView card = adapter.getCardViewAt(i);
            if (card == null) {
                continue;
            }
            float weight = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            card.setCardElevation(base + base * (MAX_ELEVATION_FACTOR - 1) * weight);
            float scale = scalingEnabled ? 1 + SCALE_GAIN * weight : 1;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        place(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The cards are placed from onPageScrolled, which sees the two cards in play together. */
    @Override
    public void transformPage(View page, float position) {
    }
}
