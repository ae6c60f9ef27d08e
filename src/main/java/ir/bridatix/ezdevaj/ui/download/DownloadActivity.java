/*
 * Screen that lists finished downloads and shows today's unfinished download in one panel with
 * play/pause, cancel and open buttons. The presenter reads every saved row and calls showFiles.
 * showFiles splits the rows into completed items and today's non-cancelled ones, fills the list,
 * re-registers a local receiver for "Data" progress broadcasts, and sets the panel through
 * updateViewState. Progress broadcasts update the panel and the shared downloadId, format and
 * fileName fields, which the button handlers read later. Play/pause calls the downloader, waits
 * 500 ms, records the user's choice in the row and reloads; a resume also schedules an alarm.
 */
package ir.bridatix.ezdevaj.ui.download;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DownloadHistoryBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.download.cache.FileRow;
import app.download.cache.FileRowRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import model.DownloadItem;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.main.MainActivity;
import ir.bridatix.ezdevaj.util.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;

import downloader.DownloadControl;
import downloader.DownloadStatus;

import alarm.AlarmUtils;
import helper.ClickListener;

import adapter.DownloadAdapter;

import contract.DownloadView;

import base.BaseActivity;

public class DownloadActivity extends BaseActivity<DownloadHistoryBinding, DownloadPresenter> implements DownloadView {

    /**
     * Defaults to mp4 until a progress broadcast supplies a format; it picks the file extension
     * and whether the file opens as video or audio.
     */
    private String format = "mp4";
    /**
     * Download the panel controls; updateViewState, progress broadcasts, showRunningState and
     * showCompleted set it, and resetControls puts it back to 0.
     */
    private int downloadId = 0;
    /**
     * Both lists are cleared and rebuilt on each showFiles, and only the first in-progress item
     * drives the panel.
     */
    List<DownloadItem> completedFiles = new ArrayList<>();
    List<DownloadItem> inProgressFiles = new ArrayList<>();
    FileRowRepository fileRepository;
    /**
     * Static and set in setupViews; every logEvent call from this screen passes it.
     */
    private static FirebaseAnalytics analytics;
    BroadcastReceiver progressReceiver;
    /**
     * Holds the date extra of the last progress broadcast, which serves as the file's name when
     * opening it.
     */
    private String fileName;
    private static String storagePath;

    /**
     * Completed files decide emptyList first, but any in-progress row then hides it again: with 0
     * completed and 1 in progress, emptyList and linearLayout are GONE and downloading is VISIBLE.
     */
    private void updateViewState() {
        if (completedFiles.size() > 0) {
            db.emptyList.setVisibility(View.GONE);
            db.linearLayout.setVisibility(View.VISIBLE);
        } else {
            db.emptyList.setVisibility(View.VISIBLE);
            db.linearLayout.setVisibility(View.GONE);
        }
        if (inProgressFiles.size() > 0) {
            db.emptyList.setVisibility(View.GONE);
            db.downloading.setVisibility(View.VISIBLE);
            // The id is stored as text, so a non-numeric value throws NumberFormatException here.
            downloadId = Integer.parseInt((inProgressFiles.get(0)).getDownloadId());
            // Statuses are stored as enum names, so they are compared as strings: RUNNING shows
            // the pause icon, PAUSED the play icon, and UNKNOWN resets the panel and downloadId;
            // other statuses leave the buttons unchanged.
            if(String.valueOf(DownloadStatus.RUNNING).equals(inProgressFiles.get(0).getStatus()))
                showRunningState(downloadId);
            if(String.valueOf(DownloadStatus.PAUSED).equals(inProgressFiles.get(0).getStatus()))
                showPausedState(downloadId);
            if(String.valueOf(DownloadStatus.UNKNOWN).equals(inProgressFiles.get(0).getStatus()))
                resetControls(downloadId);

        } else {
            db.downloading.setVisibility(View.GONE);
        }

    }



    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(this, getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_download);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backImgBtn: {
                MainActivity.start(this);
                break;
            }
            case R.id.buttonOne: {
                // With a listed in-progress row, its stored status decides the action; without
                // one, the downloader is asked for the live status of the current downloadId.
                if (inProgressFiles.size() > 0) {
                    // FAILED is treated like PAUSED, so a tap retries the download through resume.
                    if ((inProgressFiles.get(0).getStatus()).equals(String.valueOf(DownloadStatus.PAUSED)) || (inProgressFiles.get(0).getStatus()).equals(String.valueOf(DownloadStatus.FAILED))) {
                        showLoading();
                        Log.d("Constraints", "SwitchCase: PAUSED1");
                        DownloadControl.resume(downloadId);
                        // The 500 ms delay gives the downloader time to change state before the
                        // row is marked and the list is reloaded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Marks the row captured at the click, before loadFiles rebuilds
                                // the list (it may be empty once the download finished).
                                fileRepository.updatePause(inProgressFiles.get(0).getDownloadId(), inProgressFiles.get(0).getFormat(), "UserStarted");
                                presenter.loadFiles();
                                db.progressBar.setIndeterminate(true);
                                scheduleAlarm();
                                presenter.logEvent("Started", presenter.getTodayDate(), analytics);
                            }
                        }, 500);

                    }
                    // The list is only rebuilt after the delay, so this check reads the same
                    // status as the one above and at most one of the two branches runs per tap.
                    if ((inProgressFiles.get(0).getStatus()).equals(String.valueOf(DownloadStatus.RUNNING))) {
                        Log.d("Constraints", "SwitchCase: RUNNING1");
                        DownloadControl.pause(downloadId);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fileRepository.updatePause(inProgressFiles.get(0).getDownloadId(), inProgressFiles.get(0).getFormat(), "UserPaused");
                                presenter.loadFiles();
                                presenter.logEvent("PAUSED", presenter.getTodayDate(), analytics);

                            }
                        }, 500);
                    }

                } else {
                    // Reached when today has no unfinished row, for example when the panel was
                    // filled only by broadcasts; downloadId may still be 0 here.
                    if (DownloadControl.status(downloadId) == DownloadStatus.PAUSED) {
                        showLoading();
                        Log.d("Constraints", "SwitchCase: PAUSED2");
                        DownloadControl.resume(downloadId);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // In this path the list reloads before the row is marked, and the
                                // row is picked by downloadId and the current format field instead
                                // of by a listed item.
                                presenter.loadFiles();
                                fileRepository.updatePause(String.valueOf(downloadId), format, "UserStarted");
                                presenter.logEvent("STARTED", presenter.getTodayDate(), analytics);
                                scheduleAlarm();
                                db.progressBar.setIndeterminate(true);
                            }
                        }, 500);
                    }
                    if (DownloadControl.status(downloadId) == DownloadStatus.RUNNING) {
                        Log.d("Constraints", "SwitchCase: RUNNING2");
                        DownloadControl.pause(downloadId);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.loadFiles();
                                fileRepository.updatePause(String.valueOf(downloadId), format, "UserPaused");
                                presenter.logEvent("PAUSED", presenter.getTodayDate(), analytics);

                            }
                        }, 500);
                    }
                }
                break;
            }
            case R.id.buttonCancelOne: {
                // The presenter cancels at once and hides the panel 500 ms later.
                presenter.cancelDownload(downloadId);
                presenter.logEvent("CANCELLED", presenter.getTodayDate(), analytics);
                break;
            }
            case R.id.openFile: {
                // The path is built from storagePath, fileName (the date from the last broadcast)
                // and format, so it needs a broadcast to have arrived first.
                presenter.openFile(downloadId, storagePath, fileName, format);
                presenter.logEvent("OPEN", presenter.getTodayDate(), analytics);
            }


        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The repository and storage path must exist before any click, since the click handlers
        // and opening a file use them.
        fileRepository = new FileRowRepository(getApplicationContext());
        analytics = FirebaseAnalytics.getInstance(this);
        storagePath = AlarmUtils.getStoragePath(getApplicationContext());
        db.downloadHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        db.downloadHistory.setHasFixedSize(true);
        presenter.loadFiles();
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        View[] views = new View[]{db.buttonOne, db.buttonCancel, db.openFile, db.toolbar.backImage};
        setOnClickListeners(views);
        // A tap on a list row goes to openItem, which acts only when the tapped view is that row's
        // open button.
        db.downloadHistory.addOnItemTouchListener(new ClickListener(this, db.downloadHistory, new ClickListener.Callback() {
            @Override
            public void onItemClick(View view, int position) {
                openItem(db.downloadHistory, completedFiles, view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

    }

    /**
     * Called from the progress receiver; id and percent are parsed as ints, so a missing or
     * non-numeric extra throws. For example, percent "100" first shows the running state, then
     * showCompleted hides play/pause and cancel and shows the open button.
     */
    public void setProgressOfDownload(String id, String percent, String downloadFormat, String progress, String date) {
        db.emptyList.setVisibility(View.GONE);
        db.downloading.setVisibility(View.VISIBLE);
        db.progressBar.setProgress(Integer.parseInt(percent));
        db.progressText.setText(progress);
        db.progressBar.setIndeterminate(false);
        this.downloadId = Integer.parseInt(id);
        Log.d("Constraints", "setProgressOfDownload: " + percent);
        format = downloadFormat;
        fileName = date;
        showRunningState(this.downloadId);
        if (percent.equals("100")) {
            showCompleted(Integer.valueOf(id), "");
        }

    }

    /**
     * NEW_TASK together with CLEAR_TASK starts this screen as the only activity of a fresh task,
     * so it can be opened from a non-activity context.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void showRunningState(int id) {
        db.progressBar.setIndeterminate(false);
        db.buttonOne.setVisibility(View.VISIBLE);
        db.openFile.setVisibility(View.GONE);
        db.buttonOne.setEnabled(true);
        // The pause icon is shown because a tap in this state pauses the download.
        db.buttonOne.setBackground(getResources().getDrawable(R.drawable.pause));
        db.buttonCancel.setVisibility(View.VISIBLE);
        db.buttonCancel.setEnabled(true);
        downloadId = id;
    }

    /**
     * Keeps downloadId and the progress bar as they are; only the button icon and the cancel
     * button change.
     */
    public void showPausedState(int id) {
        db.buttonOne.setBackground(getResources().getDrawable(R.drawable.play));
        db.buttonCancel.setVisibility(View.VISIBLE);
        db.buttonCancel.setEnabled(true);
    }

    public void resetControls(int id) {
        db.buttonOne.setBackground(getResources().getDrawable(R.drawable.play));
        db.buttonCancel.setEnabled(false);
        db.buttonCancel.setVisibility(View.GONE);
        db.progressBar.setProgress(0);
        db.progressText.setText("");
        // With downloadId 0 and no in-progress row, the next play tap asks the downloader about id
        // 0.
        downloadId = 0;
        db.progressBar.setIndeterminate(false);
    }

    /**
     * Hides play/pause and cancel and shows the open button, so the panel can only open the
     * finished file.
     */
    public void showCompleted(int id, String inputFile) {
        db.buttonCancel.setEnabled(false);
        db.buttonCancel.setVisibility(View.GONE);
        db.buttonOne.setVisibility(View.GONE);
        db.openFile.setVisibility(View.VISIBLE);
        downloadId = id;
    }

    @Override
    public void hideProgress(int downloadId) {
        db.downloading.setVisibility(View.GONE);
    }

    @Override
    public void showFiles(List<FileRow> data) {
        // Example: rows (COMPLETED, yesterday), (RUNNING, today), (CANCELLED, today) and (PAUSED,
        // yesterday) give 1 completed item and 1 in-progress item; the last two rows are dropped.
        // A row with a null status or date would throw here.
        completedFiles.clear();
        inProgressFiles.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus().equals(String.valueOf(DownloadStatus.COMPLETED))) {
                completedFiles.add(new DownloadItem(data.get(i).getDownloadId(), data.get(i).getDate(), data.get(i).getFormat(), data.get(i).getPercent(), data.get(i).getName(), data.get(i).getStatus(), data.get(i).getPause()));
            } else {
                Log.d("Constraints", "getAllFile: "+data.get(i).getStatus());
                if (data.get(i).getDate().equals(presenter.getTodayDate()) && !data.get(i).getStatus().equals(String.valueOf(DownloadStatus.CANCELLED))) {
                    inProgressFiles.add(new DownloadItem(data.get(i).getDownloadId(), data.get(i).getDate(), data.get(i).getFormat(), data.get(i).getPercent(), data.get(i).getName(), data.get(i).getStatus(), data.get(i).getPause()));

                }
            }
        }
        DownloadAdapter mainFileListAdapter = new DownloadAdapter(completedFiles);
        db.downloadHistory.setAdapter(mainFileListAdapter);
        if (inProgressFiles.size() != 0) {
            // The stored percent is parsed as an int, and the stored status is shown as the
            // progress text until a broadcast replaces it.
            db.progressBar.setProgress(Integer.parseInt(inProgressFiles.get(0).getPercent()));
            db.progressText.setText(inProgressFiles.get(0).getStatus());
            db.progressBar.setIndeterminate(false);
        }
        // Each reload replaces the receiver, so a broadcast reaches the screen once.
        registerProgressReceiver();
        updateViewState();

    }

    private void openItem(RecyclerView downloadHistory, List<DownloadItem> completedFiles, View view, int position) {
        // Compares view identity with the open button inside the tapped row, so taps elsewhere on
        // the row do nothing.
        if (view == downloadHistory.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.openFile)) {
            String name = completedFiles.get(position).getDate();
            String format = completedFiles.get(position).getFormat();
            String downloadId = completedFiles.get(position).getDownloadId();
            // As in the panel, the row's date is used as the file name.
            presenter.openFile(Integer.parseInt(downloadId), storagePath, name, format);
            presenter.logEvent("OPEN", name, analytics);
        }
    }

    private void registerProgressReceiver() {
        if (progressReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // All extras are strings; Progress carries the percent and text the progress line
                // shown under the bar.
                String progress = intent.getStringExtra("Progress");
                String id = intent.getStringExtra("DownloadId");
                String format = intent.getStringExtra("Format");
                String currentProgress = intent.getStringExtra("text");
                String date = intent.getStringExtra("date");
                setProgressOfDownload(id, progress, format, currentProgress, date);

            }
        };
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app with
        // the "Data" action arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, new IntentFilter("Data"));
    }

    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmPI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 and the same target component mean repeated resumes reuse one
            // PendingIntent, so a new alarm replaces the previous one.
            alarmPI = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmPI = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // The alarm call depends on the API level: plain set below KitKat, setExact up to
            // Lollipop, and setExactAndAllowWhileIdle from Marshmallow so it can fire during Doze;
            // the trigger time comes from AlarmUtils.
            alarmManager.set(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(this).getTimeInMillis(), alarmPI);
        } else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(this).getTimeInMillis(), alarmPI);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(this).getTimeInMillis(), alarmPI);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered by the last showFiles, so broadcasts stop reaching a
        // destroyed screen.
        if (progressReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
    }

    private void showLoading() {
        db.progressBar.setIndeterminate(true);
        // Tints the spinning bar blue while a resume is pending; setProgressOfDownload and
        // showRunningState turn the spin off again.
        db.progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
    }


}
