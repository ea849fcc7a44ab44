/*
 * Displays one lesson. The factory packs the lesson index and the title into the arguments, and
 * onCreateView shows the title and loads the matching HTML file from the assets into a WebView.
 */
package com.alsafen.tunisie.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alsafen.tunisie.R;

/**
 * Shows one lesson: its title, and its page assets/lesson<position>.html in a WebView.
 */
public class web_view_fragment extends Fragment {
    public static web_view_fragment newInstance(int position, String titre) {
        web_view_fragment fragment = new web_view_fragment();
        Bundle args = new Bundle();
        // onCreateView reads these keys back. Keeping them in the arguments means a recreated
        // fragment shows the same lesson.
        args.putInt("position", position);
        args.putString("titre", titre);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_view, container, false);
        ((TextView) view.findViewById(R.id.lesson_title)).setText(requireArguments().getString("titre"));
        ((WebView) view.findViewById(R.id.lesson_page))
                .loadUrl("file:///android_asset/lesson" + requireArguments().getInt("position") + ".html");
        return view;
    }
}
