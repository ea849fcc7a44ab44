/*
 * Hosts a new TestFragment_card in the R.id.Series container after reading the integer extra
 * "position"; the launching intent must carry extras or getExtras() returns null and onCreate
 * throws.
 */
package com.alsafen.tunisie;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alsafen.tunisie.Fragment.TestFragment_card;

public class Series extends AppCompatActivity {

    FragmentManager fragmentManager;
   TestFragment_card Test;
    int postion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series);

        postion= getIntent().getExtras().getInt("position");

        fragmentManager=getSupportFragmentManager();
        Test=  new TestFragment_card();
        fragmentManager.beginTransaction().add(R.id.Series,Test).commit();

    }


    /**
     * Returns the fragment created in onCreate, or null before onCreate has run.
     */
    public TestFragment_card getTest() {
        return Test;
    }
}
