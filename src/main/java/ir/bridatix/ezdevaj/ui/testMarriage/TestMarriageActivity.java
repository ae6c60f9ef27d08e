/*
 * Runs the marriage test as a sequence of multiple-choice questions and turns the chosen answers
 * into one of four result texts. initViews loads the questions and sizes scores to match, and
 * showQuestion fills the radio buttons for currentIndex. onCheckedChanged writes the selected
 * answer's points into scores at that index. onClick advances or, after the last question, sums
 * scores and opens TestResult with the matching text and type 1. Questions at indices 1, 3, 5 and
 * 8 use their own four-answer label and point arrays; all others share a three-answer set.
 */
package ir.bridatix.ezdevaj.ui.testMarriage;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import app.binding.RadioGroupQuestionBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.testResult.TestResult;

import java.util.Locale;

import base.BaseActivity;
import base.BasePresenter;

public class TestMarriageActivity extends BaseActivity<RadioGroupQuestionBinding, BasePresenter> implements CompoundButton.OnCheckedChangeListener {

    private int currentIndex = 0;
    /**
     * Holds one entry per question, starting at 0, so an unanswered question adds nothing to the
     * total.
     */
    private int[] scores;
    private String[] questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_test_question_marriage);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setOnClickListeners(new View[]{binding.nextButton});

        binding.radioButton1.setOnCheckedChangeListener(this);
        binding.radioButton2.setOnCheckedChangeListener(this);
        binding.radioButton3.setOnCheckedChangeListener(this);
        binding.radioButton4.setOnCheckedChangeListener(this);

    }

    @Override
    public void initViews() {
        super.initViews();
        binding.toolbar.titleText.setText(getString(R.string.marriageTest));
        questions = getResources().getStringArray(R.array.marriageQuestions);
        // Sized from the question array so every currentIndex has a score slot.
        scores = new int[questions.length];
        showQuestion();

        binding.toolbar.backImage.setOnClickListener(this::closeScreen);

    }

    private void showQuestion() {
        // Clearing the group fires only unchecked events, which onCheckedChanged ignores, so the
        // previous question's score is kept.
        binding.radioGroup.clearCheck();

        String[] marriageAnswer2 = getResources().getStringArray(R.array.marriageAnswer2);
        String[] marriageAnswer4 = getResources().getStringArray(R.array.marriageAnswer4);
        String[] marriageAnswer6 = getResources().getStringArray(R.array.marriageAnswer6);
        String[] marriageAnswer9 = getResources().getStringArray(R.array.marriageAnswer9);
        String[] marriageAnswerAnother = getResources().getStringArray(R.array.marriageAnswerAnother);
        binding.numberText.setText("سوال " + String.format(Locale.getDefault(), "%02d", currentIndex + 1) + " از " + String.format(Locale.getDefault(), "%02d", questions.length));

        binding.questionText.setText(questions[currentIndex]);

        // Questions 2, 4, 6 and 9 have four answers, the rest have three
        if (currentIndex == 1 || currentIndex == 3 || currentIndex == 5 || currentIndex == 8) {
            binding.radioButton4.setVisibility(View.VISIBLE);
        } else {
            binding.radioButton4.setVisibility(View.GONE);
        }
        // Answer labels come from the array that belongs to the current question. On three-answer
        // questions the hidden fourth button keeps its old text.
        if (currentIndex == 1 || currentIndex == 3 || currentIndex == 5 || currentIndex == 8) {
            if (currentIndex == 1) {
                binding.radioButton1.setText(marriageAnswer2[0]);
                binding.radioButton2.setText(marriageAnswer2[1]);
                binding.radioButton3.setText(marriageAnswer2[2]);
                binding.radioButton4.setText(marriageAnswer2[3]);
            }
            if (currentIndex == 3) {
                binding.radioButton1.setText(marriageAnswer4[0]);
                binding.radioButton2.setText(marriageAnswer4[1]);
                binding.radioButton3.setText(marriageAnswer4[2]);
                binding.radioButton4.setText(marriageAnswer4[3]);
            }
            if (currentIndex == 5) {
                binding.radioButton1.setText(marriageAnswer6[0]);
                binding.radioButton2.setText(marriageAnswer6[1]);
                binding.radioButton3.setText(marriageAnswer6[2]);
                binding.radioButton4.setText(marriageAnswer6[3]);
            }
            if (currentIndex == 8) {
                binding.radioButton1.setText(marriageAnswer9[0]);
                binding.radioButton2.setText(marriageAnswer9[1]);
                binding.radioButton3.setText(marriageAnswer9[2]);
                binding.radioButton4.setText(marriageAnswer9[3]);
            }
        } else {
            binding.radioButton1.setText(marriageAnswerAnother[0]);
            binding.radioButton2.setText(marriageAnswerAnother[1]);
            binding.radioButton3.setText(marriageAnswerAnother[2]);

        }
        // On the last question the label becomes result, matching the branch onClick takes to
        // score the test.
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
        // Next advances without requiring an answer; a skipped question keeps its score of 0.
        if (currentIndex < questions.length - 1) {
            currentIndex++;
            showQuestion();
        } else {
            // Worked example: scores of 3, 2 and 4 sum to 9, which falls in the 9 to 12 band and
            // selects resultMarriage item 2.
            int sum = 0;
            for (int score : scores) {
                sum = sum + score;
            }
            Log.d(ContentValues.TAG, "onClick: " + sum);
            // Bands are checked from the top: 17 or more picks item 0, 13 to 16 picks item 1, and
            // 9 to 12 picks item 2. Anything lower, including a sum of 0 when nothing was
            // answered, picks item 3. Every band passes type 1.
            if (sum >= 17) {
                startActivity(new Intent(TestMarriageActivity.this, TestResult.class)
                        .putExtra("result", getResources().getStringArray(R.array.resultMarriage)[0])
                        .putExtra("type", 1)
                );
            } else if (sum >= 13 && sum <= 16) {
                startActivity(new Intent(TestMarriageActivity.this, TestResult.class)
                        .putExtra("result", getResources().getStringArray(R.array.resultMarriage)[1])
                        .putExtra("type", 1));
            } else if (sum >= 9 && sum <= 12) {
                startActivity(new Intent(TestMarriageActivity.this, TestResult.class)
                        .putExtra("result", getResources().getStringArray(R.array.resultMarriage)[2])
                        .putExtra("type", 1));
            } else {
                startActivity(new Intent(TestMarriageActivity.this, TestResult.class)
                        .putExtra("result", getResources().getStringArray(R.array.resultMarriage)[3])
                        .putExtra("type", 1));
            }
            // Finishing after starting TestResult removes the test from the back stack, so going
            // back from the result does not return to the questions.
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Picks the point array for the current question with the same index rule that
        // showQuestion uses for labels, so button position n maps to point[n - 1].
        int[] point = {};
        if (currentIndex == 1 || currentIndex == 3 || currentIndex == 5 || currentIndex == 8) {
            if (currentIndex == 1) {
                point = getResources().getIntArray(R.array.marriageAnswerPoint2);
            }
            if (currentIndex == 3) {
                point = getResources().getIntArray(R.array.marriageAnswerPoint4);
            }
            if (currentIndex == 5) {
                point = getResources().getIntArray(R.array.marriageAnswerPoint6);
            }
            if (currentIndex == 8) {
                point = getResources().getIntArray(R.array.marriageAnswerPoint9);
            }
        } else {
            point = getResources().getIntArray(R.array.marriageAnswerPointAnother);
        }

        // Only the newly checked button writes a score, overwriting any earlier choice for this
        // question. Unchecked events, including those from clearCheck, change nothing.
        switch (buttonView.getId()) {
            case R.id.radio1:
                if (isChecked)
                    scores[currentIndex] = point[0];
                break;
            case R.id.radio2:
                if (isChecked)
                    scores[currentIndex] = point[1];
                break;
            case R.id.radio3:
                if (isChecked)
                    scores[currentIndex] = point[2];
                break;
            case R.id.radio4:
                if (isChecked)
                    scores[currentIndex] = point[3];
                break;
        }
    }
}
