/*
 * A result screen with no presenter: setLayout binds activity_test_result, initViews fills the
 * toolbar title and the text from the starting intent's extras, and initListeners wires the back
 * arrow, which closes the screen.
 */
package ir.bridatix.ezdevaj.ui.testResult;

import android.os.Bundle;
import android.view.View;

import app.binding.ToolbarResultBinding;

import ir.bridatix.ezdevaj.R;

import base.BaseActivity;
import base.BasePresenter;

/**
 * Shows a test's result text; the "type" extra names the test: 1 marriage, 2 psychological,
 * 3 intelligence.
 */
public class TestResult extends BaseActivity<ToolbarResultBinding, BasePresenter> {

    /**
     * Index is type minus 1, so type 1 picks the first entry; the order must follow the type
     * numbers.
     */
    private static final int[] TITLES = {R.string.marriageTest, R.string.psychologicalTest, R.string.intelligenceTest};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_test_result);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // A missing "type" extra falls back to 1; a type of 0 or above 3 throws
        // ArrayIndexOutOfBoundsException.
        binding.toolbar.titleText.setText(TITLES[getIntent().getIntExtra("type", 1) - 1]);
        binding.textView.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setClickListeners(binding.toolbar.backImage);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back arrow is the only view given this listener, so any click here finishes.
        finish();
    }
}
