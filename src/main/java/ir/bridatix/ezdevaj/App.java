package ir.bridatix.ezdevaj;

import android.app.Application;

import data.DataManager;

/**
 * Sets up the stored session before any screen or service reads it.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataManager.init(this);
    }
}
