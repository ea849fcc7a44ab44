/*
 * Shows a splash screen: it constructs a DataHelper, starts Mobile Ads initialization, stores the
 * "more" preference as false when missing, then runs a background task that fills the progress bar
 * and opens HomeActivity.
 */
package com.alsafen.tunisie;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alsafen.tunisie.Data.DataHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashScrean extends AppCompatActivity {
    private ProgressBar Sprogressbar;
    private  int Scounter=0;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screan);
        new DataHelper(SplashScrean.this);

        Sprogressbar=findViewById(R.id.progressBar);
        Sprogressbar.setProgress(Scounter);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // add default
        if(!sharedPreferences.contains("more"))
        {
            // HomeActivity shows its rating dialog while this value is false.
            sharedPreferences.edit().putBoolean("more",false).apply();
        }
        new progress().execute();

    }

    public class progress extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... params) {

           // Adds 2 every 50 ms, so 0 reaches 100 after 50 steps, about 2.5 seconds; an
           // interrupted sleep skips that step's increment and the loop goes on.
           while (Scounter <100)
            {
                try {
                    Thread.sleep(50);
                    Scounter = Scounter+2;
                    Sprogressbar.setProgress(Scounter);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
           // Runs on the main thread once the loop ends; finish removes the splash from the back
           // stack so back does not return to it.
           Intent  intent = new Intent(SplashScrean.this, HomeActivity.class);
            SplashScrean.this.startActivity(intent);
           SplashScrean.this.finish();
        }


    }

}
