/*
 * Decides where the app goes after the splash screen by chaining network calls that share state
 * through the DataManager preferences. ensureRegistered is the entry point. Without a stored user
 * id it registers a subscriber and saves the returned id, then either sends the push token or goes
 * straight to syncUserProfile; with an id it syncs at once. syncUserProfile stores the fetched
 * name, family, mobile and gender, and then openNextScreen picks the login or main screen from the
 * stored login token. Every failure is passed to the view's showError or showNetworkError, which
 * ends that chain.
 */
package ir.bridatix.ezdevaj.ui.splash;

import api.ApiClient;

import data.DataManager;

import model.ResponseData;
import model.UserInfoResponse;

import app.network.BaseCallback;

import request.RegisterGcmRequest;
import request.SubscriberRequest;

import response.SubscriberResponse;

import contract.SplashView;

import base.BasePresenter;

class SplashPresenter extends BasePresenter<SplashView> {

    /**
     * Attaching here makes the view field available to every callback below.
     */
    SplashPresenter(SplashView splashView) {
        super.attachView(splashView);
    }

    public void verifyToken() {
        // Sends the stored push token; the profile is synced only when the server reports
        // IsSuccess true, otherwise the error stops the view's loading so the user can try again.
        subscribe(ApiClient.getInstance().getService().registerGcm(new RegisterGcmRequest(DataManager.getInstance().getPreferences().getPushToken())), new BaseCallback<ResponseData>() {
            @Override
            public void onSuccess(ResponseData response) {
                if (response.get("IsSuccess").asBoolean()) {
                    syncUserProfile();
                } else {
                    view.showError("Push token was not accepted");
                }
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }

            @Override
            public void onNoNetwork() {
                view.showNetworkError();
            }
        });
    }

    public void syncUserProfile() {
        // Reads the user id from preferences, so a registered id must be stored before this runs.
        subscribe(ApiClient.getInstance().getService().getUserInfo(DataManager.getInstance().getPreferences().getUserId()), new BaseCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                // All four fields are written before openNextScreen, so navigation happens only
                // after the whole profile is saved.
                DataManager.getInstance().getPreferences().setName(response.getName());
                DataManager.getInstance().getPreferences().setFamily(response.getFamily());
                DataManager.getInstance().getPreferences().setMobile(response.getMobile());
                DataManager.getInstance().getPreferences().setGender(response.getGender());
                openNextScreen();
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }

            @Override
            public void onNoNetwork() {
                view.showNetworkError();
            }
        });
    }

    public void ensureRegistered() {
        // An empty stored id is the only case that triggers a subscriber registration; any stored
        // id goes straight to the profile sync.
        if (DataManager.getInstance().getPreferences().getUserId().isEmpty()) {
            subscribe(ApiClient.getInstance().getService().registerSubscriber(new SubscriberRequest()), new BaseCallback<SubscriberResponse>() {
                @Override
                public void onSuccess(SubscriberResponse response) {
                    // The id is saved before either follow-up call because syncUserProfile,
                    // reached directly or through verifyToken, reads it back from preferences.
                    // verifyToken is tried only when a push token is already stored.
                    DataManager.getInstance().getPreferences().setUserId(response.getUserId());
                    if (!DataManager.getInstance().getPreferences().getPushToken().isEmpty())
                        verifyToken();
                    else
                        syncUserProfile();
                }

                @Override
                public void onError(String error) {
                    view.showError(error);
                }

                @Override
                public void onNoNetwork() {
                    view.showNetworkError();
                }
            });
        } else {
            syncUserProfile();
        }
    }

    public void openNextScreen() {
        // An empty stored login token sends the user to login; any other value opens the main
        // screen.
        if (DataManager.getInstance().getPreferences().getLoginToken().isEmpty()) {
            view.openLogin();
        } else {
            view.openMain();
        }
    }
}
