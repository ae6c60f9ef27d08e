/*
 * Validates a mobile number and, if it is valid, requests a registration verification code through
 * the shared API service. The call and its BaseCallback are passed to request() from
 * BasePresenter. Each outcome is turned into one LoginView callback on the attached view.
 */
package ir.bridatix.ezdevaj.ui.login;

import app.network.BaseCallback;

import api.ApiClient;

import request.VerifyCodeRequest;

import views.LoginView;

import model.ResponseData;

import base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {

    LoginPresenter(LoginView loginView) {
        super.attachView(loginView);
    }

    public void sendCode(String mobile) {
        // Only the character count is checked. A string of exactly 11 characters passes; a
        // 10-digit number gets the field error and no request is sent.
        if (mobile.length() == 11) {
            request(ApiClient.getInstance().getService().sendRegisterVerifyCodeOtp
                            (new VerifyCodeRequest(mobile)),
                    new BaseCallback<ResponseData>() {
                        @Override
                        public void onSuccess(ResponseData model) {
                            // A status of 2 or 3 counts as a sent code. Any other status value
                            // shows a fixed error message instead.
                            if (model.get("Status").asInt() == 2 || model.get("Status").asInt() == 3) {
                                view.onCodeSent();
                            } else {
                                view.showError("برای ارسال مجدد شماره تلفن 5 دقیقه صبر نمایید");
                            }
                        }

                        @Override
                        public void onError(String message) {
                            view.showError(message);
                        }

                        @Override
                        public void onNoNetwork() {
                            view.showNoNetwork();
                        }
                    });
        } else
            view.showMobileError("شماره موبایل باید 11 رقم باشد");
    }
}
