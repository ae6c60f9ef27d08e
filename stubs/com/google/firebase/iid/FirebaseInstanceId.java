package com.google.firebase.iid;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Stands in for firebase-iid's FirebaseInstanceId (getInstance, getToken), compiled over the served
 * class: that one asks Google Play services for the token, so off a device getToken() is null.
 * Gives this app instance one random registration token.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = new BigInteger(160, new SecureRandom()).toString(36);

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();

        return instance;
    }

    /**
     * This is never null and is fixed per process, unlike firebase-iid, whose getToken() returns
     * null while no token is ready.
     */
    public String getToken() {
        return token;
    }
}
