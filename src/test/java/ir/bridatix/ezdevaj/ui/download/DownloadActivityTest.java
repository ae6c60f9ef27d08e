/*
 * Exercises DownloadActivity against rows in FileRowRepository, the download AlarmReceiver starts,
 * and "Data" progress broadcasts sent through LocalBroadcastManager. Today's row is found by a
 * yyyyMMdd date string and the format mp4. Each download-button click is followed by a 500 ms
 * follow-up on the main looper that writes a pause mark into that row, and the tests wait for it.
 * The tests read state from three places: the DownloadControl status by download id, the stored
 * row, and the visibility and drawables of the screen's views.
 */
package ir.bridatix.ezdevaj.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import alarm.AlarmUtils;
import app.config.Config;
import app.download.cache.FileRow;
import app.download.cache.FileRowRepository;
import downloader.DownloadControl;
import downloader.DownloadStatus;
import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.util.AlarmReceiver;
import testutil.Downloads;
import testutil.Loopback;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Must match the date string the app stores, so that findFile(today, "mp4") finds the row
     * AlarmReceiver creates.
     */
    private final String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    private final FileRowRepository repository = new FileRowRepository(app);
    private ActivityController<DownloadActivity> screen;
    private DownloadActivity activity;

    @Test
    public void showsStoredRowsAndDrivesTodaysDownload() throws Exception {
        Downloads.freshDatabase();
        // A finished row from an earlier date, expected to be the single history entry.
        repository.insertFile(new FileRow("11", "20200101", "mp4", "100", "20200101", "COMPLETED", ""));
        String base = Config.baseUrl;
        // Connections to this socket queue up but never get a reply, so the download AlarmReceiver
        // starts stays running while the buttons are tested.
        try (ServerSocket stalled = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Config.baseUrl = "http://127.0.0.1:" + stalled.getLocalPort() + "/api/";
            new AlarmReceiver().onReceive(app, new Intent());
            // The id is read back from the row AlarmReceiver stored for today, since
            // DownloadControl is queried by it.
            int id = Integer.parseInt(repository.findFile(today, "mp4").getDownloadId());
            screen = Robolectric.buildActivity(DownloadActivity.class).setup();
            activity = screen.get();
            RecyclerView history = activity.findViewById(R.id.downloadHistory);
            // Only one of the two rows is listed in history, while today's download shows in the
            // downloding panel.
            assertEquals(1, history.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, view(R.id.downloding).getVisibility());
            assertEquals(R.drawable.pause, shadowOf(view(R.id.buttonOne).getBackground()).getCreatedFromResId());

            // Pausing changes the DownloadControl status, the stored status and the button
            // drawable to play.
            click(R.id.buttonOne, "UserPaused");
            assertEquals(DownloadStatus.PAUSED, DownloadControl.status(id));
            assertEquals("PAUSED", repository.findFile(today, "mp4").getStatus());
            assertEquals(R.drawable.play, shadowOf(view(R.id.buttonOne).getBackground()).getCreatedFromResId());

            click(R.id.buttonOne, "UserStarted");
            assertEquals(DownloadStatus.RUNNING, DownloadControl.status(id));
            // Resuming also schedules an alarm.
            assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

            // Cancel writes no new pause mark, so the helper waits on the UserStarted value
            // already stored.
            click(R.id.buttonCancelOne, "UserStarted");
            assertEquals(DownloadStatus.CANCELLED, DownloadControl.status(id));
            assertEquals("CANCELLED", repository.findFile(today, "mp4").getStatus());
            assertEquals(View.GONE, view(R.id.downloding).getVisibility());
        } finally {
            Config.baseUrl = base;
        }

        // A progress of 100 switches the panel to its open-file state, hiding pause and cancel and
        // showing the progress text.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("Data").putExtra("Progress", "100")
                .putExtra("DownloadId", "12").putExtra("Format", "mp4").putExtra("text", "300 KB / 300 KB").putExtra("date", today));
        assertEquals(View.VISIBLE, view(R.id.openFile).getVisibility());
        assertEquals(View.GONE, view(R.id.buttonOne).getVisibility());
        assertEquals(View.GONE, view(R.id.buttonCancelOne).getVisibility());
        assertEquals("300 KB / 300 KB", ((TextView) view(R.id.textViewProgressOne)).getText().toString());

        RecyclerView history = activity.findViewById(R.id.downloadHistory);
        View open = history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.openFile);
        int[] at = new int[2];
        int[] origin = new int[2];
        open.getLocationInWindow(at);
        history.getLocationInWindow(origin);
        // The tap point is the open button's centre in the list's coordinates: its window position
        // minus the list's, plus half its size. With at = {40, 300}, origin = {0, 200} and a 20 by
        // 20 button, x = 50 and y = 110.
        float x = at[0] - origin[0] + open.getWidth() / 2f;
        float y = at[1] - origin[1] + open.getHeight() / 2f;
        // The tap goes to the RecyclerView as a down and up pair, not as a click on the view, so
        // it passes through the list's own touch handling.
        history.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        history.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("video/*", started.getType());
        // The history row opens its file from the storage path, named by its date and format.
        assertEquals(new File(AlarmUtils.getStoragePath(app), "20200101.mp4").getPath(), started.getData().getPath());

        Intent next = new Intent("Data").putExtra("Progress", "40").putExtra("DownloadId", "13")
                .putExtra("Format", "mp4").putExtra("text", "120 KB / 300 KB").putExtra("date", today);
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(next);
        // A progress below 100 brings back the pause button and hides open-file.
        assertEquals(View.VISIBLE, view(R.id.buttonOne).getVisibility());
        assertEquals(View.GONE, view(R.id.openFile).getVisibility());
        assertEquals(1, progressLogs("40"));
        // After destroy the same broadcast adds no log line, showing the screen no longer receives
        // it.
        screen.destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(next);
        assertEquals(1, progressLogs("40"));
    }

    /**
     * Counts the log lines under tag Constraints that report exactly this percent.
     */
    private static long progressLogs(String percent) {
        return ShadowLog.getLogsForTag("Constraints").stream().filter(log -> log.msg.equals("setProgressOfDownload: " + percent)).count();
    }

    @Test
    public void resumeThatFinishesWithinTheFollowUpMarksTheRow() throws Exception {
        Downloads.freshDatabase();
        // A paused row for today at 90 percent, which the click below resumes.
        repository.insertFile(new FileRow("21", today, "mp4", "90", today, "PAUSED", ""));
        activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        view(R.id.buttonOne).performClick();
        // The row is marked complete after the resume click but before the follow-up runs.
        repository.updateStatus("100", "21", "mp4", "COMPLETED");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Loopback.await(() -> "UserStarted".equals(repository.findFile(today, "mp4").getPause()));
        // With the row complete, history lists one entry and the linearlayout view is visible.
        assertEquals(1, ((RecyclerView) view(R.id.downloadHistory)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.linearlayout).getVisibility());
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Clicks, lets the screen's 500 ms follow-up run and waits for the stored pause mark. */
    private void click(int id, String pause) throws InterruptedException {
        view(id).performClick();
        // Advances the main looper by 500 ms so the posted follow-up runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Loopback.await(() -> pause.equals(repository.findFile(today, "mp4").getPause()));
    }
}
