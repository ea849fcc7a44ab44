package com.alsafen.tunisie.utility;

import androidx.cardview.widget.CardView;

/**
 * What ShadowTransformer reads from the pager's adapter.
 */
public interface CardAdapter {
    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
