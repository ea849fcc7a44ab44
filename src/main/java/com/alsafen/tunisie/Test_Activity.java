/*
 * Runs one multiple-choice quiz: it reads the question set chosen by the "position" extra through
 * DataHelper, shows one question at a time and scores each one as the user confirms an answer.
 * SetTest fills the views for a question, the radio group listener highlights the chosen option,
 * and the confirm button scores the question on screen through resulta before moving on. After the
 * last question a short Loading task saves the score in the default shared preferences and opens
 * Resulta_Activity with one encoded string per question. When the device is online at creation, a
 * banner and two interstitials are loaded: mInterstitialAdin is shown before the results screen
 * and mInterstitialAdout after a confirmed leave.
 */
package com.alsafen.tunisie;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alsafen.tunisie.Data.DataHelper;
import com.alsafen.tunisie.utility.Test;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class Test_Activity extends AppCompatActivity  {
    AdRequest adRequest, adRequest2;
    private InterstitialAd mInterstitialAdin;
    private InterstitialAd mInterstitialAdout;
    private AdView mAdView;
    RadioButton Answer1;
    RadioButton Answer2;
    RadioButton Answer3;
    /**
     * Count of correctly answered questions. Only resulta increments it, and it is saved under the
     * key "v" plus postion when the quiz ends.
     */
    int Resulta = 0;
    TextView Title;
    PhotoView imgTest;
    TextView Testnumber;
    Button Approved;
    /**
     * One-based number of the question on screen, so the question shown is ListTest index cpt - 1.
     */
    int cpt = 1;
    /**
     * Question-set number taken from the launching intent. It selects the questions and forms the
     * preferences key for the score.
     */
    int postion;
    ArrayList<Test> ListTest;
    RadioGroup group;
    Loading fin;
    TextView TITRETextView;
    /**
     * Intent for the results screen, kept in a field because the interstitial callbacks start it
     * after the ad closes, so it must be built before mInterstitialAdin is shown.
     */
    Intent Shome;
   SharedPreferences sharedPreferences;
    /**
     * Holds one record per scored question, in answer order, formatted by resulta and passed to
     * the results screen.
     */
    ArrayList<String> ResultaList = new ArrayList<>();
    private AlertDialog progressDialog;
    Toolbar mToolbar;
    boolean exit = false;
    String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_test_fragment);


        Intent intent = getIntent();
        // getExtras() is used directly, so this activity must be started with an extras bundle
        // holding "position" and "title".
        postion = intent.getExtras().getInt("position");
        title = intent.getExtras().getString("title");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Log.v("TAG", "" + postion);
        // The database is open only long enough to copy this set's questions into ListTest;
        // everything after works on that list.
        DataHelper myDatabaseHelper = new DataHelper(this);
        myDatabaseHelper.openDataBase();
        ListTest = myDatabaseHelper.getAllQuestion(postion);
        myDatabaseHelper.close();

        // Ads are requested only when a network is connected or connecting at creation. Otherwise
        // both interstitial fields stay null and the exit and results paths go straight on without
        // an ad.
        if (isOnline()) {
            //************Api Admob****************

            mAdView = findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            createinterstitialin();
            createinterstitialout();

        }
        Title = findViewById(R.id.Ttitle_test);
        Testnumber = findViewById(R.id.testnumber);
        imgTest = findViewById(R.id.TimageView3);
        Answer1 = findViewById(R.id.checkBox);
        Answer2 = findViewById(R.id.checkBox2);
        Answer3 = findViewById(R.id.checkBox3);
        Approved = findViewById(R.id.Tapprove);
         group= findViewById(R.id.radiogroup);
        progressDialog =  new SpotsDialog.Builder()
                .setContext(this).setMessage(getString(R.string.DialogTitleText)).build();



        // Resets all three options to the plain background, then highlights the checked one. If an
        // option was checked, clearCheck in SetTest fires this listener with -1, which matches no
        // option, so all three end up plain.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                coustumbutton();
                if (Answer1.getId() == checkedId) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Answer1.setBackground(getResources().getDrawable(R.drawable.bt));

                    }
                }
                if (Answer2.getId() == checkedId) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Answer2.setBackground(getResources().getDrawable(R.drawable.bt));
                    }
                }
                if (Answer3.getId() == checkedId) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                         Answer3.setBackground(getResources().getDrawable(R.drawable.bt));
                    }
                }
            }
        });






        mToolbar = findViewById(R.id.catoolbarweb);
        setSupportActionBar(mToolbar);

            int color=ResourcesCompat.getColor(getResources(),R.color.tab2_colorPrimary,null);
            int colorDark=ResourcesCompat.getColor(getResources(),R.color.tab2_colorPrimaryDark,null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(colorDark);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit = true;
                Exitfrom();
            }
        });
       TITRETextView=findViewById(R.id.titre);
        TITRETextView.setText(""+title);
        mToolbar.setBackgroundColor(color);

        // Index 0 is read without a size check, so the chosen set must hold at least one question.
        SetTest(ListTest.get(0));
        Testnumber.setText("1/30");

        Approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example with 30 questions: each of the first 29 taps scores index cpt - 1, shows
                // index cpt and increments cpt. On the 30th tap cpt equals 30, so only the last
                // question is scored and the results step starts.
                if (cpt < ListTest.size()) {
                    // Scoring must come before SetTest, because SetTest clears the radio selection
                    // that resulta reads.
                    resulta(cpt - 1);
                    SetTest(ListTest.get(cpt));

                    cpt ++;
                    Testnumber.setText(cpt+"/30");
                    Log.v("le compteur------>",Resulta+"/10");
                } else {
                    resulta(cpt - 1);

                    fin = new Loading();
                    fin.execute();

                }
            }

        });
    }

    /**
     * Puts the unselected background on all three options. The listener calls it first so that at
     * most one option stays highlighted.
     */
    public void coustumbutton()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Answer3.setBackground(getResources().getDrawable(R.drawable.button1));
            Answer2.setBackground(getResources().getDrawable(R.drawable.button1));
            Answer1.setBackground(getResources().getDrawable(R.drawable.button1));

        }
    }


    /**
     * Fills the screen for one question. An empty third option hides that button but keeps its
     * space (INVISIBLE), while an empty image name removes the image entirely (GONE). Images are
     * read from the app assets as the name plus ".jpg", with Glide's disk cache turned off.
     */
    public void SetTest( final Test test)
    {
        if (test.getQ3().equals("")) {
            Answer3.setVisibility(View.INVISIBLE);
        } else {
            Answer3.setVisibility(View.VISIBLE);
            Answer3.setText(test.getQ3() + "");
        }
        try {
            if (test.getIDimg().equals(""))
            {
                imgTest.setVisibility(View.GONE);
        }
            else {
                imgTest.setVisibility(View.VISIBLE);

                Glide.with(this)
                        .load(Uri.parse("file:///android_asset/"+test.getIDimg()+".jpg"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgTest);

            }



        }catch (Exception e){
            // If the image step throws, the method returns here, so the title and answer texts are
            // not updated and the previous selection is not cleared.
            return;
        }
        Title.setText(test.getTitle() + "");
        Answer1.setText(test.getQ1() + "");
        Answer2.setText(test.getQ2() + "");
        group.clearCheck();
    }


    /**
     * Scores the question at index against the current radio selection and appends a record
     * "id-flag-chosen-correct". The flag is 1 for a right answer and 0 otherwise, and an
     * unanswered question has chosen 0. Example for question ID 12 with answer "2": the second
     * option gives "12-1-2-2", the third gives "12-0-3-2", and no choice gives "12-0-0-2".
     */
    public void resulta(int index) {
        String info;

        // After trimming, the stored answer must be an integer string or parseInt throws. The
        // values 1, 2 and 3 map to the three options in order.
        int correct_value = Integer.parseInt(ListTest.get(index).getAnswer().trim());

        int position = ListTest.get(index).getID();

        Log.v("TAG_id",""+position);

        int ID = group.getCheckedRadioButtonId();

        // A question counts as right only when the checked option's position equals the stored
        // answer. Any other stored value never matches and is recorded as wrong.
        if (( ID == R.id.checkBox && correct_value == 1) ||
            ( ID == R.id.checkBox2 && correct_value == 2) ||
                (ID == R.id.checkBox3 && correct_value == 3)) {
            Resulta += 1;
            info = position+"-"+"1"+"-"+correct_value+"-"+correct_value;
            ResultaList.add(info);
        }
        else {
            if (group.getCheckedRadioButtonId()!= -1) {
                int current_value;
                if (ID == R.id.checkBox) current_value = 1;
                else if (ID == R.id.checkBox2) current_value = 2;
                else if (ID == R.id.checkBox3) current_value = 3;
                else {
                    current_value = 0;
                }
                info = position+"-"+"0"+"-"+current_value+"-"+correct_value;

            }
            else {
                info = position+"-"+"0"+"-"+"0"+"-"+correct_value;
            }
            Log.v("TAG_info",""+info);

            ResultaList.add(info);
        }
    }

    /**
     * Loads the interstitial shown before the results screen. Both the dismiss and the
     * failed-to-show callbacks start Shome and finish, so the results screen opens whether or not
     * the ad displays.
     */
    void createinterstitialin() {

        adRequest2 = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.testintin), adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAdin = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your referenceEn to null so you don't
                                // show it a second time.
                                mInterstitialAdin = null;
                                Log.d("TAG", "The ad was dismissed.");
                                startActivity(Shome);
                                finish();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your referenceEn to null so you don't
                                // show it a second time.
                                mInterstitialAdin = null;
                                startActivity(Shome);
                                finish();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAdin = null;
                    }
                });


    }

    /**
     * Loads the interstitial shown when the user confirms leaving. Closing it, or a failure to
     * show it, only finishes this activity.
     */
    void createinterstitialout() {
        adRequest2 = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.testintout), adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAdout = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your referenceEn to null so you don't
                                // show it a second time.
                                mInterstitialAdout = null;
                                Log.d("TAG", "The ad was dismissed.");
                                finish();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your referenceEn to null so you don't
                                // show it a second time.
                                mInterstitialAdout = null;
                                finish();

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAdout = null;
                    }
                });

    }


    /**
     * Keeps the progress dialog up for a fixed pause before the results. doInBackground sleeps 100
     * ms and adds 20 until progress reaches 100, which is five sleeps or about half a second off
     * the UI thread. An interruption is only logged and skips that step's increment, so the loop
     * simply runs again.
     */
    public class Loading extends AsyncTask<Void, Void, Void> {
        int progress;

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            while (progress < 100) {
                try {
                    Thread.sleep(100);
                    progress = progress + 20;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            return null;
        }

        /**
         * Runs on the UI thread. It saves the score, packs ResultaList under "Question_number",
         * and then either shows the loaded interstitial, whose callbacks open the results, or
         * opens them directly.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            Shome = new Intent(Test_Activity.this, Resulta_Activity.class);
            Bundle bundle = new Bundle();
            // apply writes in the background, and the score for this set replaces any earlier one
            // stored under the same key.
            sharedPreferences.edit().putInt("v"+postion, Resulta).apply();
            bundle.putStringArrayList("Question_number",ResultaList);
            Shome.putExtras(bundle);
            if (mInterstitialAdin != null) {
                mInterstitialAdin.show(Test_Activity.this);
            } else {
                startActivity(Shome);
                finish();
            }


        }
    }
    /**
     * Back leads to the same confirmation dialog as the toolbar's up button instead of closing at
     * once.
     */
    @Override
    public void onBackPressed() {
        Exitfrom();
    }
    /**
     * Returns true when the active network is connected or connecting. No active network gives
     * false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Asks for confirmation before leaving. The positive button shows the loaded
     * mInterstitialAdout, whose callbacks then finish, or finishes directly when none is loaded;
     * the negative button only closes the dialog.
     */
    public void Exitfrom() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Settitle
        alertDialogBuilder.setTitle(getString(R.string.app_name));

        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        // Setdialog message
        alertDialogBuilder
                .setMessage("هل تريد الخروج ؟؟")
                .setPositiveButton("نعم ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (mInterstitialAdout != null) {
                            mInterstitialAdout.show(Test_Activity.this);
                        } else {
                            finish();
                        }

                    }
                })
                .setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


        // showalert message
        alertDialogBuilder.show();
    }

    /**
     * Pauses and resumes the banner along with the activity. mAdView is null when the device was
     * offline at creation, hence the null checks.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the banner before the superclass teardown; this is skipped when no banner was
        // set up.
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }
}
