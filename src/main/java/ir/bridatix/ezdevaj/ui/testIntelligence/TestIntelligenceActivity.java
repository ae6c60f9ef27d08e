/*
 * Pages through the intelligence test questions from a string array resource, one per tap of the
 * next button, without recording any answer. currentIndex is the shared cursor. showQuestion
 * renders the counter, the question text and the button label for it. onClick either advances it
 * or, on the last question, opens the answer screen and closes this one.
 */
package ir.bridatix.ezdevaj.ui.testIntelligence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.NumberQuestionBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.intelligenceAnswer.IntelligenceAnswerActivity;

import java.util.Locale;

import base.BaseActivity;
import base.BasePresenter;

public class TestIntelligenceActivity extends BaseActivity<NumberQuestionBinding, BasePresenter> {
    private int currentIndex = 0;
    private String[] questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_intelligence);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setOnClickListeners(new View[]{binding.nextButton});
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.toolbar.titleText.setText(getString(R.string.intelligenceTest));

        questions = getResources().getStringArray(R.array.intelligenceQuestions);

        showQuestion();

        binding.toolbar.backImage.setOnClickListener(this::closeScreen);
    }

    private void showQuestion() {
        // The counter shows one-based positions padded to two digits; for example, currentIndex 0
        // of 12 questions gives 01 and 12.
        binding.numberText.setText("سوال " + String.format(Locale.getDefault(), "%02d", currentIndex + 1) + " از " + String.format(Locale.getDefault(), "%02d", questions.length));


        binding.questionText.setText(questions[currentIndex]);

        // On the last question the button label switches to result, matching the branch onClick
        // takes.
        if (currentIndex == questions.length - 1) {
            binding.nextButton.setText(getString(R.string.result));
        } else {
            binding.nextButton.setText(getString(R.string.next));

        }
    }

    private void closeScreen(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Advancing stops at questions.length - 1, so currentIndex stays a valid array index for
        // showQuestion.
        if (currentIndex < questions.length - 1) {
            currentIndex++;
            showQuestion();
        } else {
            startActivity(new Intent(TestIntelligenceActivity.this, IntelligenceAnswerActivity.class));
            // Finishing after starting the answer screen removes this test from the back stack.
            finish();
        }
    }

}
