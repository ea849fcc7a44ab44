/*
 * Runs one quiz session. onCreate reads the "position" extra, loads that set of questions through
 * DataHelper and shows the first one. Each radio selection is graded by resulta, which updates the
 * correct and incorrect counters and saves them to the default SharedPreferences. setRes then
 * locks the other options and the chosen option is marked. The Approve button moves cpt to the
 * next question, or after the last one opens resulta_marthon with both counts. When a network is
 * available a banner and an exit interstitial are loaded, and a back press asks for confirmation
 * before leaving.
 */
package com.alsafen.tunisie;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alsafen.tunisie.Data.DataHelper;
import com.alsafen.tunisie.utility.Test;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class page_test_marthon extends AppCompatActivity {

    TextView Title;
    RadioGroup group;
    RadioButton Answer1;
    RadioButton Answer2;
    RadioButton Answer3;
    Button Approved;
    /**
     * Running totals for the session. Only resulta changes them, and each graded selection adds
     * one to exactly one of the two.
     */
    int ResultaCorrect=0;
    int incorrectCorrect=0;
    /**
     * Static, so every instance of this activity shares it, but each onCreate overwrites it from
     * the launching intent.
     */
    static int NumberTest=-1;
    ArrayList<Test> ListTest;
    ImageView imgTest;
    TextView Testnumber;
    /**
     * Index of the next question to show. It starts at 1 because onCreate shows index 0 directly,
     * so the question on screen is always at cpt-1. With 3 questions, the clicks go from cpt 1 to
     * show index 1, then from cpt 2 to show index 2, and at cpt 3 the result screen opens.
     */
    int cpt=1;
    int flag=0;
    SharedPreferences sharedPreferences;
    private AdView mAdView;
    private InterstitialAd mInterstitialAdout;
    AdRequest adRequest;
    AdRequest adRequest2;



    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_test_marthon);
        Intent testnum=getIntent();
        Bundle val=testnum.getExtras();
        // The position extra picks which question list getAllQuestionM returns below.
        NumberTest=val.getInt("position");
        group=findViewById(R.id.radiogroup);
        Title=findViewById(R.id.Ttitle_test);
        Testnumber=findViewById(R.id.testnumber);
        imgTest=findViewById(R.id.TimageView3);
        Answer1=findViewById(R.id.checkBox);
        Answer2=findViewById(R.id.checkBox2);
        Answer3=findViewById(R.id.checkBox3);
        Approved=findViewById(R.id.Tapprove);
        DataHelper myDbHelper = new DataHelper(this);
        myDbHelper.openDataBase();

        ListTest= myDbHelper.getAllQuestionM(NumberTest);
        mAdView = findViewById(R.id.adView);
        final int color = ResourcesCompat.getColor(getResources(),
                R.color.tab2_colorPrimaryDark, null);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(color);
        }
         sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Offline, neither ad is requested, so mInterstitialAdout stays null and confirming exit
        // just finishes the activity.
        if (isOnline()) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }
            });
            createinterstitial();

            adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }
            });
            createinterstitial();
        }


        Approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching the listener first matters because SetTest calls clearcheat, whose
                // group.clearCheck() would otherwise fire the old grading callback and count the
                // cleared question as incorrect. SetTest attaches a fresh listener afterwards.
                group.setOnCheckedChangeListener(null);
                    // If Approve is pressed with nothing selected, the question was never graded,
                    // so neither counter changes for it.
                    if(cpt<ListTest.size()) {
                        SetTest(ListTest.get(cpt));
                        cpt += 1;
                    }else{
                        // The two counts travel to resulta_marthon as int extras, and finish()
                        // removes this screen from the back stack.
                        Intent intent = new Intent(getApplicationContext(), resulta_marthon.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("ResultaCorrect", ResultaCorrect);
                        bundle.putInt("incorrectCorrect", incorrectCorrect);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();

                    }


            }
        });
        // No listener is attached yet at this point, so clearcheat's clearCheck cannot trigger
        // grading for the first question.
        SetTest(ListTest.get(0));
    }


    /**
     * Disables every option except the checked one, so an answer cannot be changed and graded a
     * second time. Resets backgrounds to neutral before the chosen option gets its right or wrong
     * background.
     */
    public void setRes(){
        if(!Answer1.isChecked())
            Answer1.setEnabled(false);
        if(!Answer2.isChecked())
            Answer2.setEnabled(false);
        if(!Answer3.isChecked())
            Answer3.setEnabled(false);

        Answer3.setBackground(getResources().getDrawable(R.drawable.neutre));
        Answer2.setBackground(getResources().getDrawable(R.drawable.neutre));
        Answer1.setBackground(getResources().getDrawable(R.drawable.neutre));
    }
    /**
     * Undoes setRes and any earlier hiding: every view becomes visible and enabled with the
     * default background, and the selection is cleared.
     */
    public void clearcheat(){
        imgTest.setVisibility(View.VISIBLE);
        group.clearCheck();
        Title.setVisibility(View.VISIBLE);
        Answer1.setVisibility(View.VISIBLE);
         Answer2.setVisibility(View.VISIBLE);
         Answer3.setVisibility(View.VISIBLE);
         Answer3.setBackground(getResources().getDrawable(R.drawable.button1));
         Answer2.setBackground(getResources().getDrawable(R.drawable.button1));
        Answer1.setBackground(getResources().getDrawable(R.drawable.button1));
        Answer1.setEnabled(true);
        Answer2.setEnabled(true);
        Answer3.setEnabled(true);

    }

  /**
   * Fills the views with one question, then installs the listener that grades the first selection.
   */
  public void SetTest(Test test){

        clearcheat();
        Title.setText(""+test.getTitle());
        Answer1.setText(""+test.getQ1()+"");
        Answer2.setText(""+test.getQ2()+"");
        // An empty third option marks a two-choice question, so that button is hidden.
        if (test.getQ3().equals(""))
            Answer3.setVisibility(View.GONE);
        else {
            Answer3.setVisibility(View.VISIBLE);
            Answer3.setText("" + test.getQ3());
        }

        try {
            if(test.getIDimg().equals(""))
            {
                imgTest.setVisibility(View.GONE);
            }
            else{
                try {
                    imgTest.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Uri.parse("file:///android_asset/"+test.getIDimg()+".jpg")) .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgTest);

                }catch (Exception e){
                    return;
                }

            }
        }catch(Exception e)
        {
            System.out.println(e.getMessage());
        }

      // Called when the user selects an option. setRes runs first so the other options are
      // disabled before this one is marked.
      group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
              setRes();
                      // cpt was already advanced past the shown question, so cpt-1 is the question
                      // on screen.
                      if (resulta(cpt-1,ListTest.get(cpt-1).getID()) == 1 ) {
                          int selectedId = group.getCheckedRadioButtonId();
                          RadioButton rb=findViewById(selectedId);

                          // The correct marker is appended to the option's own text. clearcheat
                          // does not reset text, but SetTest overwrites it for the next question.
                          rb.setText(rb.getText()+"  (صحيح)");
                          rb.setBackground(getResources().getDrawable(R.drawable.right));

                      } else {
                              int selectedId = group.getCheckedRadioButtonId();
                              RadioButton rb=findViewById(selectedId);
                              rb.setBackground(getResources().getDrawable(R.drawable.fault));
                              rb.setText(rb.getText()+"  (خطأ)");
                      }
                      // Reset after each graded selection; the shown code sets it nowhere else.
                      flag=0;

          }});

    }



    /**
     * Maps the checked button to 1, 2 or 3 and returns 0 when none is checked. Answer3 is tested
     * first.
     */
    int cheked(){
        int s=0;
        if(Answer3.isChecked())
            s=3;
        else if(Answer2.isChecked())
            s=2;
        else if(Answer1.isChecked())
            s=1;
        else
            s=0 ;



        return s;
    }
    /**
     * Compares the stored answer number with the checked button's id, e.g. stored " 2 " trims to 2
     * and matches only checkBox2. It returns 1 for a match and 0 otherwise. A non-numeric stored
     * answer makes Integer.parseInt throw NumberFormatException.
     */
    public int resulta(int i,int id){
        int a = Integer.parseInt(ListTest.get(i).getAnswer().trim());
        int selectedId = group.getCheckedRadioButtonId();
        int res=1;
        if(selectedId==R.id.checkBox && a==1 || selectedId==R.id.checkBox2 && a==2 || selectedId==R.id.checkBox3 && a==3)
        {
            ResultaCorrect=ResultaCorrect+1;
            }
            else
        { incorrectCorrect=incorrectCorrect+1;
            res=0;
        }
            Log.i("--->flag",""+ResultaCorrect);
            Log.i("--->selectedId",""+incorrectCorrect);

        // apply() writes in the background, so the totals survive even if the session is left
        // before the result screen. Each call overwrites the previous totals.
        sharedPreferences.edit().putInt("Marthoncorrect",ResultaCorrect).apply();
        sharedPreferences.edit().putInt("Marthonincorect",incorrectCorrect).apply();

        return res;
    }

    /**
     * Loads the exit interstitial using the ad unit id in the marthon_interoout string. Until
     * onAdLoaded runs, mInterstitialAdout is null and Exitfrom falls back to finish().
     */
    void createinterstitial() {
        adRequest2 = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.marthon_interoout), adRequest2,
                new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAdout = interstitialAd;
                        mInterstitialAdout.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAdout = null;
                                // When the interstitial is shown from the exit dialog, this
                                // callback is what closes the activity after the user dismisses
                                // the ad.
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAdout = null;
                                finish();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAdout = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                });

    }
    @Override
    public void onBackPressed() {
        Exitfrom();
    }
    /**
     * Returns true when an active network exists and is connected or connecting. It does not check
     * that the internet is actually reachable.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * Back-press confirmation dialog. "Yes" shows the loaded interstitial, which finishes the
     * activity through its callbacks, or finishes directly. "No" only dismisses the dialog, and
     * the quiz continues.
     */
    public void Exitfrom() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("هل تريد الخروج ؟؟");

        builder.setPositiveButton("نعم ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (mInterstitialAdout != null) {
                    mInterstitialAdout.show(page_test_marthon.this);
                }else {

                    finish();
                }
            }
        });

        builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.show();
    }
    /**
     * Pausing, resuming and destroying the banner together with the activity stops it refreshing
     * while the screen is hidden. destroy runs before super.onDestroy.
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
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
