/*
 * Builds one page of the sign viewer. The factory stores a drawable id and a description in the
 * arguments bundle, and onCreateView inflates the card layout and fills its image and text from
 * them. The CardView is kept so that a pager adapter can read it back through getCardView.
 */
package com.alsafen.tunisie.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.alsafen.tunisie.R;

/**
 * One sign card: its picture and its meaning in a CardView.
 */
public class CardSigneFragment extends Fragment {
    private CardView mCardView;

    public static CardSigneFragment getInstance(int drawableId, String description) {
        CardSigneFragment fragment = new CardSigneFragment();
        Bundle args = new Bundle();
        // The data travels in the arguments, not in fields, so a fragment that the system
        // recreates shows the same card.
        args.putInt("drawable", drawableId);
        args.putString("description", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_signe, container, false);
        mCardView = view.findViewById(R.id.card);
        ((ImageView) view.findViewById(R.id.card_image)).setImageResource(requireArguments().getInt("drawable"));
        ((TextView) view.findViewById(R.id.card_description)).setText(requireArguments().getString("description"));
        return view;
    }

    public CardView getCardView() {
        // This stays null until onCreateView has run.
        return mCardView;
    }
}
