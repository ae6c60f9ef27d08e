package data;

import android.content.Context;

/**
 * The app's one stored session, set up by the app at start.
 */
public class DataManager {

    private static DataManager instance;

    private final Preferences preferences;

    private DataManager(Context context) {
        preferences = new Preferences(context);
    }

    public static synchronized void init(Context context) {
        // Each call replaces the instance. getInstance() returns null until the first call, which
        // App.onCreate makes.
        instance = new DataManager(context.getApplicationContext());
    }

    public static synchronized DataManager getInstance() {
        return instance;
    }

    public Preferences getPreferences() {
        return preferences;
    }
}
