/*
 * Registers each refreshed Firebase token: onTokenRefresh reads the new token and hands it to
 * sendTokenToServer. That method sends it to the backend only while a login token is stored, then
 * saves it in preferences as the push token and logs it.
 */
package ir.bridatix.ezdevaj.util.fireBase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import api.ApiClient;

import model.ResponseData;

import app.network.BaseCallback;

import request.RegisterGcmRequest;

import data.DataManager;

public class FireBaseService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        sendTokenToServer(FirebaseInstanceId.getInstance().getToken());
    }

    private void sendTokenToServer(String refreshedToken) {
        // A non-empty stored login token gates the server call; without one the token is only kept
        // locally.
        if(!DataManager.getInstance().getPreferences().getLoginToken().isEmpty()){
            // The request is sent by the callback; its result is ignored
            new BaseCallback<ResponseData>(ApiClient.getInstance().getService().registerGcm(new RegisterGcmRequest(refreshedToken))) {
                @Override
                public void onSuccess(ResponseData response) {

                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onNoNetwork() {

                }
            };
        }

        // Runs whether or not the registration request was made.
        DataManager.getInstance().getPreferences().setPushToken(refreshedToken);
        Log.i("FCM_TOKEN ->", refreshedToken);

    }
}
