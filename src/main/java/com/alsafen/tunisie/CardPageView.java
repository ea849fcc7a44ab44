/*
 * Shows a swipeable deck of cards for one category, read from the database through DataHelper,
 * with a banner ad and an interstitial ad. onCreate sets up the toolbar, reads the category and
 * caption from the intent, starts loading the interstitial, loads the banner, then fills a
 * ViewPager through CardPageViewAdapter and a ShadowTransformer. Back or the toolbar arrow shows
 * the interstitial once it has loaded, and the activity then finishes when that ad is dismissed.
 * Until the ad has loaded, the activity finishes at once. The banner is paused, resumed and
 * destroyed along with the activity.
 */
package com.alsafen.tunisie;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.alsafen.tunisie.Data.DataHelper;
import com.alsafen.tunisie.utility.FlagsSinge;
import com.alsafen.tunisie.utility.ShadowTransformer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class CardPageView extends AppCompatActivity {
    private ViewPager CviewPager;
    private  CardPageViewAdapter mCustomPagerAdapter;
    private Toolbar  Ctoolbar;
    private ArrayList<FlagsSinge> cards;
    private  int categorie;
    private AdView mAdView;
    /**
     * Holds this activity so the anonymous listeners can pass it to show() and the ad calls.
     */
    Activity  thisactivity;
    int compteur =0;
    /**
     * Null until the load callback in createinterstitial succeeds, and set back to null when the
     * ad is dismissed or fails to show; both back handlers test it to choose between showing the
     * ad and finishing.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        // When the ad shows, finishing is left to its dismiss callback; if it fails to show, that
        // callback clears the field and the activity stays open, so the next back press finishes
        // directly.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(thisactivity);
        } else {
            finish();
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * adRequest serves the banner and adRequest2 the interstitial, both built with default
     * settings.
     */
    AdRequest adRequest,adRequest2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_page_view);
        thisactivity=this;
        Ctoolbar = findViewById(R.id.catoolbar);
        setSupportActionBar(Ctoolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Ctoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(thisactivity);
                } else {
                    finish();
                }
            }
        });
        CviewPager = findViewById(R.id.caviewpager);
        TextView v=findViewById(R.id.categoriecard);
        // Concatenating with an empty string makes a missing "desc" extra appear as the text null.
        v.setText(""+getIntent().getStringExtra("desc"));
        // Category whose cards are loaded; 6 is used when the intent has no "position" extra.
        categorie =getIntent().getIntExtra("position",6);
        final int primary = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
        final int primaryDark = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null);

        Ctoolbar.setBackgroundColor(primary);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(primaryDark);
        }
        // The interstitial load starts here; until it completes, leaving the screen simply
        // finishes.
        createinterstitial();
        mAdView = findViewById(R.id.adView);

        adRequest = new AdRequest.Builder().build();


        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd and only logs load failures under the tag "ads".
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ads",loadAdError.toString());
            }

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClosed() {
            }
        });
        DataHelper myDbHelper = new DataHelper(this);
        myDbHelper.openDataBase();
        // This list sets both the page count and each page's image and text in the adapter.
        cards=myDbHelper.getAllFlags(categorie);
        // Base card elevation is 2 dp converted to pixels for this screen.
        mCustomPagerAdapter = new CardPageViewAdapter(getSupportFragmentManager(), dpToPixels(2, this), cards, getApplicationContext());

        // The adapter is given as a CardAdapter so the transformer can read each page's card view
        // and the base elevation.
        final ShadowTransformer mFragmentCardShadowTransformer = new ShadowTransformer(CviewPager, mCustomPagerAdapter);
        mFragmentCardShadowTransformer.enableScaling(true);

        CviewPager.setAdapter(mCustomPagerAdapter);
        // false keeps the pager's normal drawing order for pages.
        CviewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // instantiated and stored in the adapter early.
        CviewPager.setOffscreenPageLimit(3);
    }
    /**
     * Multiplies by the display density; for example 2 dp at density 2.0 gives 4.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // True when a network is connected or connecting, false when there is no active network.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    void createinterstitial(){
        adRequest2 = new AdRequest.Builder().build();

        // The ad unit id comes from the string resource roadsing_inter.
        InterstitialAd.load(this,getString(R.string.roadsing_inter), adRequest2, new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared so neither back handler tries to show this ad again
                                // before the activity finishes.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // With the field cleared, the next back press finishes without an
                                // ad.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }
                });
    }
}
