/*
 * Robolectric tests of DataHelper against the bundled database. A fresh helper is built and opened
 * before each test and closed after it. The tests check which question IDs each series and
 * marathon holds, that every answer and picture name points to a real option and asset, the lookup
 * of one question by ID, and the flag cards of a category with their drawables.
 */
package com.alsafen.tunisie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alsafen.tunisie.Data.DataHelper;
import com.alsafen.tunisie.utility.FlagsSinge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    /**
     * The application context gives access to the APK's assets, which the constructor copies the
     * database from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private DataHelper data;

    @Before
    public void open() {
        data = new DataHelper(context);
        data.openDataBase();
    }

    @After
    public void close() {
        data.close();
    }

    /**
     * Reduces questions to their IDs so that whole lists can be compared with one assertEquals.
     */
    private static List<Integer> ids(List<com.alsafen.tunisie.utility.Test> questions) {
        List<Integer> ids = new ArrayList<>();
        for (com.alsafen.tunisie.utility.Test question : questions) {
            ids.add(question.getID());
        }
        return ids;
    }

    /**
     * Both ends are included, so range(1, 3) is [1, 2, 3].
     */
    private static List<Integer> range(int first, int last) {
        List<Integer> ids = new ArrayList<>();
        for (int id = first; id <= last; id++) {
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void eachSeriesAndMarathonHoldsItsOwnQuestionsInOrder() throws Exception {
        // Each series holds 30 consecutive IDs. Marathon 0 spans the first 100 IDs, across series.
        assertEquals(range(1, 30), ids(data.getAllQuestion(0)));
        assertEquals(range(31, 60), ids(data.getAllQuestion(1)));
        assertEquals(range(1, 100), ids(data.getAllQuestionM(0)));
        // A series number past the data gives an empty list, not an error.
        assertTrue(data.getAllQuestion(9).isEmpty());
        // Every answer is an option that exists, and every named picture ships in assets.
        for (com.alsafen.tunisie.utility.Test question : data.getAllQuestionM(0)) {
            // trim removes any spaces around the stored digit before it is parsed.
            int answer = Integer.parseInt(question.getAnswer().trim());
            // && binds tighter than ||, so answer 3 passes only when Q3 is non-empty.
            assertTrue(answer == 1 || answer == 2 || answer == 3 && !question.getQ3().isEmpty());
            if (!question.getIDimg().isEmpty()) {
                // open throws when the picture is missing, which fails the test. The stream is
                // closed at once.
                context.getAssets().open(question.getIDimg() + ".jpg").close();
            }
        }
    }

    @Test
    public void getQuestionFindsTheQuestionById() {
        com.alsafen.tunisie.utility.Test question = data.getQuestion(33);
        assertEquals(33, question.getID());
        assertEquals("التوقف التام ثم المرور", question.getQ1());
        assertEquals("", question.getQ3());
        assertEquals("1", question.getAnswer());
        assertEquals("q8", question.getIDimg());
        // A question without a picture has "" for IDimg, not null.
        assertEquals("", data.getQuestion(2).getIDimg());
        assertNull(data.getQuestion(999));
    }

    @Test
    public void getAllFlagsGivesOneCategoryWithItsDrawables() {
        ArrayList<FlagsSinge> flags = data.getAllFlags(1);
        assertEquals(2, flags.size());
        assertEquals("sign_no_entry", flags.get(0).getCardId());
        assertEquals("ممنوع الدخول لكل العربات", flags.get(0).getDescription());
        assertEquals("sign_speed_limit", flags.get(1).getCardId());
        for (int category = 0; category < 4; category++) {
            for (FlagsSinge flag : data.getAllFlags(category)) {
                // getIdentifier returns 0 when no drawable has that name. Every card id in
                // categories 0 to 3 must therefore match a drawable resource.
                assertNotEquals(0, context.getResources().getIdentifier(flag.getCardId(), "drawable",
                        context.getPackageName()));
            }
        }
    }
}
