/*
 * Shows the lesson titles from a string array. A tap starts the lesson activity with the tapped
 * index and the title.
 */
package com.alsafen.tunisie.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.alsafen.tunisie.R;
import com.alsafen.tunisie.Web_View_page_Avtivity;

/**
 * Lists the lessons. A tap opens the lesson's page.
 */
public class QandAnswerFragment extends ListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(requireContext(), R.layout.list_item, R.id.list_text,
                getResources().getStringArray(R.array.lessons)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), Web_View_page_Avtivity.class);
        // Position 1 loads lesson1.html, so the order of the lessons array must follow the
        // numbered lesson files in assets.
        intent.putExtra("position", position);
        intent.putExtra("titre", (String) l.getItemAtPosition(position));
        startActivity(intent);
    }
}
