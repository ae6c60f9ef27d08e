package ir.bridatix.ezdevaj.util.fireBase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import api.ApiClient;

import model.ResponseData;

import app.network.BaseCallback;

import request.FcmTokenRequest;

import storage.AppStorage;

public class FireBaseService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        sendTokenToServer(FirebaseInstanceId.getInstance().getToken());
    }

    private void sendTokenToServer(String refreshedToken) {
        if(!AppStorage.getInstance().getPreferences().getAccessToken().isEmpty()){
            // The request is sent by the callback; its result is ignored
            new BaseCallback<ResponseData>(ApiClient.getInstance().getService().sendFcmToken(new FcmTokenRequest(refreshedToken))) {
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

        AppStorage.getInstance().getPreferences().setFcmToken(refreshedToken);
        Log.i("FCM_TOKEN ->", refreshedToken);

    }
}
