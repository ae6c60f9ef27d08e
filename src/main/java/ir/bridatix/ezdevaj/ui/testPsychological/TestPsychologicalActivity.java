/*
 * Shows a single colour-choice question with sixteen radio options and maps the chosen option to a
 * result text. showQuestion fixes the counter at one of one, labels the buttons with colour
 * strings and sets the background. onCheckedChanged stores the position of the checked button in
 * selectedIndex. onClick uses that position to pick an entry of resultPsychological and opens
 * TestResult with type 2.
 */
package ir.bridatix.ezdevaj.ui.testPsychological;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import app.binding.RadioQuestionBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.testResult.TestResult;

import base.BaseActivity;
import base.BasePresenter;

public class TestPsychologicalActivity extends BaseActivity<RadioQuestionBinding, BasePresenter> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Zero-based position of the checked option, from 0 for radio1 to 15 for radio16. It keeps its
     * default 0 when nothing is checked, so pressing the button with no selection yields the first
     * result text.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_test_question);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // All sixteen buttons share this activity as their listener; onCheckedChanged tells them
        // apart by view id.
        setOnClickListeners(new View[]{binding.nextButton});

        binding.radioButton1.setOnCheckedChangeListener(this);
        binding.radioButton2.setOnCheckedChangeListener(this);
        binding.radioButton3.setOnCheckedChangeListener(this);
        binding.radioButton4.setOnCheckedChangeListener(this);
        binding.radioButton5.setOnCheckedChangeListener(this);
        binding.radioButton6.setOnCheckedChangeListener(this);
        binding.radioButton7.setOnCheckedChangeListener(this);
        binding.radioButton8.setOnCheckedChangeListener(this);
        binding.radioButton9.setOnCheckedChangeListener(this);
        binding.radioButton10.setOnCheckedChangeListener(this);
        binding.radioButton11.setOnCheckedChangeListener(this);
        binding.radioButton12.setOnCheckedChangeListener(this);
        binding.radioButton13.setOnCheckedChangeListener(this);
        binding.radioButton14.setOnCheckedChangeListener(this);
        binding.radioButton15.setOnCheckedChangeListener(this);
        binding.radioButton16.setOnCheckedChangeListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.toolbar.titleText.setText(getString(R.string.psychologicalTest));

        showQuestion();

        binding.toolbar.backImage.setOnClickListener(this::closeScreen);

    }

    private void showQuestion() {
        // Starts with no option checked; clearing fires only unchecked events, which leave
        // selectedIndex as it was.
        binding.radioGroup.clearCheck();
        binding.numberText.setText("سوال 01 از 01");

        binding.questionText.setText(R.string.psychologicalQuestion);

        // Label order must match the resultPsychological array, because each button's position is
        // used directly as the index into it; for example, radio5, labelled purple, reads item 4.
        binding.radioButton1.setText(R.string.blue);
        binding.radioButton2.setText(R.string.white);
        binding.radioButton3.setText(R.string.green);
        binding.radioButton4.setText(R.string.red);
        binding.radioButton5.setText(R.string.purple);
        binding.radioButton6.setText(R.string.pink);
        binding.radioButton7.setText(R.string.yellow);
        binding.radioButton8.setText(R.string.orange);
        binding.radioButton9.setText(R.string.orange2);
        binding.radioButton10.setText(R.string.brown);
        binding.radioButton11.setText(R.string.cyan);
        binding.radioButton12.setText(R.string.gray);
        binding.radioButton13.setText(R.string.light_purple);
        binding.radioButton14.setText(R.string.purple2);
        binding.radioButton15.setText(R.string.mustard);
        binding.radioButton16.setText(R.string.black);
        // With only one question, the button reads result from the start.
        binding.nextButton.setText(getString(R.string.result));

        binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.honeydew));
    }

    private void closeScreen(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The index into resultPsychological is the selectedIndex set by the last checked event;
        // for example, choosing radio3 (green) gives item 2.
        startActivity(new Intent(TestPsychologicalActivity.this, TestResult.class)
                .putExtra("result", getResources().getStringArray(R.array.resultPsychological)[selectedIndex])
                .putExtra("type", 2)
        );
        // Finishing means that going back from TestResult skips this screen.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case records the position only when its button is checked. The uncheck event sent
        // to the previous button when the selection moves is ignored, so the newest choice wins
        // whatever order the two events arrive in.
        switch (buttonView.getId()) {
            case R.id.radio1:
                if (isChecked)
                    selectedIndex = 0;
                break;
            case R.id.radio2:
                if (isChecked)
                    selectedIndex = 1;
                break;
            case R.id.radio3:
                if (isChecked)
                    selectedIndex = 2;
                break;
            case R.id.radio4:
                if (isChecked)
                    selectedIndex = 3;
                break;
            case R.id.radio5:
                if (isChecked)
                    selectedIndex = 4;
                break;
            case R.id.radio6:
                if (isChecked)
                    selectedIndex = 5;
                break;
            case R.id.radio7:
                if (isChecked)
                    selectedIndex = 6;
                break;
            case R.id.radio8:
                if (isChecked)
                    selectedIndex = 7;
                break;
            case R.id.radio9:
                if (isChecked)
                    selectedIndex = 8;
                break;
            case R.id.radio10:
                if (isChecked)
                    selectedIndex = 9;
                break;
            case R.id.radio11:
                if (isChecked)
                    selectedIndex = 10;
                break;
            case R.id.radio12:
                if (isChecked)
                    selectedIndex = 11;
                break;
            case R.id.radio13:
                if (isChecked)
                    selectedIndex = 12;
                break;
            case R.id.radio14:
                if (isChecked)
                    selectedIndex = 13;
                break;
            case R.id.radio15:
                if (isChecked)
                    selectedIndex = 14;
                break;
            case R.id.radio16:
                if (isChecked)
                    selectedIndex = 15;
                break;
        }
    }
}
