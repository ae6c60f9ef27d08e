/*
 * Pressing confirm puts the button in its loading state and sends the trimmed code with the
 * number; on success the "Token" value is saved as the login token and the main screen opened,
 * while an error or no network shows a toast and restores the button so the user can retry. Other
 * screens open it through start(), which passes the number.
 */
package ir.bridatix.ezdevaj.ui.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import api.ApiClient;

import app.binding.CodeEntryBinding;
import app.network.BaseCallback;

import data.DataManager;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.main.MainActivity;

import model.ResponseData;

import request.VerifyCodeRequest;

import base.BaseActivity;
import base.BasePresenter;

/**
 * Takes the code sent to the mobile number, checks it with the server and keeps the login token
 * it answers with.
 */
public class VerifyActivity extends BaseActivity<CodeEntryBinding, BasePresenter> {

    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentLayout because initViews, run inside it, formats this number into
        // the heading.
        mobile = getIntent().getStringExtra("mobile");
        setContentLayout(R.layout.activity_verify);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the request is sent straight from the activity.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.toolbarBack.titleText.setText(R.string.verify);
        binding.titleOneText.setText(getString(R.string.codeSentTo, mobile));
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // backTv is looked up with findViewById rather than through the binding.
        setClickListeners(binding.confirmButton, binding.toolbarBack.backImage, findViewById(R.id.backTv));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The cases must match the ids of the views registered in setListeners; a view with any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.backImgBtn:
            case R.id.backTv:
                finish();
                break;
            case R.id.confirmBtn:
                binding.confirmButton.startLoading();
                checkCode(binding.codeEdit.getText().toString().trim());
                break;
        }
    }

    private void checkCode(String code) {
        new BaseCallback<ResponseData>(ApiClient.getInstance().getService().checkVerifyCode(new VerifyCodeRequest(mobile, code))) {
            @Override
            public void onSuccess(ResponseData response) {
                // A missing "Token" still yields a Value whose asString is "", so an empty login
                // token is stored in that case.
                DataManager.getInstance().getPreferences().setLoginToken(response.get("Token").asString());
                MainActivity.start(VerifyActivity.this);
            }

            @Override
            public void onError(String error) {
                showError(error);
            }

            @Override
            public void onNoNetwork() {
                showNoNetwork();
            }
        };
    }

    /**
     * Both failure paths reach this override, since the base showNoNetwork ends in showError;
     * stopLoading makes confirm usable again.
     */
    @Override
    public void showError(String message) {
        super.showError(message);
        binding.confirmButton.stopLoading();
    }

    @Override
    public void showNoNetwork() {
        super.showNoNetwork();
        binding.confirmButton.stopLoading();
    }

    /**
     * Builds the intent with the "mobile" extra that onCreate reads back.
     */
    public static void start(Context context, String mobile) {
        context.startActivity(new Intent(context, VerifyActivity.class).putExtra("mobile", mobile));
    }
}
