package com.alsafen.tunisie.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.alsafen.tunisie.R;
import com.alsafen.tunisie.Test_Activity;
import com.alsafen.tunisie.page_test_marthon;

import java.util.ArrayList;

/**
 * Lists the test series, each with the last score Test_Activity saved as "v"+position, then the
 * marathon. The list is rebuilt each time it shows, so a finished quiz's score appears.
 */
public class TestFragment_card extends ListFragment {
    String[] titles;

    @Override
    public void onResume() {
        super.onResume();
        titles = getResources().getStringArray(R.array.tests);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            String key = "v" + i;
            items.add(sharedPreferences.contains(key)
                    ? titles[i] + "\n" + getString(R.string.score, sharedPreferences.getInt(key, 0))
                    : titles[i]);
        }
        items.add(getString(R.string.marathon));
        setListAdapter(new ArrayAdapter<>(requireContext(), R.layout.list_item, R.id.list_text, items));
    }

    /** Positions past the series are the marathons, numbered from 0 as getAllQuestionM takes them. */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent;
        if (position < titles.length) {
            intent = new Intent(getActivity(), Test_Activity.class);
            intent.putExtra("position", position);
            intent.putExtra("title", titles[position]);
        } else {
            intent = new Intent(getActivity(), page_test_marthon.class);
            intent.putExtra("position", position - titles.length);
        }
        startActivity(intent);
    }
}
