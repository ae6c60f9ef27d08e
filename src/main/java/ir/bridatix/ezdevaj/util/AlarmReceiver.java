/*
 * Each run reschedules itself first, so the chain goes on even on days the download is skipped,
 * then names today's file, checks file_row for a completed copy and starts the download through
 * DownloadControl. The listener keeps the last percent and size text between callbacks, writes
 * each change to file_row under the id DownloadControl gave, and broadcasts progress and
 * completion; failures and stops only update the record. The record is inserted after start
 * returns, because its key is that id.
 */
package ir.bridatix.ezdevaj.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alarm.AlarmUtils;

import app.config.Config;
import app.download.cache.FileRow;
import app.download.cache.FileRowRepository;

import downloader.DownloadControl;
import downloader.DownloadStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The daily alarm: sets the next one, downloads today's file (yyyyMMdd.mp4) into the storage path
 * unless it is already complete, keeps its file_row record up to date and reports progress in the
 * "Data" local broadcast that the download screen listens to.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Used both as the file extension and as the format column of file_row.
     */
    private static final String FORMAT = "mp4";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context outlives this receiver, so it is what the repository and
        // listener hold after onReceive returns.
        Context app = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Same request code and explicit intent every run, so this PendingIntent matches the
        // earlier one and the alarm replaces it instead of adding another; Android 12 and later
        // require a mutability flag, hence FLAG_IMMUTABLE there.
        PendingIntent next = PendingIntent.getBroadcast(app, 0, new Intent(app, AlarmReceiver.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        // setExactAndAllowWhileIdle also fires in Doze from Android 6; each firing sets only the
        // next one, so the daily chain depends on every run reaching this line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(app).getTimeInMillis(), next);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(app).getTimeInMillis(), next);
        }
        // Locale.ENGLISH keeps ASCII digits whatever the device locale: eight digits, the year
        // then two-digit month and day.
        String name = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        FileRowRepository repository = new FileRowRepository(app);
        FileRow row = repository.findFile(name, FORMAT);
        // A RUNNING or FAILED record, or none, lets the download start again; only COMPLETED stops
        // it.
        if (row != null && String.valueOf(DownloadStatus.COMPLETED).equals(row.getStatus())) {
            return;
        }
        // With name N this is Config.baseUrl + "daily/N.mp4", saved under the storage path as
        // N.mp4.
        String url = Config.baseUrl + "daily/" + name + "." + FORMAT;
        int id = DownloadControl.start(url, AlarmUtils.getStoragePath(app), name + "." + FORMAT, new DownloadControl.Listener() {
            private String percent = "0";
            private String text = "";

            @Override
            public void progress(int id, long downloaded, long total) {
                // Whole percent; e.g. 512000 of 2048000 bytes gives 25 and the text "500 KB / 2000
                // KB". A total of 0 or less gives 0 and "?".
                String now = String.valueOf(total > 0 ? downloaded * 100 / total : 0);
                text = downloaded / 1024 + " KB / " + (total > 0 ? total / 1024 + " KB" : "?");
                // Only a change of whole percent writes to file_row and broadcasts, so there is at
                // most one update per percent step, not one per chunk.
                if (!now.equals(percent)) {
                    percent = now;
                    repository.updateStatus(percent, String.valueOf(id), FORMAT, String.valueOf(DownloadStatus.RUNNING));
                    send(app, id, name, percent, text);
                }
            }

            @Override
            public void completed(int id) {
                // Forced to 100 because the last progress call may have stopped short of it; text
                // keeps the last size read.
                percent = "100";
                repository.updateStatus(percent, String.valueOf(id), FORMAT, String.valueOf(DownloadStatus.COMPLETED));
                send(app, id, name, percent, text);
            }

            @Override
            public void failed(int id, String message) {
                // No broadcast here or on stop, so "Data" listeners get no event for these; only
                // the record changes.
                repository.updateStatus(percent, String.valueOf(id), FORMAT, String.valueOf(DownloadStatus.FAILED));
            }

            @Override
            public void stopped(int id, DownloadStatus status) {
                repository.updateStatus(percent, String.valueOf(id), FORMAT, String.valueOf(status));
            }
        });
        // Date and name both get today's name, percent starts at "0" and status RUNNING.
        repository.insertFile(new FileRow(String.valueOf(id), name, FORMAT, "0", name, String.valueOf(DownloadStatus.RUNNING), ""));
    }

    /**
     * All extras are strings, the id included; receivers must read them under these exact keys.
     * The broadcast stays inside this app's process.
     */
    private static void send(Context context, int id, String name, String percent, String text) {
        Intent data = new Intent("Data");
        data.putExtra("Progress", percent);
        data.putExtra("DownloadId", String.valueOf(id));
        data.putExtra("Format", FORMAT);
        data.putExtra("text", text);
        data.putExtra("date", name);
        LocalBroadcastManager.getInstance(context).sendBroadcast(data);
    }
}
