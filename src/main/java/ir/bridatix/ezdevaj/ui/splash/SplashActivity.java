/*
 * Splash screen that keeps the display on and starts the presenter's registration flow as soon as
 * its views are ready, showing progress on the try-again button. The presenter reports back
 * through the SplashView callbacks. An error ends the button's loading, so a tap can run
 * ensureRegistered again, and success opens either the main screen or the login screen.
 */
package ir.bridatix.ezdevaj.ui.splash;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.binding.TryAgainBinding;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.login.LoginActivity;
import ir.bridatix.ezdevaj.ui.main.MainActivity;

import contract.SplashView;

import base.BaseActivity;

public class SplashActivity extends BaseActivity<TryAgainBinding, SplashPresenter> implements SplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setLayout(R.layout.activity_splash);
    }

    @Override
    protected SplashPresenter createPresenter() {
        // Passes this activity as the SplashView, so presenter callbacks reach the methods below.
        return new SplashPresenter(this);
    }

    @Override
    public void showError(String errorMessage) {
        super.showError(errorMessage);
        // Ends the loading state that initViews or onClick started before calling the presenter.
        binding.tryAgainButton.stopLoading();
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        // Same as showError: a missing network also ends the loading that was started before the
        // presenter call.
        binding.tryAgainButton.stopLoading();
    }

    @Override
    public void initListeners() {
        binding.tryAgainButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Starts the registration flow as soon as views are set up; the presenter opens the next
        // screen.
        binding.tryAgainButton.startLoading();
        presenter.ensureRegistered();
    }

    @Override
    public void onClick(View view) {
        // Each tap repeats the whole flow from ensureRegistered, so an id saved by an earlier
        // partial attempt skips registration.
        binding.tryAgainButton.startLoading();
        presenter.ensureRegistered();
    }


    @Override
    public void openMain() {
        MainActivity.start(this);
    }

    @Override
    public void openLogin() {
        LoginActivity.start(this);
    }
}
