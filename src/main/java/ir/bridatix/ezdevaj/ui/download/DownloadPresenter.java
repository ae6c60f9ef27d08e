/*
 * Presenter for the download screen that keeps the application context in a static field. It loads
 * all rows through the repository and passes them to the view. It also cancels downloads, hiding
 * the panel after a delay. It opens a finished file with an ACTION_VIEW intent and logs user
 * actions to Firebase Analytics under one event name.
 */
package ir.bridatix.ezdevaj.ui.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import androidx.room.Room;

import app.download.cache.FileRow;
import app.download.cache.FileRowRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.bridatix.ezdevaj.database.AppDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import downloader.DownloadControl;

import contract.DownloadView;

import base.BasePresenter;

public class DownloadPresenter extends BasePresenter<DownloadView> {
    private static Context appContext;

    DownloadPresenter(DownloadView view, Context context) {
        super.attachView(view);
        appContext = context;
        Room.databaseBuilder(context, AppDatabase.class, "ezdevaj").build();
    }


    /**
     * Cancels first, then tells the view 500 ms later to hide the panel, giving the downloader
     * time to stop.
     */
    public void cancelDownload(int id) {
        DownloadControl.cancel(id);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideProgress(id);
            }
        }, 500);
    }

    public void loadFiles() {
        List<FileRow> data = new FileRowRepository(appContext).getAllFiles();
        view.showFiles(data);
    }

    public String getTodayDate() {
        // Eight digits, year then month then day, with English digits whatever the device locale;
        // rows whose date column equals this string count as today's.
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    }

    public void openFile(int id, String dirPath, String newfileName, String format) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Uri fileUri = Uri.fromFile(new File(filePath(dirPath, newfileName, format)));
        Log.d(ContentValues.TAG, "openFile: " + fileUri);
        Intent newIntent = new Intent(Intent.ACTION_VIEW, fileUri);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only mp4 opens as video; every other format is offered to audio players.
        if (format.equals("mp4"))
            newIntent.setDataAndType(fileUri, "video/*");
        else
            newIntent.setDataAndType(fileUri, "audio/*");

        appContext.startActivity(newIntent);

    }

    public String filePath(String dirPath, String newfileName, String format) {
        // Example: "/dl", "abc" and "mp3" give "/dl/abc.mp3".
        return dirPath + "/" + newfileName + "." + format;
    }

    public void logEvent(String message, String date, FirebaseAnalytics firebaseAnalytics) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("event", message);
        // Every action uses the one event name download_event, with the action and date carried as
        // parameters.
        firebaseAnalytics.logEvent("download_event", bundle);
    }
}
