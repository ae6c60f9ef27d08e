/*
 * Turns incoming Firebase data messages into actions or notifications. onMessageReceived stores
 * the application context and passes the data map to processData. processData builds a small
 * custom layout with title, body and image, then calls handleMessage. handleMessage branches on
 * the message type, may start an activity directly, and sets shouldNotify and notificationIntent.
 * showNotification reads those and posts a notification only when both allow it. The context,
 * layout, flag and id live in fields, so the steps must run in this order within one message.
 */
package ir.bridatix.ezdevaj.util.fireBase;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import download.DownloadFileTask;

import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.main.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import push.MessageType;

public class NotificationService extends FirebaseMessagingService {

    /**
     * Set in onMessageReceived; both builders read this field instead of their context parameter.
     */
    private Context context;
    /**
     * Each recognised type overwrites this; an unrecognised type leaves the value from the
     * previous message.
     */
    private boolean shouldNotify = true;
    /**
     * Taken once per service instance from the clock, truncated to int. It serves as both the
     * PendingIntent request code and the notification id, so a later notification from the same
     * instance replaces the earlier one.
     */
    private int notificationId = (int) System.currentTimeMillis();
    /**
     * Built in processData and swapped for the large layout by the image branch; the builders use
     * it as both the collapsed and expanded view.
     */
    private RemoteViews remoteViews;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        this.context = getApplicationContext();
        if (remoteMessage.getData() != null) {
            processData(remoteMessage.getData());
        }

    }

    /**
     * Used on Android O and later, with the "hesabehamrah" channel that showNotification creates
     * just before calling this.
     */
    public Notification buildNotification(Context context, int smallIcon, String notification_title, String notification_body, PendingIntent pendingIntent) {
        return new Notification.Builder(this.context, "hesabehamrah")
                .setSmallIcon(smallIcon)
                .setContentTitle(notification_title)
                .setContentText(notification_body)
                .setAutoCancel(true)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setContentIntent(pendingIntent).build();
    }

    /**
     * Used below Android O, where no channel is needed.
     */
    public Notification buildCompatNotification(Context context, int smallIcon, String notification_title, String notification_body, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(this.context)
                .setSmallIcon(smallIcon)
                .setContentTitle(notification_title)
                .setContentText(notification_body)
                .setAutoCancel(true)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setContentIntent(pendingIntent).build();
    }

    public void processData(Map<String, String> data) {
        try {

            String serverMessageId = data.get("ServerMessageId");
            String type = data.get("type");
            String title = data.get("title");
            String body = data.get("body");

            String sendNumber = data.get("sendNumber");
            String textBody = data.get("textBody");
            String url = data.get("url");
            String imageUrl = data.get("imageUrl");

            // A fresh small layout per message, so text or image from an earlier message does not
            // carry over.
            remoteViews = new RemoteViews(getPackageName(),
                    R.layout.view_image_notification_small);

            if (title != null && !title.trim().isEmpty()) {
                remoteViews.setTextViewText(R.id.titleTv, title);
            }

            if (body != null && !body.trim().isEmpty()) {
                remoteViews.setTextViewText(R.id.bodyTv, body);
            }

            // Without an image URL the launcher icon is shown. Otherwise the image is fetched and
            // decoded on the calling thread, and any failure jumps to the catch below, so the
            // message is dropped.
            if (imageUrl == null) {
                remoteViews.setImageViewResource(R.id.notificationImgv, R.mipmap.ic_launcher);
            } else {
                URL url2 = new URL(imageUrl);
                try (InputStream in = url2.openConnection().getInputStream()) {
                    remoteViews.setImageViewBitmap(R.id.notificationImgv, BitmapFactory.decodeStream(in));
                }
            }

            handleMessage(type, title, body, sendNumber, textBody, url, imageUrl);

        } catch (Exception e) {
            // Every exception from reading, downloading or handleMessage ends here; nothing is
            // shown for that message.
            Log.e("notification", e.getMessage());
        }
    }

    public void handleMessage(String type, String title, String body, String sendNumber, String textBody, String url, String imageUrl) throws IOException {

        Intent notificationIntent = null;

        // A null type leaves notificationIntent null, so showNotification posts nothing.
        if (type != null) {

            if (type.equals(MessageType.NORMAL_MESSAGE.getValue())) {

                shouldNotify = true;
                // The app is opened at once. The intent is null, so no notification appears even
                // though shouldNotify is true.
                MainActivity.start(context);
                notificationIntent = null;

            } else if (type.equals(MessageType.URL.getValue())) {

                shouldNotify = false;
                // The link is opened immediately in a viewer instead of being shown as a
                // notification.
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(notificationIntent);

            } else if (type.equals(MessageType.SMS_MESSAGE.getValue()) || type.equals(MessageType.REGISTER.getValue())) {

                shouldNotify = false;
                // Opens an SMS composer addressed to sendNumber with textBody prefilled.
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + sendNumber)).putExtra("sms_body", textBody).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(notificationIntent);

            } else if (type.equals(MessageType.IMAGE_MESSAGE.getValue())) {

                shouldNotify = true;

                URL url2 = new URL(imageUrl);
                // The large layout replaces the small one built in processData, so its image and
                // text are filled in again here.
                remoteViews = new RemoteViews(getPackageName(),
                        R.layout.view_image_notification_large);

                try (InputStream in = url2.openConnection().getInputStream()) {
                    remoteViews.setImageViewBitmap(R.id.notificationImgv, BitmapFactory.decodeStream(in));
                }

                if (title != null && !title.trim().isEmpty()) {
                    remoteViews.setTextViewText(R.id.titleTv, title);
                }

                if (body != null && !body.trim().isEmpty()) {
                    remoteViews.setTextViewText(R.id.bodyTv, body);
                }

                // Tapping the notification opens url when one is given, otherwise the main screen.
                if (url != null && !url.isEmpty()) {
                    notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    notificationIntent = new Intent(this, MainActivity.class);
                }

            } else if (type.equals(MessageType.DOWNLOAD.getValue())) {

                shouldNotify = false;

                // On Android M and later without storage write permission, the URL is opened in a
                // viewer instead of being downloaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Check if Storage permissions are OK
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    } else {
                        DownloadFileTask downloadFileTask = new DownloadFileTask();
                        downloadFileTask.setContext(getApplicationContext());
                        downloadFileTask.execute(url);
                    }
                } else {

                    DownloadFileTask downloadFileTask = new DownloadFileTask();
                    downloadFileTask.setContext(getApplicationContext());
                    downloadFileTask.execute(url);

                }

            } else if (type.equals(MessageType.URL_INDIRECT.getValue())) {

                // Unlike URL, the link is only opened when the notification is tapped.
                shouldNotify = true;
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

        }
        showNotification(notificationIntent, title, body);
    }


    public void showNotification(Intent notificationIntent, String title, String body) {

        // Both conditions must hold; for example NORMAL_MESSAGE sets shouldNotify true but leaves
        // the intent null, so nothing is posted.
        if (shouldNotify && notificationIntent != null) {

            // FLAG_ONE_SHOT lets the tap intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            NotificationManager mNotificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                int importance = NotificationManager.IMPORTANCE_HIGH;
                // The channel's name and description come from this message. Re-creating an
                // existing channel id updates its name and description.
                NotificationChannel mChannel = new NotificationChannel("hesabehamrah", title, importance);
                mChannel.setDescription(body);
                mNotificationManager.createNotificationChannel(mChannel);
                mNotificationManager.notify(notificationId, buildNotification(this.context, R.mipmap.ic_launcher, title, body, pendingIntent));

            } else {
                mNotificationManager.notify(notificationId, buildCompatNotification(this.context, R.mipmap.ic_launcher, title, body, pendingIntent));
            }

        }


    }

}
