package alarm;

import android.content.Context;

import java.util.Calendar;

/**
 * The daily download's alarm time (02:00) and the folder its files go to, the app's external files
 * folder. The context of the latest call is kept for getStoragePath().
 */
public class AlarmUtils {

    private static final int HOUR = 2;
    private static final int MINUTE = 0;
    private static Context appContext;

    /**
     * Today at the daily time.
     */
    public static Calendar getDailyTime(Context context) {
        keep(context);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, HOUR);
        calendar.set(Calendar.MINUTE, MINUTE);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Today at the daily time if that is still ahead, else tomorrow at it.
     */
    public static Calendar getNextAlarmTime(Context context) {
        Calendar calendar = getDailyTime(context);
        // A time equal to now counts as passed. An alarm firing at exactly 02:00 therefore
        // schedules tomorrow's alarm and not itself.
        if (!calendar.after(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar;
    }

    public static String getStoragePath(Context context) {
        keep(context);
        return getStoragePath();
    }

    /**
     * Needs an earlier call that passed a context, because appContext is null until then.
     */
    public static String getStoragePath() {
        return appContext.getExternalFilesDir(null).getPath();
    }

    private static void keep(Context context) {
        // The application context is kept so this static field never holds on to an activity.
        appContext = context.getApplicationContext();
    }
}
