/*
 * Supplies one CardSigneFragment page per FlagsSinge card to a ViewPager, and through CardAdapter
 * exposes each page's card view and a base elevation to the shadow transformer. The constructor
 * fills the fragment list with one placeholder per card. getItem builds the real fragment from the
 * card's drawable name and description, and instantiateItem puts whatever fragment the pager uses
 * into the list at its position.
 */
package com.alsafen.tunisie;

import android.content.Context;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alsafen.tunisie.Fragment.CardSigneFragment;
import com.alsafen.tunisie.utility.CardAdapter;
import com.alsafen.tunisie.utility.FlagsSinge;

import java.util.ArrayList;
import java.util.List;

class CardPageViewAdapter extends FragmentPagerAdapter implements CardAdapter {
    private List<CardSigneFragment> fragments;
    private float baseElevation;
    Context con;
    ArrayList<FlagsSinge> allFlags;

    public CardPageViewAdapter(FragmentManager fm, float elevation,ArrayList<FlagsSinge> all,Context con) {
        super(fm);
        this.con=con;
        fragments = new ArrayList<>();
        baseElevation = elevation;
        allFlags=all;

        // One placeholder per card makes getCount equal the card count and gives set() in
        // instantiateItem a slot to replace.
        for (int i = 1; i <= allFlags.size(); i++) {
            addCardFragment(new CardSigneFragment());
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Until instantiateItem has run for this position, this returns the placeholder's card
        // view.
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
       // Resolves the drawable by its resource name; getIdentifier returns 0 when no drawable of
       // that name exists.
       int iddrawble=con.getResources().getIdentifier(allFlags.get(position).getCardId(), "drawable", con.getPackageName());

        return CardSigneFragment.getInstance(iddrawble,allFlags.get(position).getDescription());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment already held by the FragmentManager, or calls
        // getItem; storing it keeps getCardViewAt pointing at the page actually shown.
        Object fragment = super.instantiateItem(container, position);
        fragments.set(position, (CardSigneFragment) fragment);
        return fragment;
    }
    public void addCardFragment(CardSigneFragment fragment) {
        fragments.add(fragment);
    }
}
