package ir.bridatix.ezdevaj;

import android.app.Application;

import alarm.AlarmUtils;

import data.DataManager;

/**
 * Sets up the stored session and the download folder before any screen or service reads them.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataManager.init(this);
        // Called only for the side effect of keeping the application context that the
        // argument-less getStoragePath() needs; the returned path is dropped.
        AlarmUtils.getStoragePath(this);
    }
}
