/*
 * Steps the user through a fixed list of answer texts, one per screen, loaded from a string-array
 * resource. questionIndex is the only state: showQuestion renders whatever entry it points at.
 * onClick either moves it forward or, on the last entry, opens the result screen and closes this
 * one.
 */
package ir.bridatix.ezdevaj.ui.intelligenceAnswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.NumberQuestionBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.testResult.TestResult;

import java.util.Locale;

import base.BaseActivity;
import base.BasePresenter;

public class IntelligenceAnswerActivity extends BaseActivity<NumberQuestionBinding, BasePresenter> {

    private String[] answers;
    /**
     * Zero-based position into answers. It stays within 0..answers.length-1 because onClick only
     * increments while it is below the last index.
     */
    private int questionIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_intelligence);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        setClickListeners(binding.nextButton);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.toolbar.titleText.setText(getString(R.string.testResult));
        // The array must hold at least one entry, because showQuestion reads answers[0] straight
        // away.
        answers = getResources().getStringArray(R.array.intelligenceAnswers);
        showQuestion();
        binding.toolbar.backImage.setOnClickListener(this::onCloseClick);
    }

    private void showQuestion() {
        // Both numbers are zero-padded to two digits, and the position is shown one-based. For
        // example, index 0 of a 12-item array shows 01 and 12.
        binding.numberText.setText("جواب " + String.format(Locale.getDefault(), "%02d", questionIndex + 1) + " از "
                + String.format(Locale.getDefault(), "%02d", answers.length));
        binding.questionText.setText(answers[questionIndex]);

        // On the last entry the button label switches to the result text, matching the hand-off
        // branch in onClick.
        if (questionIndex == answers.length - 1)
            binding.nextButton.setText(getString(R.string.result));
        else
            binding.nextButton.setText(getString(R.string.next));
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (questionIndex < answers.length - 1) {
            questionIndex++;
            showQuestion();
        } else {
            // Past the last answer, opens the result screen with a fixed result string and type 3.
            // It then finishes, so pressing back does not return to this list.
            startActivity(new Intent(this, TestResult.class)
                    .putExtra("result", getString(R.string.intelligenceResult))
                    .putExtra("type",3));
            finish();
        }

    }
}
