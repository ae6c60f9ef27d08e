/*
 * Walks the three test screens, the result screen and the main menu under Robolectric, clicking
 * radios and buttons and reading the intents they start. Each test screen finishes itself and
 * starts TestResult with an int type extra and the result text in a "result" extra. The type is 1
 * for marriage, 2 for psychological and 3 for intelligence. The intelligence test passes through
 * IntelligenceAnswerActivity first. Expected texts come from the app's string resources, so the
 * assertions follow the resource content rather than fixed strings.
 */
package ir.bridatix.ezdevaj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.IntUnaryOperator;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.download.DownloadActivity;
import ir.bridatix.ezdevaj.ui.main.MainActivity;
import ir.bridatix.ezdevaj.ui.intelligenceAnswer.IntelligenceAnswerActivity;
import ir.bridatix.ezdevaj.ui.testIntelligence.TestIntelligenceActivity;
import ir.bridatix.ezdevaj.ui.testMarriage.TestMarriageActivity;
import ir.bridatix.ezdevaj.ui.testPsychological.TestPsychologicalActivity;
import ir.bridatix.ezdevaj.ui.testResult.TestResult;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    /**
     * Maps choice indexes 0 to 4 onto the five radio ids, so index 3 means radio4.
     */
    private static final int[] RADIOS = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5};

    /**
     * Asserts the screen finished and started TestResult with the given type. It returns that
     * intent for further checks, taking it off the queue.
     */
    private static Intent result(Activity activity, int type) {
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestResult.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the nine marriage questions with the radio the choice gives for each index. */
    private static String marriage(IntUnaryOperator choice) {
        TestMarriageActivity test = Robolectric.buildActivity(TestMarriageActivity.class).setup().get();
        for (int question = 0; question < 9; question++) {
            // Questions 1, 3, 5 and 8, counted from 0, offer a fourth option, and the rest hide
            // radio4.
            boolean four = question == 1 || question == 3 || question == 5 || question == 8;
            assertEquals(four ? View.VISIBLE : View.GONE, test.findViewById(R.id.radio4).getVisibility());
            // The button reads Result only on the ninth question.
            assertEquals(question == 8 ? "Result" : "Next", text(test, R.id.nextBtn));
            test.findViewById(RADIOS[choice.applyAsInt(question)]).performClick();
            test.findViewById(R.id.nextBtn).performClick();
        }
        return result(test, 1).getStringExtra("result");
    }

    @Test
    public void marriageSumsCheckedPointsIntoResultBands() {
        // TestResult is started only to reach the resources holding the four result texts.
        String[] results = Robolectric.setupActivity(TestResult.class).getResources().getStringArray(R.array.resultMarriage);
        // All radio1 answers give entry 0 and all radio2 answers give entry 1. radio4 on the
        // four-option questions, with radio1 elsewhere, gives entry 2, and all radio3 answers give
        // entry 3.
        assertEquals(results[0], marriage(q -> 0));
        assertEquals(results[1], marriage(q -> 1));
        assertEquals(results[2], marriage(q -> q == 1 || q == 3 || q == 5 || q == 8 ? 3 : 0));
        assertEquals(results[3], marriage(q -> 2));
    }

    @Test
    public void psychologicalShowsTheCheckedColoursText() {
        TestPsychologicalActivity test = Robolectric.buildActivity(TestPsychologicalActivity.class).setup().get();
        // A single answer and one Next reach the result, and the fifth option maps to entry 4 of
        // resultPsychological.
        test.findViewById(R.id.radio5).performClick();
        test.findViewById(R.id.nextBtn).performClick();
        assertEquals(test.getResources().getStringArray(R.array.resultPsychological)[4],
                result(test, 2).getStringExtra("result"));
    }

    @Test
    public void intelligenceStepsThroughQuestionsThenAnswersThenResult() {
        TestIntelligenceActivity test = Robolectric.buildActivity(TestIntelligenceActivity.class).setup().get();
        Button next = test.findViewById(R.id.nextBtn);
        // Four Next clicks pass the intelligence questions, after which the label changes to
        // Result.
        for (int i = 0; i < 4; i++) {
            assertEquals("Next", next.getText().toString());
            next.performClick();
        }
        assertEquals("Result", next.getText().toString());
        next.performClick();
        assertTrue(test.isFinishing());
        Intent answers = shadowOf(test).getNextStartedActivity();
        assertEquals(IntelligenceAnswerActivity.class.getName(), answers.getComponent().getClassName());

        // The answer screen is started with the intent the test screen produced, and it opens on
        // the first answer text.
        IntelligenceAnswerActivity answer = Robolectric.buildActivity(IntelligenceAnswerActivity.class, answers).setup().get();
        assertEquals(answer.getResources().getStringArray(R.array.intelligenceAnswers)[0], text(answer, R.id.questionTv));
        // Five more clicks step through the answers and finish with a result intent of type 3.
        for (int i = 0; i < 5; i++) {
            answer.findViewById(R.id.nextBtn).performClick();
        }
        Intent shown = result(answer, 3);
        assertEquals(answer.getString(R.string.intelligenceResult), shown.getStringExtra("result"));

        // The result screen shows the result extra under the intelligence test title, and its back
        // button finishes it.
        TestResult screen = Robolectric.buildActivity(TestResult.class, shown).setup().get();
        assertEquals(answer.getString(R.string.intelligenceResult), text(screen, R.id.resultTv));
        assertEquals(answer.getString(R.string.intelligenceTest), text(screen, R.id.titleTv));
        screen.findViewById(R.id.backImgBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backButtonsFinishTheTests() {
        // Each of these screens finishes when its back image button is clicked.
        for (Class<? extends Activity> screen : new Class[]{TestMarriageActivity.class,
                TestPsychologicalActivity.class, TestIntelligenceActivity.class, IntelligenceAnswerActivity.class}) {
            Activity test = Robolectric.buildActivity(screen).setup().get();
            test.findViewById(R.id.backImgBtn).performClick();
            assertTrue(test.isFinishing());
        }
    }

    @Test
    public void mainMenuOpensTheTestsTheDownloadsAndThePrivacyText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and screens are paired by index, and each click's started intent is consumed
        // before the next one.
        int[] buttons = {R.id.marriageTestBtn, R.id.psychologicalTestBtn, R.id.intelligenceTestBtn, R.id.subImgBtn};
        Class<?>[] screens = {TestMarriageActivity.class, TestPsychologicalActivity.class,
                TestIntelligenceActivity.class, DownloadActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The hint button shows the privacy text as the message of an alert dialog.
        main.findViewById(R.id.hintImgBtn).performClick();
        assertEquals(main.getString(R.string.privacyPolicyText),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
