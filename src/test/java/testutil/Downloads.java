package testutil;

import java.lang.reflect.Field;

import app.download.cache.AppDatabaseHolder;

/** Shared setup of the download tests. */
public class Downloads {

    /** The holder keeps one database for the whole run: forget it, so each test starts empty. */
    public static void freshDatabase() throws Exception {
        Field instance = AppDatabaseHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The held database is closed before the holder is dropped, so the next getInstance opens
        // a new one.
        if (instance.get(null) != null) ((AppDatabaseHolder) instance.get(null)).getDatabase().close();
        instance.set(null, null);
    }
}
