/*
 * Shows the sign categories from a string array. A tap starts CardPageView with the tapped index
 * and the category name.
 */
package com.alsafen.tunisie.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.alsafen.tunisie.CardPageView;
import com.alsafen.tunisie.R;

/**
 * Lists the sign categories. A tap opens that category's cards; its index is the category that
 * DataHelper.getAllFlags takes.
 */
public class SigneFragment extends ListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(requireContext(), R.layout.list_item, R.id.list_text,
                getResources().getStringArray(R.array.signe_categories)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), CardPageView.class);
        // The index also serves as the category number. The order of signe_categories must
        // therefore match the category values of the flags table, counted from 0.
        intent.putExtra("position", position);
        // "desc" carries the category name the user tapped.
        intent.putExtra("desc", (String) l.getItemAtPosition(position));
        startActivity(intent);
    }
}
