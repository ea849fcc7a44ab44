/*
 * Robolectric tests for the sign screens. The first drives the home screen's first tab through the
 * Screens helpers, taps a category row, starts the screen that tap asks for and checks its card
 * pager, swipe effect and back press. The second plants a fake interstitial in CardPageView to
 * check the ad is shown before the screen finishes. The third drives ShadowTransformer directly
 * with a three-card fake adapter.
 */
package com.alsafen.tunisie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.alsafen.tunisie.Fragment.SigneFragment;
import com.alsafen.tunisie.utility.CardAdapter;
import com.alsafen.tunisie.utility.ShadowTransformer;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignsTest {
    @Test
    public void categoryTapOpensItsCardsWhichSwipeAndLeave() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Reads inside out: select tab 0, take the SigneFragment list, tap row 1, then start the
        // activity that tap requested.
        CardPageView cards = Screens.start(Screens.tap(home, Screens.tab(home, 0, SigneFragment.class), 1));

        assertEquals("علامات المنع", ((TextView) cards.findViewById(R.id.categoriecard)).getText().toString());
        ViewPager pager = cards.findViewById(R.id.caviewpager);
        CardPageViewAdapter adapter = (CardPageViewAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(Arrays.asList("ممنوع الدخول لكل العربات"), Screens.texts(adapter.getCardViewAt(0)));
        assertEquals(Arrays.asList("تحديد السرعة القصوى بالعدد المكتوب"), Screens.texts(adapter.getCardViewAt(1)));
        // Before any swipe, the first card is the centred one, so it must be drawn larger.
        assertTrue(adapter.getCardViewAt(0).getScaleX() > adapter.getCardViewAt(1).getScaleX());

        // Passing false jumps to page 1 without a smooth scroll.
        pager.setCurrentItem(1, false);
        assertTrue(adapter.getCardViewAt(1).getScaleX() > adapter.getCardViewAt(0).getScaleX());
        assertTrue(adapter.getCardViewAt(1).getCardElevation() > adapter.getCardViewAt(0).getCardElevation());

        cards.onBackPressed();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void backShowsTheLoadedInterstitialBeforeTheScreenFinishes() throws Exception {
        CardPageView cards = Robolectric.buildActivity(CardPageView.class).setup().get();
        // Starts true so the first assertion also fails if show is never called.
        final boolean[] finishingWhenShown = {true};
        // The field is private, so reflection is the only way to swap in the recording fake.
        Field interstitial = CardPageView.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        // This override fires no content callback, so whatever the screen's state is afterwards
        // comes from onBackPressed alone.
        interstitial.set(cards, new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                finishingWhenShown[0] = activity.isFinishing();
            }
        });
        cards.onBackPressed();
        assertFalse(finishingWhenShown[0]);
        assertFalse(cards.isFinishing());
    }

    @Test
    public void transformerScalesAndRaisesTheCardComingToTheCentre() {
        Context context = RuntimeEnvironment.getApplication();
        final List<CardView> views = Arrays.asList(new CardView(context), new CardView(context), new CardView(context));
        CardAdapter adapter = new CardAdapter() {
            public float getBaseElevation() {
                return 2;
            }

            public CardView getCardViewAt(int position) {
                return views.get(position);
            }

            public int getCount() {
                return views.size();
            }
        };
        ShadowTransformer transformer = new ShadowTransformer(new ViewPager(context), adapter);
        transformer.enableScaling(true);
        assertEquals(1.1f, views.get(0).getScaleX(), 1e-4);
        assertEquals(8, views.get(0).getCardElevation(), 1e-4);
        assertEquals(1f, views.get(1).getScaleY(), 1e-4);
        assertEquals(2, views.get(1).getCardElevation(), 1e-4);

        // At position 1 with offset 0.25, the expected values read as card 1 keeping 0.75 of the
        // 0.1 extra scale and 6 extra elevation, giving 1.075 and 6.5. Card 2 gains 0.25 of each,
        // giving 1.025 and 3.5. Card 0 falls back to the base elevation of 2.
        transformer.onPageScrolled(1, 0.25f, 0);
        assertEquals(2, views.get(0).getCardElevation(), 1e-4);
        assertEquals(1.075f, views.get(1).getScaleX(), 1e-4);
        assertEquals(6.5f, views.get(1).getCardElevation(), 1e-4);
        assertEquals(1.025f, views.get(2).getScaleY(), 1e-4);
        assertEquals(3.5f, views.get(2).getCardElevation(), 1e-4);

        // Turning scaling off resets the scale to 1 but keeps the raised elevation.
        transformer.enableScaling(false);
        assertEquals(1f, views.get(0).getScaleX(), 1e-4);
        assertEquals(8, views.get(0).getCardElevation(), 1e-4);
    }
}
