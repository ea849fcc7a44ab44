/*
 * Robolectric tests of the start-up flow and the home screen. The splash activity writes the
 * "more" preference and hands over to HomeActivity. On the home screen, the tabs show their titles
 * and selecting a tab recolours the tab bar and the status bar. The share menu sends plain text,
 * and Back asks for confirmation before the activity finishes.
 */
package com.alsafen.tunisie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void launcherShowsSplashThenHomeWithMoreDefaulted() throws Exception {
        // Screens.launch starts the launcher activity that the manifest declares.
        Activity splash = Screens.launch();
        assertTrue(splash instanceof SplashScrean);
        // After the splash starts, "more" reads false even with true as the default, so the splash
        // must have written it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("more", true));
        // After handing over to the home screen, the splash finishes, so Back cannot return to it.
        assertTrue(Screens.next(splash) instanceof HomeActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsPagesShareAndBack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("رخصة السياقة تونس", ((TextView) home.findViewById(R.id.AppsName)).getText().toString());
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        String[] titles = {"العلامات", "الدروس", "الاختبارات", "الفيديوهات"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }

        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        int green = home.getColor(R.color.tab2_colorPrimary);
        assertEquals(green, ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals(home.getColor(R.color.tab2_colorPrimaryDark), home.getWindow().getStatusBarColor());
        assertEquals("الاختبارات", ((TextView) tabs.getTabAt(2).getCustomView()).getText().toString());

        // clickMenuItem runs the options menu handler as a user tap would.
        shadowOf(home).clickMenuItem(R.id.menu_item_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        // Back is sent straight to onKeyDown. It opens a confirmation dialog instead of finishing.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the main looper is
        // idled before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves the activity open, while the positive one below finishes it.
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
