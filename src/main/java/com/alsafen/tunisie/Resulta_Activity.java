/*
 * Shows the outcome of a test from a list of strings passed in the "Question_number" extra, where
 * the number after the first '-' in each entry marks the answer, 1 meaning correct. resulta counts
 * the correct entries and the count appears in the collapsing toolbar as a score out of 30. A
 * RecyclerView shows one numbered row per entry, highlighted when correct, and tapping a row opens
 * Correction_activity with that row's label and raw entry. A banner ad loads only when a network
 * is up and follows the activity's pause, resume and destroy, while back and the toolbar's up
 * arrow both go through an exit confirmation dialog.
 */
package com.alsafen.tunisie;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class Resulta_Activity extends AppCompatActivity  {


    RecyclerView resultaresycleview;
    RrecycleAdapter RAadpter;
    /**
     * Entries look like "4-1"; only the number after the first '-' is read, and 1 counts as
     * correct.
     */
    ArrayList<String> TmpList;
    /**
     * Count of correct entries; it must be computed before initInstancesDrawer, which puts it in
     * the title.
     */
    int Resultafinal;

    AdRequest adRequest;

    private AdView mAdView;
    boolean isVisble;
    /**
     * Incremented on each row tap.
     */
    int number_cliqu=0;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Override
    protected void onStart() {
        super.onStart();

        isVisble=true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resulta_recycler);
        // If the extra is absent this is null, and the adapter and resulta() then throw
        // NullPointerException.
        TmpList=getIntent().getStringArrayListExtra("Question_number");

        // The status bar color can only be set from API 21, so older devices keep the default.
        int colorPrimaryDark= ResourcesCompat.getColor(getResources(),R.color.tab2_colorPrimaryDark,null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(colorPrimaryDark);
        }
        resultaresycleview=findViewById(R.id.recycleviwe_resulta);
        resultaresycleview.setLayoutManager(new LinearLayoutManager(this));
        RAadpter=new RrecycleAdapter(TmpList);
        resultaresycleview.setAdapter(RAadpter);








        TmpList=getIntent().getStringArrayListExtra("Question_number");

        // Counts the correct entries, e.g. ["1-1","2-0","3-1"] gives 2.
        Resultafinal=resulta();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(colorPrimaryDark);
        }
        resultaresycleview=findViewById(R.id.recycleviwe_resulta);
        resultaresycleview.setLayoutManager(new LinearLayoutManager(this));
        RAadpter=new RrecycleAdapter(TmpList);
        resultaresycleview.setAdapter(RAadpter);
        Resultafinal=resulta();
        mAdView=findViewById(R.id.adView);
        // The ad request is made only when a network is active or connecting; otherwise the AdView
        // stays empty.
        if(isOnline())
        {
            adRequest=new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Must come after resulta() so the title shows the final count.
        initInstancesDrawer();

    }

    private void initInstancesDrawer() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        collapsingToolbarLayout=findViewById(R.id.collapsing_toolbar_layout);
        // The title is the result label followed by the count over a fixed 30, e.g. 18/30,
        // whatever the list size.
        collapsingToolbarLayout.setTitle(" النتيجة : "+Resultafinal+"/30");

        // The up arrow asks for confirmation instead of leaving directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 Exitfrom();
            }
        });

    }

    /**
     * Walks the whole list and counts entries whose flag parses to exactly 1; any other number
     * counts as wrong, and an empty list gives 0.
     */
    public   int resulta()
    {
        int Result=0;
        for (int i = 0; i < TmpList.size(); i++) {
            if(GetInfo(TmpList.get(i))==1)
                Result++;
        }
        return Result;

    }

    /**
     * Returns the integer after the first '-': "12-1" splits into ["12","1"] and gives 1. A string
     * with no '-' throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    private int GetInfo(String info)
    {
        String[] strArr =info.split("-");
        return Integer.parseInt(strArr[1]);
    }



    /**
     * Finishes the activity only when the positive button is chosen; the negative button just
     * closes the dialog.
     */
    public void Exitfrom () {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("هل تريد الخروج ؟؟");
        builder.setPositiveButton("نعم ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });

        builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();



    }
    /**
     * Does not call super, so the back key never closes this screen by itself; leaving goes
     * through the confirmation dialog.
     */
    @Override
    public void onBackPressed()
    {
       Exitfrom();
    }



    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Row holder for one result entry; the single-argument constructor is the one the adapter
     * uses, and it routes taps on the label to onClick.
     */
    public class RviweHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView ResultaText,Reponse;

        /**
         * This constructor takes the label from the caller and registers no click listener, so
         * rows built with it do not open the correction screen.
         */
        public RviweHolder(View itemView, TextView resultaText) {
            super(itemView);
            ResultaText=resultaText;
        }

        public RviweHolder(View itemView) {
            super(itemView);

            ResultaText=itemView.findViewById(R.id.Test_number_Resulta);
            ResultaText.setOnClickListener(this);

        }

        /**
         * Resets the background to resulta_etat before deciding, because RecyclerView reuses
         * holders and a row that last showed a correct answer would otherwise keep true_etat. The
         * label is 1-based: position 0 shows R.string.Question followed by 1.
         */
        public void Cardefull(String info,int nubmer)
        {
            ResultaText.setBackground(getResources().getDrawable(R.drawable.resulta_etat));
            ResultaText.setText(getResources().getString(R.string.Question)+(nubmer+1));
            if (GetInfo(info)==1) {
                // Context.getDrawable exists only from API 21; older versions go through
                // Resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ResultaText.setBackground(getDrawable(R.drawable.true_etat));
                }
                else
                    ResultaText.setBackground(getResources().getDrawable(R.drawable.true_etat));

            }

        }
        /**
         * Same parsing as the activity's GetInfo: the integer after the first '-'.
         */
        private int GetInfo(String info)
        {
            String[] separated = info.split("-");
            return Integer.parseInt(separated[1]);
        }

        /**
         * Turns a row label back into a list index: the part after ':' minus 1, so "...:3" gives
         * 2. R.string.Question must hold exactly one ':' with the digits right after it, since
         * Integer.parseInt rejects spaces.
         */
        private int GetInfotext(String label)
        {
            String[] separated = label.split(":");
            return Integer.parseInt(separated[1]) - 1;
        }

        /**
         * The list index comes from parsing the label text, not from the adapter position, so it
         * relies on the label format Cardefull writes. The extras carry the label and the raw
         * entry for that index.
         */
        @Override
        public void onClick(View view) {
            number_cliqu++;

            Intent intent = new Intent(getBaseContext(), Correction_activity.class);
            Bundle bundle = new Bundle();
            Log.v("TAG", view.getId() + "");
            bundle.putString("test_title_number",ResultaText.getText().toString());
            bundle.putString("info_question",TmpList.get(GetInfotext( ResultaText.getText().toString())));
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Shows one row per entry in list order; it keeps the list passed in, so later changes to that
     * list show after a rebind.
     */
    public class RrecycleAdapter extends RecyclerView.Adapter<RviweHolder> {

        List<String> list;

        public RrecycleAdapter(List<String> arrayList) {
            this.list = arrayList;
        }

        @Override
        public RviweHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.resulta_vew_holder,parent,false);

            return new RviweHolder(view);
        }

        @Override
        public void onBindViewHolder(RviweHolder holder, int position) {

            holder.Cardefull(list.get(position),position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Looks only at the active network: none gives null and false, and a network still connecting
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Forwards the activity's pause and resume to the banner ad so its loading stops and restarts
     * with the screen.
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
}
