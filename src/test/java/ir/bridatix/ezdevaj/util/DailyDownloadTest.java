/*
 * Exercises the daily download under Robolectric against a server on loopback. Firing the alarm
 * receiver should save today's file, record its row, send "Data" broadcasts and schedule the next
 * alarm. Other tests cover a refused download, the main screen's scheduling and the next-alarm
 * time. Before each test, setUp empties the database and starts collecting broadcasts. The app's
 * base URL is a static field shared by all tests, so any test that changes it must restore it.
 */
package ir.bridatix.ezdevaj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import alarm.AlarmUtils;
import app.config.Config;
import app.download.cache.FileRow;
import app.download.cache.FileRowRepository;
import downloader.DownloadControl;
import downloader.DownloadStatus;
import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.main.MainActivity;
import server.ApiServer;
import testutil.Downloads;
import testutil.Loopback;

@RunWith(RobolectricTestRunner.class)
public class DailyDownloadTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Today's date as yyyyMMdd, in a fixed locale so the digits are ASCII; it matches the file
     * name and the row's date, e.g. "20240102.mp4".
     */
    private final String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    private final FileRowRepository repository = new FileRowRepository(app);
    private final List<Intent> broadcasts = new ArrayList<>();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The database holder keeps one database per JVM, so without this reset rows from earlier
        // tests would be found.
        Downloads.freshDatabase();
        // Also points Config.baseUrl at the server, so downloads hit it.
        server = Loopback.server();
        // Keeps every local broadcast with action "Data" in order, so tests can read the last
        // progress update.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("Data"));
    }

    /**
     * Returns null when no alarm is scheduled; the second test of the alarm relies on that while
     * it waits.
     */
    private ScheduledAlarm nextAlarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private void assertNextAlarmIsDailyTime() {
        // The scheduled trigger must equal the receiver's own computed next time, and the alarm
        // must target AlarmReceiver.
        assertEquals(AlarmUtils.getNextAlarmTime(app).getTimeInMillis(), nextAlarm().getTriggerAtMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(nextAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmDownloadsTodaysFileOnceRecordsItAndSetsTheNextAlarm() throws Exception {
        // Fires the receiver the way the alarm manager would, through an immutable broadcast
        // PendingIntent.
        PendingIntent.getBroadcast(app, 0, new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE).send();
        // The download runs on another thread, so this waits until the last broadcast reports
        // Progress "100".
        Loopback.await(() -> !broadcasts.isEmpty() && "100".equals(broadcasts.get(broadcasts.size() - 1).getStringExtra("Progress")));

        // The served file is 300 KB, i.e. 307200 bytes, written under today's name.
        assertEquals(300 * 1024, new File(AlarmUtils.getStoragePath(app), today + ".mp4").length());
        FileRow row = repository.findFile(today, "mp4");
        assertEquals("COMPLETED", row.getStatus());
        assertEquals("100", row.getPercent());
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals(row.getDownloadId(), last.getStringExtra("DownloadId"));
        assertEquals("mp4", last.getStringExtra("Format"));
        assertEquals(today, last.getStringExtra("date"));
        assertEquals("300 KB / 300 KB", last.getStringExtra("text"));
        // More than two broadcasts means progress was reported in steps, not only once at the end.
        assertTrue(broadcasts.size() > 2);
        assertNextAlarmIsDailyTime();

        // Cancels the alarm first, so a non-null next alarm afterwards can only come from this
        // second run.
        PendingIntent alarm = nextAlarm().operation;
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
        alarm.send();
        Loopback.await(() -> nextAlarm() != null);
        assertNextAlarmIsDailyTime();
        // The download id from the row still reports COMPLETED after the second alarm has run.
        assertEquals(DownloadStatus.COMPLETED, DownloadControl.status(Integer.parseInt(row.getDownloadId())));
    }

    @Test
    public void refusedDownloadIsRecordedAsFailed() throws Exception {
        // A path the server does not serve makes the download request fail.
        Config.baseUrl = server.baseUrl() + "missing/";
        try {
            new AlarmReceiver().onReceive(app, new Intent());
        } finally {
            // Restored in finally because the base URL is static and later tests use the same
            // server.
            Config.baseUrl = server.baseUrl();
        }
        // Failure is recorded asynchronously, so this polls the row until its status is FAILED.
        Loopback.await(() -> "FAILED".equals(repository.findFile(today, "mp4").getStatus()));
        assertNotNull(repository.findFile(today, "mp4").getDownloadId());
        // A failed download sends no "Data" broadcast.
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void mainScreenSchedulesTheAlarmOnFirstLaunchAndForTodaysRunningRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted main-thread work run for a second, so the alarm gets scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNextAlarmIsDailyTime();
        assertEquals("Daily download Time: 02:00", ((TextView) main.findViewById(R.id.downloadTime)).getText().toString());
        assertEquals(R.drawable.ic_privacy, shadowOf(main.findViewById(R.id.hintImgBtn).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_downloads, shadowOf(main.findViewById(R.id.subImgBtn).getBackground()).getCreatedFromResId());

        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(nextAlarm().operation);
        // A RUNNING row for today at 40 percent, the state the second launch has to see.
        repository.insertFile(new FileRow("31", today, "mp4", "40", today, "RUNNING", ""));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNextAlarmIsDailyTime();
    }

    @Test
    public void nextAlarmIsTodayBeforeTheDailyTimeElseTomorrow() {
        TimeZone saved = TimeZone.getDefault();
        long day = 24 * 3600_000L;
        try {
            for (int hour : new int[]{1, 3}) {
                long now = new Date().getTime();
                // Picks a zone offset that makes local time exactly hour:00 now, normalised into
                // the range −12 h to +12 h. Example: with now % day = 10 h and hour 1, (1−10) % 24
                // = −9, then (−9+24+12) % 24 − 12 = −9 h, and 10 h − 9 h = 01:00 local.
                long offset = ((hour * 3600_000L - now % day) % day + day + day / 2) % day - day / 2;
                TimeZone.setDefault(new SimpleTimeZone((int) offset, "T"));
                long next = AlarmUtils.getNextAlarmTime(app).getTimeInMillis();
                // With the daily time at 02:00, as the main screen shows, 01:00 is 1 hour before
                // today's alarm and 03:00 is 23 hours before tomorrow's. Rounding absorbs the
                // milliseconds that pass during the call.
                assertEquals(hour == 1 ? 1 : 23, Math.round((next - now) / 3600_000.0));
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
