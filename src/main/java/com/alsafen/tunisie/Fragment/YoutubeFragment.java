/*
 * Shows video titles from one string array. A tap opens the link at the same index of a second
 * array with an ACTION_VIEW intent.
 */
package com.alsafen.tunisie.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.alsafen.tunisie.R;

/**
 * Lists the videos. A tap opens the video's link, whatever app handles it.
 */
public class YoutubeFragment extends ListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(requireContext(), R.layout.list_item, R.id.list_text,
                getResources().getStringArray(R.array.videos)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // videos and video_links are paired by index, so the two arrays must keep the same length
        // and order. A shorter link array throws ArrayIndexOutOfBoundsException here.
        String link = getResources().getStringArray(R.array.video_links)[position];
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
