/*
 * Feeds push messages to NotificationService and checks what each message type does. It checks
 * which activity starts, which notification is posted, or which file is saved. A last test covers
 * token refresh through FireBaseService, which stores the token and sends it to the server. All
 * tests share one loopback server held in a static field.
 */
package ir.bridatix.ezdevaj.util.fireBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Loopback.await;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.DataManager;
import data.Preferences;
import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.main.MainActivity;
import server.ApiServer;
import testutil.Loopback;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Built once per class; the static initializer cannot throw IOException, hence the wrapper
     * below.
     */
    static final ApiServer SERVER = server();

    private final Application app = RuntimeEnvironment.getApplication();
    private final String page = SERVER.baseUrl() + "images/page.png";

    private static ApiServer server() {
        try {
            return Loopback.server();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Every message carries the same fields, with only type, url and optional imageUrl varying. A
     * fresh service instance handles each call.
     */
    private void receive(String type, String url, String imageUrl) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("title", "Title");
        data.put("body", "Body");
        data.put("sendNumber", "5550100");
        data.put("textBody", "hello");
        data.put("url", url);
        if (imageUrl != null) data.put("imageUrl", imageUrl);
        Robolectric.buildService(NotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("to").setData(data).build());
    }

    private Intent started() {
        // Pops the next started activity, so repeated calls each see a new one or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void assertView(Intent intent, String data) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void normalOpensMainWithoutNotification() {
        receive("1", page, null);
        assertEquals(new ComponentName(app, MainActivity.class), started().getComponent());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void urlOpensIt() {
        receive("2", page, null);
        assertView(started(), page);
        assertTrue(posted().isEmpty());
    }

    /**
     * started() pops in turn, so each of types 3 and 4 is checked on its own intent.
     */
    @Test
    public void smsAndRegisterOpenSmsToSender() {
        for (String type : new String[]{"3", "4"}) {
            receive(type, page, null);
            Intent intent = started();
            // Opens an sms: URI to the message's sendNumber, with textBody as the prefilled body.
            assertView(intent, "sms:5550100");
            assertEquals("hello", intent.getStringExtra("sms_body"));
        }
    }

    @Test
    public void imagePostsLargeNotificationOpeningMain() {
        receive("5", "", page);
        Notification notification = posted().get(0);
        assertEquals(R.layout.view_image_notification_large, notification.contentView.getLayoutId());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, MainActivity.class), intent.getComponent());
        // The image type only posts a notification; nothing is started directly.
        assertNull(started());
    }

    @Test
    public void downloadSavesFileWhenGrantedElseOpensIt() throws Exception {
        // Without the storage permission, a download message just opens the URL.
        receive("6", page, null);
        assertView(started(), page);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        receive("6", page, null);
        byte[] served;
        // Reads the bytes the server serves, to compare with the saved copy.
        try (InputStream in = new URL(page).openStream()) {
            served = in.readAllBytes();
        }
        // The file lands in the app's external Downloads folder, named after the URL's last
        // segment.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "page.png");
        // Saving happens off the main thread, so this polls until the file reaches the served
        // length.
        await(() -> {
            try {
                return file.exists() && Files.readAllBytes(file.toPath()).length == served.length;
            } catch (IOException e) {
                // A read during the write can fail; returning false retries on the next poll.
                return false;
            }
        });
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertNull(started());
    }

    @Test
    public void urlIndirectPostsNotificationOpeningUrl() {
        receive("7", page, null);
        Notification notification = posted().get(0);
        assertEquals(R.layout.view_image_notification_small, notification.contentView.getLayoutId());
        assertView(shadowOf(notification.contentIntent).getSavedIntent(), page);
        assertNull(started());
    }

    @Test
    public void tokenRefreshStoresTokenAndSendsItOnlyWhenLoggedIn() throws Exception {
        Preferences preferences = DataManager.getInstance().getPreferences();
        // Reads the registration token the service will see when it refreshes.
        String token = FirebaseInstanceId.getInstance().getToken();
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        // The INSTANCE_ID_EVENT action is what makes the service treat this start as a token
        // refresh.
        Robolectric.buildService(FireBaseService.class, event).create().startCommand(0, 1);
        // The token is stored even before any login.
        assertEquals(token, preferences.getPushToken());

        preferences.setLoginToken("login-token");
        Robolectric.buildService(FireBaseService.class, event).create().startCommand(0, 1);
        await(() -> SERVER.pushTokens().contains(token));
        // Exactly one copy on the server shows the first refresh, before login, sent nothing.
        assertEquals(1, Collections.frequency(SERVER.pushTokens(), token));
    }
}
