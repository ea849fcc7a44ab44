/*
 * Builds the main screen: a toolbar whose title uses a font loaded from assets, and a ViewPager of
 * four fragments linked to a TabLayout whose tabs get custom views with an icon above the title.
 * The fragments list, the tabTitles array and the tabIcons array are parallel by index, so page i,
 * its title and its icon must stay in the same order. Selecting a page recolors the action bar,
 * the tab strip and, from Lollipop on, the status bar, then refreshes the adapter and rebuilds the
 * tab views. The back key asks for confirmation before finishing, the menu offers a plain-text
 * share, and a rating dialog appears at creation unless the "more" preference is true.
 */
package com.alsafen.tunisie;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alsafen.tunisie.Fragment.QandAnswerFragment;
import com.alsafen.tunisie.Fragment.SigneFragment;
import com.alsafen.tunisie.Fragment.TestFragment_card;
import com.alsafen.tunisie.Fragment.YoutubeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Vector;

public class HomeActivity extends AppCompatActivity {


    /**
     * Built in onCreate over the same fragments list and tabTitles array this activity holds, so
     * both sides refer to the same objects.
     */
    private homeFragmentPagerAdapter mPagerAdapter;
    private ViewPager hviewpager;
    ViewPager pager;
    TextView AppsName;
    TabLayout tabLayout;
    List fragments;
    String[] tabTitles;
    /**
     * Set true in onStart, and false in onPause and after the default back handling.
     */
    boolean isVisible;

    private Toolbar mToolbar;

    /**
     * Replaces each of the four tabs' default views with a custom_tab TextView carrying
     * tabTitles[i] and tabIcons[i]. It must run after setupWithViewPager has created the tabs,
     * since getTabAt returns null for a missing tab and the call then throws. It is rerun after
     * each notifyDataSetChanged because the TabLayout rebuilds its tabs from the adapter's titles
     * and drops these custom views.
     */
    private void setupTabIcons() {



        // Inflating with a null parent means the root layout params of custom_tab are not applied;
        // the tab sizes the view itself.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText(tabTitles[0]);
        // The arguments are left, top, right, bottom, so the icon sits above the text; 0 means no
        // drawable on that side.
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[0], 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText(tabTitles[1]);
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[1], 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText(tabTitles[2]);
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[2], 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabThree);

        TextView tabFor = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFor.setText(tabTitles[3]);
        tabFor.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[3], 0, 0);
        tabLayout.getTabAt(3).setCustomView(tabFor);

    }




    /**
     * Runs the default back handling first, then clears isVisible.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        isVisible=false;
    }


    @Override
    public void onPause()
    {
        super.onPause();
        isVisible=false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isVisible=true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: returning true stops the default back handling for this key-down,
        // and the activity only finishes if the positive button is picked. Any other key goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder alet = new AlertDialog.Builder(this);
            alet.setTitle(R.string.app_name);
            alet.setIcon(R.mipmap.ic_launcher);
            alet.setMessage("هل  تريد الخروج ؟");
            alet.setPositiveButton("نعم ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // The negative button does nothing beyond the dialog's own dismissal on click.
            alet.setNegativeButton("لا", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alet.show();
            return true;
        }
        else return super.onKeyDown( keyCode,  event );
    }



    /**
     * Order matters here: fragments and titles must exist before the adapter is built, the adapter
     * must be set before setupWithViewPager so the tabs come from its four titles, and
     * setupTabIcons must come after that.
     */
    @Override
   public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.home_activity);

        mToolbar = findViewById(R.id.mytoolbar);
        AppsName=findViewById(R.id.AppsName);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Loads the typeface from the assets folder; createFromAsset throws if the file is not
        // there.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/dubai-medium.ttf");
        AppsName.setTypeface(font);
        AppsName.setText(getResources().getString(R.string.app_name));

        tabLayout = findViewById(R.id.sliding_tabs);

        // Fragment.instantiate builds each fragment by class name through its public no-argument
        // constructor. The add order is page order and must match tab_signe, tab_help, tab_Test
        // and tab_vedio in tabTitles and the entries of tabIcons.
        fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(this,SigneFragment.class.getName()));
        fragments.add(Fragment.instantiate(this,QandAnswerFragment.class.getName()));
        fragments.add(Fragment.instantiate(this,TestFragment_card.class.getName()));
        fragments.add(Fragment.instantiate(this,YoutubeFragment.class.getName()));


        tabTitles = new String[]{getResources().getString(R.string.tab_signe)
                ,getResources().getString(R.string.tab_help)
                ,getResources().getString(R.string.tab_Test),
                getResources().getString(R.string.tab_vedio)};


        mPagerAdapter  = new homeFragmentPagerAdapter(super.getSupportFragmentManager(), fragments,tabTitles);
        pager = super.findViewById(R.id.viewpager);


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {



            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                int colorPrimary = 0 ;
                int colorPrimaryDark =0;
                // Pages 0 and 1 share the tab1 colors, page 2 uses tab2 and page 3 tab3. Any other
                // position would leave both colors at 0, a fully transparent color, but getCount
                // keeps positions in 0 to 3.
                switch (position) {
                    case 0:
                        colorPrimary= ResourcesCompat.getColor(getResources(),R.color.tab1_colorPrimary, null );
                        colorPrimaryDark=         ResourcesCompat.getColor(getResources(),R.color.tab1_colorPrimaryDark,null);
                        break;

                    case 1:
                        colorPrimary= ResourcesCompat.getColor(getResources(),R.color.tab1_colorPrimary, null );
                        colorPrimaryDark=         ResourcesCompat.getColor(getResources(),R.color.tab1_colorPrimaryDark,null);
                         break;


                    case 2:
                        colorPrimary= ResourcesCompat.getColor(getResources(),R.color.tab2_colorPrimary, null );
                        colorPrimaryDark=         ResourcesCompat.getColor(getResources(),R.color.tab2_colorPrimaryDark,null);
                        ResourcesCompat.getColor(getResources(), R.color.tab2_tab, null);

                        break;

                    case 3:
                        colorPrimary= ResourcesCompat.getColor(getResources(),R.color.tab3_colorPrimary, null );
                        colorPrimaryDark=         ResourcesCompat.getColor(getResources(),R.color.tab3_colorPrimaryDark,null);
                        break;

                }

                // The action bar gets a two-layer drawable, the page color with a transparent
                // layer on top, so it shows as the plain page color.
                ColorDrawable colorDrawable = new ColorDrawable(colorPrimary);
                ColorDrawable transparentDrawable = new ColorDrawable(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
                LayerDrawable bd = new LayerDrawable(new Drawable[]{colorDrawable, transparentDrawable });
                getSupportActionBar().setBackgroundDrawable(bd);
                tabLayout.setBackgroundColor(colorPrimary);


                // setStatusBarColor exists only from API 21, so older devices keep their status
                // bar color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(colorPrimaryDark);
                }
                // Because getItemPosition returns POSITION_NONE, this makes the pager remove and
                // re-add every page, and the TabLayout, which observes the adapter, rebuilds its
                // tabs; setupTabIcons then puts the custom views back.
                mPagerAdapter.notifyDataSetChanged();
                setupTabIcons();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });






        pager.setAdapter(mPagerAdapter) ;
        tabLayout.setupWithViewPager(pager);

        setupTabIcons();

        // The rating dialog is shown on each creation while "more" is false or absent;
        // SplashScrean writes false when the key is missing.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("more", false)) {
            new ViewDialog().showDialog(this, getString(R.string.rate_message), getPackageName());
        }
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so this array is
     * ready although it is declared below its first use; index i is the icon of tab i.
     */
    private int[] tabIcons = {
            R.drawable.roadsigne,
            R.drawable.lesson,
            R.drawable.drivinglicense,
            R.drawable.inter
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item fires an implicit ACTION_SEND intent with a fixed plain-text body; any
        // other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_item_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }





    /**
     * Inner adapter serving the pages from the activity's fragments list. FragmentPagerAdapter
     * keeps each created fragment in the FragmentManager and reattaches it by position, so getItem
     * is only called for a position whose fragment does not exist yet.
     */
    public class homeFragmentPagerAdapter extends FragmentPagerAdapter {
        private  List fragments;
        String[] tabTitles ;
        /**
         * The page count is fixed at 4 whatever the list size, so fragments and tabTitles must
         * each hold at least four entries or getItem and getPageTitle throw.
         */
        static final int NUM_ITEMS = 4;

        public homeFragmentPagerAdapter(FragmentManager fm, List fragments,String[] tabtitle) {
            super(fm);
            this.fragments = fragments;
            this.tabTitles=tabtitle;
        }

        @Override
        public Fragment getItem(int position) {
            // Casts the raw list element; onCreate only ever adds Fragments to this list.
            return (Fragment)fragments.get(position);
        }


        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        /**
         * Both overrides only delegate to FragmentPagerAdapter, which attaches or detaches the
         * fragment for the position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        // Title string shown by the tab for the specified page.
        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }

        // Forces every page to be recreated on notifyDataSetChanged.
        @Override
        public int getItemPosition(Object object)
        {
            return PagerAdapter.POSITION_NONE;
        }


        public String[] getTabTitles() {
            return tabTitles;
        }

        /**
         * A new array only reaches the tabs once notifyDataSetChanged makes the TabLayout re-read
         * the page titles.
         */
        public void setTabTitles(String[] tabTitles) {
            this.tabTitles = tabTitles;
        }
    }
}
