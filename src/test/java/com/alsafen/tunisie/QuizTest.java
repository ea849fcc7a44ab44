/*
 * Robolectric tests of the quiz screens. One runs series 0 to its end, answering every question
 * from the database's right option except question 2. It checks the counter, the option visibility
 * and the selection background, then the score saved as "v0", the result marks, the correction of
 * the wrong question, and the score shown back on the test list. Another runs the marathon with 90
 * right and 10 wrong answers and checks each choice's mark and the pass result. The rest check a
 * loss below 90, the confirmation on Back, and the series screen's list.
 */
package com.alsafen.tunisie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.tunisie.Data.DataHelper;
import com.alsafen.tunisie.Fragment.TestFragment_card;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private static String item(ListView list, int position) {
        // Rows are compared by their toString text, which on the test list is the title plus any
        // score line.
        return list.getAdapter().getItem(position).toString();
    }

    private static void answer(Activity quiz, int option) {
        // Options are numbered 1 to 3, as in the database answers, so option 1 maps to ids[0].
        int[] ids = {R.id.checkBox, R.id.checkBox2, R.id.checkBox3};
        quiz.findViewById(ids[option - 1]).performClick();
    }

    private static int background(View view) {
        // The shadow records which drawable resource a background came from, so the test compares
        // resource ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The right option of each question of series 0, or of the marathon, as the database gives them. */
    private static int[] rightOptions(Context context, boolean marathon) {
        // The right answers come from the same database the quiz reads, so the test follows the
        // data instead of hard-coding it.
        DataHelper data = new DataHelper(context);
        data.openDataBase();
        ArrayList<com.alsafen.tunisie.utility.Test> questions = marathon ? data.getAllQuestionM(0) : data.getAllQuestion(0);
        // The Test objects are already built, so the handle can be closed before the answers are
        // parsed.
        data.close();
        int[] options = new int[questions.size()];
        for (int i = 0; i < options.length; i++) {
            options[i] = Integer.parseInt(questions.get(i).getAnswer().trim());
        }
        return options;
    }

    @Test
    public void seriesQuizResultsCorrectionAndScoreOnTheList() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Tab 2 holds the test list: two series first, then the marathon at row 2.
        ListView list = Screens.tab(home, 2, TestFragment_card.class);
        assertEquals("السلسلة 1", item(list, 0));
        assertEquals("الماراطون", item(list, 2));

        Test_Activity quiz = Screens.start(Screens.tap(home, list, 0));
        assertEquals("السلسلة 1", ((TextView) quiz.findViewById(R.id.titre)).getText().toString());
        assertEquals("ما هي السرعة القصوى المسموح بها داخل المناطق العمرانية؟",
                ((TextView) quiz.findViewById(R.id.Ttitle_test)).getText().toString());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.TimageView3).getVisibility());
        int[] right = rightOptions(home, false);
        assertEquals(30, right.length);
        for (int i = 0; i < 30; i++) {
            // The counter reads "(i+1)/30", which is "1/30" on the first question.
            assertEquals((i + 1) + "/30", ((TextView) quiz.findViewById(R.id.testnumber)).getText().toString());
            if (i == 1) {
                // Question 2 has two options and no picture; answer it wrong.
                assertEquals(View.INVISIBLE, quiz.findViewById(R.id.checkBox3).getVisibility());
                assertEquals(View.GONE, quiz.findViewById(R.id.TimageView3).getVisibility());
            }
            // Every question except the second gets its right option. The second gets option 1 and
            // is the only wrong answer, which makes the score 29.
            answer(quiz, i == 1 ? 1 : right[i]);
            if (i == 0) {
                // On the first question the chosen option shows the selected background before it
                // is approved.
                assertEquals(R.drawable.bt, background(quiz.findViewById(R.id.checkBox)));
            }
            // Tapprove submits the choice and moves on. After the 30th question it ends the
            // series.
            quiz.findViewById(R.id.Tapprove).performClick();
        }
        AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
        // A loading dialog shows before the results screen.
        assertTrue(loading.isShowing());

        Resulta_Activity results = Screens.next(quiz);
        // The series score is saved under "v" plus the series position, here 29 right out of 30.
        assertEquals(29, PreferenceManager.getDefaultSharedPreferences(home).getInt("v0", -1));
        assertEquals(" النتيجة : 29/30", ((CollapsingToolbarLayout) results.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        RecyclerView rows = results.findViewById(R.id.recycleviwe_resulta);
        assertEquals(30, rows.getAdapter().getItemCount());
        // Rows 0 and 2 carry the right mark. Row 1, the wrong second question, carries the other
        // mark.
        int[] marks = {R.drawable.true_etat, R.drawable.resulta_etat, R.drawable.true_etat};
        for (int i = 0; i < marks.length; i++) {
            assertEquals(marks[i], background(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.Test_number_Resulta)));
        }

        // Tapping the wrong question's number opens its correction.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Test_number_Resulta).performClick();
        Correction_activity correction = Screens.start(shadowOf(results).getNextStartedActivity());
        assertEquals("عند الضوء البرتقالي الثابت يجب على السائق:",
                ((TextView) correction.findViewById(R.id.Ttitle_test)).getText().toString());
        // The chosen option 1 is marked as a fault, and option 2, the right one, is marked right.
        assertEquals(R.drawable.fault, background(correction.findViewById(R.id.checkBox)));
        assertEquals(R.drawable.right, background(correction.findViewById(R.id.checkBox2)));

        // Pausing and resuming home makes TestFragment_card rebuild its rows, now with the saved
        // score line.
        controller.pause().resume();
        assertEquals("السلسلة 1\nآخر نتيجة : 29/30", item(Screens.list(home, TestFragment_card.class), 0));
    }

    @Test
    public void marathonMarksEachChoiceAndPassesWithNinetyRight() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 2, past the two series, opens marathon 0.
        page_test_marthon marathon = Screens.start(Screens.tap(home, Screens.tab(home, 2, TestFragment_card.class), 2));
        int[] right = rightOptions(home, true);
        assertEquals(100, right.length);
        for (int i = 0; i < 100; i++) {
            boolean answeredRight = i < 90;
            // The first 90 questions get the right option. The last 10 get 2 when the right one is
            // 1 and 1 otherwise, so the choice is always wrong.
            int choice = answeredRight ? right[i] : right[i] == 1 ? 2 : 1;
            answer(marathon, choice);
            RadioButton chosen = marathon.findViewById(new int[]{R.id.checkBox, R.id.checkBox2, R.id.checkBox3}[choice - 1]);
            // The marathon marks each choice at once: its text gains a right or wrong suffix and
            // its background changes.
            assertTrue(chosen.getText().toString().endsWith(answeredRight ? "(صحيح)" : "(خطأ)"));
            assertEquals(answeredRight ? R.drawable.right : R.drawable.fault, background(chosen));
            marathon.findViewById(R.id.Tapprove).performClick();
        }

        resulta_marthon result = Screens.next(marathon);
        assertEquals("مبروك، لقد نجحت", ((TextView) result.findViewById(R.id.Rep)).getText().toString());
        ProgressBar bar = result.findViewById(R.id.Question);
        // The progress bar climbs to the score over time. The loop waits at most 150 × 100 ms = 15
        // s, idling the main looper after each pause so the pending updates run.
        for (int wait = 0; wait < 150 && bar.getProgress() < 90; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 90 right out of 100 shows 90% and passes, while the next test shows that 89 loses.
        assertEquals(90, bar.getProgress());
        assertEquals("90%", ((TextView) result.findViewById(R.id.txtProgress)).getText().toString());
    }

    @Test
    public void marathonResultBelowNinetyIsALoss() {
        // The result screen reads its counts from the "ResultaCorrect" and "incorrectCorrect"
        // extras, so it can be tested without playing a quiz.
        resulta_marthon result = Robolectric.buildActivity(resulta_marthon.class,
                new Intent().putExtra("ResultaCorrect", 89).putExtra("incorrectCorrect", 11)).setup().get();
        assertEquals("للأسف، لم تنجح", ((TextView) result.findViewById(R.id.Rep)).getText().toString());
    }

    @Test
    public void backOnAQuizAsksBeforeLeaving() throws Exception {
        // Position 1 is the second series, and its first question is loaded from the database.
        Test_Activity quiz = Robolectric.buildActivity(Test_Activity.class,
                new Intent().putExtra("position", 1).putExtra("title", "السلسلة 2")).setup().get();
        assertEquals("عند الاقتراب من ممر المترجلين يجب:",
                ((TextView) quiz.findViewById(R.id.Ttitle_test)).getText().toString());
        // onBackPressed asks for confirmation instead of leaving. The negative button keeps the
        // quiz, and the positive one finishes it.
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void seriesScreenShowsTheTestList() {
        // The Series screen hosts the same TestFragment_card list, where row 1 is the second
        // series.
        Series series = Robolectric.buildActivity(Series.class, new Intent().putExtra("position", 0)).setup().get();
        assertEquals("السلسلة 2", item(Screens.list(series, TestFragment_card.class), 1));
    }
}
