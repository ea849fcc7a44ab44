/*
 * Shows one answered test question for review: its title, answers and optional image, with the
 * correct answer marked right and a differing choice marked wrong. onCreate splits the
 * "info_question" extra with GetInfo into question id, state, chosen answer and correct answer,
 * then loads the question through DataHelper. SetTest then fills the views, and afterwards the
 * answer backgrounds are set. The approve button and the test number are hidden, and the toolbar
 * arrow simply finishes.
 */
package com.alsafen.tunisie;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alsafen.tunisie.Data.DataHelper;
import com.alsafen.tunisie.utility.Test;
import com.github.chrisbanes.photoview.PhotoView;

public class Correction_activity extends AppCompatActivity {
    PhotoView imgTest;
    RadioButton Answer1;
    RadioButton Answer2;
    RadioButton Answer3;
    Button Approved;
    TextView Title;
    TextView TITRETextView;
    TextView Testnumber;
    FragmentManager fragmentManager;
    RadioGroup group;
    Test Questiondata;
    String Question_info;
    int Question;
    int Question_etat;
    int Answer;
    int cheked;
    String Titre;
    Toolbar   mToolbar;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_test_fragment);
        // Expected form is "question-state-chosen-answer"; for "12-1-2-3" the question is 12,
        // state 1, chosen answer 2, correct answer 3.
        Question_info = getIntent().getExtras().getString("info_question");
        Titre=getIntent().getExtras().getString("test_title_number");
        Log.v("TAG_stringinfo",""+Question_info);
        Question = GetInfo(Question_info, 0);
        Question_etat = GetInfo(Question_info, 1);
        cheked = GetInfo(Question_info, 2);
        Answer = GetInfo(Question_info, 3);
        fragmentManager = getSupportFragmentManager();
        DataHelper myDbHelper = new DataHelper(this);
        myDbHelper.openDataBase();
        // The question is looked up by the id from the first field of the extra.
        Questiondata = myDbHelper.getQuestion(Question);
        Log.v("TAG","--->"+Question);
        Title = findViewById(R.id.Ttitle_test);
        Testnumber = findViewById(R.id.testnumber);
        imgTest = findViewById(R.id.TimageView3);
        Answer1 = findViewById(R.id.checkBox);
        Answer2 = findViewById(R.id.checkBox2);
        Answer3 = findViewById(R.id.checkBox3);
        Approved = findViewById(R.id.Tapprove);
        group = findViewById(R.id.radiogroup);
        mToolbar = findViewById(R.id.catoolbarweb);
        TITRETextView = findViewById(R.id.titre);
        TITRETextView.setText(""+Titre);
        final int primary = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimary, null);
        final int primaryDark = ResourcesCompat.getColor(getResources(), R.color.tab2_colorPrimaryDark, null);
        mToolbar.setBackgroundColor(primary);
        setSupportActionBar(mToolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(primaryDark);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only results are shown here, so the approve button is removed from the layout.
        Approved.setVisibility(View.GONE);
        SetTest(Questiondata);
        Log.v("TAG_ans ",""+Answer);
        // The correct answer gets the right background; a value outside 1 to 3 marks no answer.
        if(Answer==1)
        {
            Answer1.setBackground(getResources().getDrawable(R.drawable.right));
        }
        if(Answer==2)
        {
            Answer2.setBackground(getResources().getDrawable(R.drawable.right));
        }
        if(Answer==3)
        {
            Answer3.setBackground(getResources().getDrawable(R.drawable.right));
        }
        Log.v("TAG_chek",""+cheked);
        // The chosen answer is marked wrong only when it differs; with "12-1-2-3" answer 3 shows
        // right and answer 2 shows fault, while "12-1-3-3" shows only answer 3 as right.
        if(cheked!=Answer)
        {
            if(cheked==1)
            {
                Answer1.setBackground(getResources().getDrawable(R.drawable.fault));
            }
            if(cheked==2)
            {
                Answer2.setBackground(getResources().getDrawable(R.drawable.fault));
            }
            if(cheked==3)
            {
                Answer3.setBackground(getResources().getDrawable(R.drawable.fault));
            }
        }
        // Hidden because the number has no role on this screen.
        Testnumber.setVisibility(View.GONE);
    }

    /**
     * affiche tout les Info de Test ( questions,reponces ..etc)
     */
    public void SetTest(Test T) {
        // An empty third answer is made INVISIBLE, which keeps its space in the layout, unlike the
        // image below, which is set GONE.
        if (T.getQ3().equals("")) {
            Answer3.setVisibility(View.INVISIBLE);
        } else {
            Answer3.setVisibility(View.VISIBLE);
            Answer3.setText("" + T.getQ3());
        }
        try {
            // With no image name the image view is removed; otherwise the file is read from assets
            // as the name plus ".jpg".
            if (T.getIDimg().equals("")) {
                imgTest.setVisibility(View.GONE);

            } else {
                try {
                imgTest.setVisibility(View.VISIBLE);
                // Disk caching is turned off, so the asset is decoded again on every load.
                Glide.with(this)
                        .load(Uri.parse("file:///android_asset/" + T.getIDimg() + ".jpg"))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgTest);
                }catch (Exception e){
                    // An exception here returns early, leaving the title and answers 1 and 2 unset
                    // and the group's check not cleared.
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
        Title.setText("" + T.getTitle());
        Answer1.setText("" + T.getQ1());
        Answer2.setText("" + T.getQ2());
        // Leaves no radio button checked, so only the backgrounds set in onCreate show the result.
        group.clearCheck();
    }

    /**
     * Returns the integer at index after splitting on "-". For example, "12-1-2-3" with index 3
     * gives 3. Fewer parts throw ArrayIndexOutOfBoundsException, and a part that is not a number
     * throws NumberFormatException.
     */
    private int GetInfo(String info, int index) {
        // A negative number cannot be encoded in a field, since "-" is also the separator; each
        // call logs the part it reads.
        String[] separated = info.split("-");
        Log.v("njjjnjnjn",""+ separated[index]);
        return Integer.parseInt(separated[index]);
    }
}
