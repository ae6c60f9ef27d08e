/*
 * Each setter writes one string under a fixed key with apply(), which queues the disk write and
 * returns at once; each getter reads the same key back, with the empty string when it was never
 * set. The profile fields are only written here. The text getters read string resources through
 * the held context, not the preferences file.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import ir.bridatix.ezdevaj.R;

/**
 * Session values kept in one SharedPreferences file (the user id, the push token, the login token
 * and the profile), and the texts the login screen and the privacy dialog show.
 */
public class Preferences {

    private final Context context;
    private final SharedPreferences prefs;

    Preferences(Context context) {
        this.context = context;
        // MODE_PRIVATE makes the file readable only by this app; every Preferences opened on the
        // name "session" reads and writes the same data.
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply() updates the in-memory copy at once, so a read right after a set sees the new
        // value even before it reaches disk.
        prefs.edit().putString(key, value).apply();
    }

    public String getUserId() {
        // Empty string, never null, when no user id is stored, so callers test for "" rather than
        // null.
        return prefs.getString("userId", "");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getPushToken() {
        return prefs.getString("pushToken", "");
    }

    public void setPushToken(String pushToken) {
        put("pushToken", pushToken);
    }

    public String getLoginToken() {
        return prefs.getString("loginToken", "");
    }

    public void setLoginToken(String loginToken) {
        put("loginToken", loginToken);
    }

    public void setName(String name) {
        put("name", name);
    }

    public void setFamily(String family) {
        put("family", family);
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public void setGender(String gender) {
        put("gender", gender);
    }

    public String getTitleOne() {
        return context.getString(R.string.loginTitleOne);
    }

    public String getTitleTwo() {
        return context.getString(R.string.loginTitleTwo);
    }

    public String getPrivacyPolicy() {
        return context.getString(R.string.privacyPolicyText);
    }
}
