package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for com.google.firebase.iid.FirebaseInstanceIdService, removed from firebase-iid (no
 * served version has it): a service whose subclass overrides onTokenRefresh() to act on a new token.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
