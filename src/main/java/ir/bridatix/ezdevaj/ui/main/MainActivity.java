/*
 * Shows the main menu, which opens three tests, a privacy dialog and a download screen, and
 * manages a daily alarm that fires AlarmReceiver. On first launch it schedules the alarm and
 * stores a flag plus the display time in the CHECK_APP_OPEN preferences. On later launches it only
 * reschedules when today's mp4 download record is still running. Both scheduling methods build the
 * same broadcast PendingIntent with request code 0 and choose the AlarmManager call by SDK level.
 */
package ir.bridatix.ezdevaj.ui.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.binding.MainMenuBinding;
import app.download.cache.FileRow;
import app.download.cache.FileRowRepository;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.download.DownloadActivity;
import ir.bridatix.ezdevaj.ui.testIntelligence.TestIntelligenceActivity;
import ir.bridatix.ezdevaj.ui.testMarriage.TestMarriageActivity;
import ir.bridatix.ezdevaj.ui.testPsychological.TestPsychologicalActivity;
import ir.bridatix.ezdevaj.util.AlarmReceiver;

import data.DataManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import downloader.DownloadStatus;

import alarm.AlarmUtils;

import base.BaseActivity;
import base.BasePresenter;

public class MainActivity extends BaseActivity<MainMenuBinding, BasePresenter> {

    /**
     * Written only in checkAppOpened, during the first launch.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main);
        checkAppOpened();
    }

    /**
     * keep of data in shared preferences
     */
    private void checkAppOpened() {
        SharedPreferences preferences = getSharedPreferences("CHECK_APP_OPEN", MODE_PRIVATE);
        // opened defaults to No, so a missing key counts as a first launch.
        if (preferences.getString("opened", "No").equals("No")) {
            String time = scheduleDailyAlarm();
            editor = getSharedPreferences("CHECK_APP_OPEN", MODE_PRIVATE).edit();
            editor.putString("opened", "Yes");
            editor.putString("alarm", time);
            // apply() updates the in-memory preferences at once, and getSharedPreferences returns
            // the same instance for the same name. So the read below already sees the time just
            // stored, even on the first launch.
            editor.apply();
        } else {
            // Reschedules only when today's stored mp4 record is still RUNNING, so an interrupted
            // download resumes at the next alarm.
            FileRow row = new FileRowRepository(this).findFile(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()), "mp4");
            // Locale.ENGLISH keeps the date key in ASCII digits whatever the device locale is. A
            // missing record means no reschedule.
            if (row != null) {
                Log.d(ContentValues.TAG, "checkAppOpened: " + row.getStatus());
                if (row.getStatus().equals(String.valueOf(DownloadStatus.RUNNING))){
                    rescheduleAlarm();
                }
            }
        }
        // The default label appears only when no alarm time has been stored.
        String s = preferences.getString("alarm", "Daily download time: 00:00");
        binding.toolbar.downloadTimeText.setText(s);

    }


    /**
     *
     * @return  Time of alarm as String
     */
    private String scheduleDailyAlarm() {
        // Returns the label at once; the alarm itself is registered later by the delayed Runnable.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; earlier versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

        // The displayed time comes from getDailyTime, while the alarm itself is set from
        // getNextAlarmTime.
        Calendar calendar = AlarmUtils.getDailyTime(this);

        // The alarm is registered one second later through a Handler on the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Below KitKat, set() is exact. KitKat to Lollipop need setExact for exact timing.
                // Marshmallow and later use setExactAndAllowWhileIdle so the alarm can also fire
                // during Doze.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(MainActivity.this).getTimeInMillis(),
                            alarmIntent);
                } else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(MainActivity.this).getTimeInMillis(),
                            alarmIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(MainActivity.this).getTimeInMillis(),
                            alarmIntent);
                }
            }
        }, 1000);

        // Hours and minutes are zero-padded; for example, 7:05 gives Daily download Time: 07:05.
        return "Daily download Time: " + String.format(Locale.ENGLISH, "%02d:%02d", calendar.getTime().getHours(), calendar.getTime().getMinutes());
    }

    /**
     * Restart alarm
     */
    private void rescheduleAlarm() {
        // Builds the PendingIntent the same way as scheduleDailyAlarm, so AlarmManager treats it
        // as the same alarm and replaces any pending one. Unlike scheduleDailyAlarm, it sets the
        // alarm immediately and returns nothing.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent alarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(MainActivity.this).getTimeInMillis(),
                    alarmIntent);
        } else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(MainActivity.this).getTimeInMillis(),
                    alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, AlarmUtils.getNextAlarmTime(MainActivity.this).getTimeInMillis(),
                    alarmIntent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Each of these five views is routed to onClick below and told apart by its id.
        setClickListeners(binding.psychologicalTestButton, binding.intelligenceTestButton,
                binding.marriageTestButton, binding.toolbar.hintImage, binding.toolbar.subImage);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.psychologicalTestBtn:
                startActivity(new Intent(this, TestPsychologicalActivity.class));
                break;
            case R.id.intelligenceTestBtn:
                startActivity(new Intent(this, TestIntelligenceActivity.class));
                break;
            case R.id.marriageTestBtn:
                startActivity(new Intent(this, TestMarriageActivity.class));
                break;
            case R.id.hintImgBtn:
                // The dialog text is the privacy policy held in the stored preferences; the OK
                // button only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.privacyAndPolicy));
                builder.setMessage(DataManager.getInstance().getPreferences().getPrivacyPolicy());
                builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                builder.show();
                break;
            case R.id.subImgBtn:
                DownloadActivity.open(this);
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        // Clears the task so the main menu becomes the only activity, as the close button on the
        // login screen expects.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
