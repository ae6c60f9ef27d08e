/*
 * Collects a mobile number and asks LoginPresenter to send a verification code, then moves to the
 * verify screen once a code is reported sent. The activity implements LoginView, so each presenter
 * outcome arrives through showMobileError, onCodeSent, showNoNetwork or showError, and each of
 * these ends the login button's loading state. The keyboard's Go action is routed through the
 * login button, so typing and tapping share one path.
 */
package ir.bridatix.ezdevaj.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.binding.LoginBinding;
import app.ui.KeyboardUtils;

import data.DataManager;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.main.MainActivity;
import ir.bridatix.ezdevaj.ui.verify.VerifyActivity;

import views.LoginView;

import base.BaseActivity;

public class LoginActivity extends BaseActivity<LoginBinding, LoginPresenter>
        implements LoginView, TextView.OnEditorActionListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login);
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The presenter attaches this activity as its view inside its constructor, so presenter
        // callbacks reach the methods below.
        return new LoginPresenter(this);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        setClickListeners(binding.loginButton, binding.toolbar.closeImage);
        // Lets onEditorAction turn the keyboard's Go key into a login button press.
        binding.mobileEdit.setOnEditorActionListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.titleOne.setText(DataManager.getInstance().getPreferences().getTitleOne());
        binding.titleTwo.setText(DataManager.getInstance().getPreferences().getTitleTwo());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.closeImgBtn:
                // Closing opens the main screen through MainActivity.start, which clears the task,
                // rather than simply finishing this activity.
                MainActivity.start(this);
                break;
            case R.id.loginBtn:
                // startLoading() and stopLoading() are called in pairs; every outcome of sendCode
                // (sent, length error, error, no network) calls stopLoading(), so the button is
                // always restored.
                binding.loginButton.startLoading();
                // The number is trimmed here before it is passed on; the presenter only checks its
                // length.
                presenter.sendCode(binding.mobileEdit.getText().toString().trim());
                KeyboardUtils.hideKeyboard(this);
                break;
        }
    }

    @Override
    public void showMobileError(String message) {
        // Shows the validation message on the field itself and ends the button's loading state so
        // the user can retry.
        binding.mobileEdit.setError(message);
        binding.loginButton.stopLoading();
    }

    @Override
    public void onCodeSent() {
        binding.loginButton.stopLoading();
        // Reads and trims the field again, so the verify screen receives the number in the same
        // form that was validated.
        VerifyActivity.start(this, binding.mobileEdit.getText().toString().trim());
    }

    @Override
    public void showNoNetwork() {
        super.showNoNetwork();
        binding.loginButton.stopLoading();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        binding.loginButton.stopLoading();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // Go simulates a button press, so validation, loading and keyboard hiding all run
            // through onClick. Returning true consumes the action; any other action returns false
            // and gets the default handling.
            binding.loginButton.performClick();
            return true;
        } else return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, leaving
        // this screen as the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
