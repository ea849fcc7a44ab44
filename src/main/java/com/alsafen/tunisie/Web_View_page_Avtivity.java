/*
 * Hosts a single web_view_fragment built from the "position" and "titre" extras, so the launching
 * intent must carry an extras bundle. The fragment is added to the layout container only on first
 * creation.
 */
package com.alsafen.tunisie;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.alsafen.tunisie.Fragment.web_view_fragment;

public class Web_View_page_Avtivity extends AppCompatActivity {

    FragmentManager fragmentManager;
    web_view_fragment Test;
    int postion;
    String titre;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);

        Intent intent = getIntent();
        postion = intent.getExtras().getInt("position");
        titre = intent.getExtras().getString("titre");
        fragmentManager = getSupportFragmentManager();
        // A new fragment instance is built on every creation, but only the first one is attached.
        // After recreation, the restored fragment is the one on screen.
        Test = web_view_fragment.newInstance(postion, titre);
        // The container R.id.headcontianre must exist in R.layout.test_activity. A recreated
        // activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.headcontianre, Test).commit();
        }



    }


}
