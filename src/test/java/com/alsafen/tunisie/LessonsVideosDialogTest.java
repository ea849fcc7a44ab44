/*
 * Robolectric tests of the lessons tab, the lesson page, the videos tab and the rate dialog on the
 * home screen. Taps go through Screens: tab returns a tab's list, tap clicks a row and gives the
 * started intent, and start launches that intent's activity. The rate dialog test checks that the
 * dialog returns on every launch until its store button stores "more" as true.
 */
package com.alsafen.tunisie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import com.alsafen.tunisie.Fragment.QandAnswerFragment;
import com.alsafen.tunisie.Fragment.YoutubeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LessonsVideosDialogTest {
    @Test
    public void lessonTapOpensItsPageWithItsTitle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 1 of tab 1 is the second lesson, and its index must map to lesson1.html.
        Web_View_page_Avtivity lesson = Screens.start(Screens.tap(home, Screens.tab(home, 1, QandAnswerFragment.class), 1));
        assertEquals("مسافة الأمان", ((TextView) lesson.findViewById(R.id.lesson_title)).getText().toString());
        // Robolectric's WebView shadow records the loaded URL instead of rendering the page.
        String url = shadowOf((WebView) lesson.findViewById(R.id.lesson_page)).getLastLoadedUrl();
        assertEquals("file:///android_asset/lesson1.html", url);
        try (InputStream page = lesson.getAssets().open("lesson1.html")) {
            // Reading the asset itself proves that the loaded file exists and is the matching
            // lesson.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>مسافة الأمان</h2>"));
        }
    }

    @Test
    public void lessonPageKeepsOneLessonWhenRecreated() {
        Web_View_page_Avtivity lesson = Robolectric.buildActivity(Web_View_page_Avtivity.class,
                new Intent().putExtra("position", 1).putExtra("titre", "مسافة الأمان")).setup().recreate().get();
        // One fragment and one child in the container: the rebuilt activity must not add a second
        // lesson fragment next to the restored one.
        assertEquals(1, lesson.getSupportFragmentManager().getFragments().size());
        assertEquals(1, ((ViewGroup) lesson.findViewById(R.id.headcontianre)).getChildCount());
    }

    @Test
    public void videoTapOpensItsLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent video = Screens.tap(home, Screens.tab(home, 3, YoutubeFragment.class), 1);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The intent's data must equal the link at the same index of video_links.
        assertEquals(home.getResources().getStringArray(R.array.video_links)[1], video.getDataString());
    }

    @Test
    public void rateDialogShowsUntilItsStoreButtonIsUsed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(home);
        // HomeActivity shows the rate dialog when it is created, so the latest dialog is that one.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(home.getString(R.string.rate_message), ((TextView) first.findViewById(R.id.text_dialog)).getText().toString());
        // The rating button only dismisses the dialog. "more" stays false, so the dialog comes
        // back on the next launch.
        first.findViewById(R.id.btn_dialog_rating).performClick();
        assertFalse(first.isShowing());
        assertFalse(preferences.getBoolean("more", false));

        // A new HomeActivity, with the same preferences, shows a new dialog.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // The store button starts a store page view and sets "more" to true.
        second.findViewById(R.id.btn_dialog_pasmnt).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alsafen.tunisie", store.getDataString());
        assertTrue(preferences.getBoolean("more", false));

        // With "more" true, no new dialog appears, so the latest dialog is not showing.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
