package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.download.cache.AppDatabaseHolder;

/** Shared setup of the download tests. */
public class Downloads {

    /** The holder keeps one database for the whole run: forget it, so each test starts empty. */
    public static void freshDatabase() throws Exception {
        Field instance = AppDatabaseHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((AppDatabaseHolder) instance.get(null)).getDatabase().close();
        instance.set(null, null);
    }

    /** Runs the main looper until done holds (downloads and AsyncTasks run on real threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
