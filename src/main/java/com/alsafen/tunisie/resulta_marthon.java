/*
 * Shows the outcome of a quiz session. It reads the correct and incorrect counts from the intent
 * and picks the win or lose title and message from the correct count. It then animates the
 * progress bar and its label from 1 up to that count on a background thread, which sends each step
 * back to the main thread through handler. A banner ad is requested without checking connectivity.
 */
package com.alsafen.tunisie;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class resulta_marthon extends AppCompatActivity {
    TextView resulta_text;
    int correct;
    int inccorect;
    /**
     * Current animation value. The worker thread writes it and the posted runnables read it.
     */
    int pStatus = 0;
    ProgressBar barresulta;
    TextView txtProgress;
    TextView titre;
    AdRequest adRequest;
    private AdView mAdView;
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * update views on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.resulta_marthon);
        Intent intent= getIntent();
        // Both extras default to 0 when missing, which leaves the progress loop idle.
        correct=intent.getIntExtra("ResultaCorrect",0);
        inccorect=intent.getIntExtra("incorrectCorrect",0);
        titre=findViewById(R.id.Rep);
        resulta_text=findViewById(R.id.Rep1);
        Log.e("correct",""+correct);
        barresulta = findViewById(R.id.Question);
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        barresulta.setProgress(0);
        txtProgress=findViewById(R.id.txtProgress);
        // The label shows the final value at first, then the animation overwrites it starting from
        // 1.
        txtProgress.setText(correct+"%");
        // The threshold compares the raw correct count: 89 shows the lose texts and 90 the win
        // texts.
        if(correct<90) {
            titre.setText(getString(R.string.lose));
            resulta_text.setText(getString(R.string.mlose));
        }else {
            titre.setText(getString(R.string.win));
            resulta_text.setText(getString(R.string.mwin));
        }

        // This piece of code alters the status bar color.
            final int color = ResourcesCompat.getColor(getResources(),
                    R.color.colorPrimaryDark, null);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(color);
            }


        // Start lengthy operation in a background thread

            new Thread(new Runnable() {
                public void run() {
                    // Counts from 1 up to correct in steps of one, 80 ms apart, so 45 takes about
                    // 3.6 s. With correct at 0 the loop never runs. It stops once the activity is
                    // destroyed.
                    while (pStatus < correct && !isDestroyed()) {
                        pStatus += 1;

                        // Views may only be touched on the main thread, so each step is posted
                        // rather than applied from the worker.
                        handler.post(new Runnable() {
                            public void run() {
                                barresulta.setProgress(pStatus);
                                txtProgress.setText(pStatus+"%");


                            }
                        });
                        try {
                            // Sleep for 80 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(80);
                        } catch (InterruptedException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }).start();
    }

    @Override
    public void onBackPressed() {
            // super.onBackPressed already finishes this activity, so back returns to whatever is
            // below it in the task. page_test_marthon finished itself before opening this screen.
            super.onBackPressed();
        finish();
    }




}
