/*
 * Runs the splash, login and verify screens under Robolectric against a local ApiServer from
 * Loopback and the app's stored Preferences. Screen requests complete asynchronously, so the tests
 * wait with Loopback.await for a started activity, an enabled button or a server-side record
 * before asserting. The button that starts a request is disabled while it runs and enabled again
 * when it fails. The tests use that change as the signal that a request has ended.
 */
package ir.bridatix.ezdevaj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Loopback.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.config.Config;
import com.sun.net.httpserver.HttpServer;
import com.google.firebase.iid.FirebaseInstanceId;

import data.DataManager;
import data.Preferences;
import ir.bridatix.ezdevaj.R;
import ir.bridatix.ezdevaj.ui.login.LoginActivity;
import ir.bridatix.ezdevaj.ui.main.MainActivity;
import ir.bridatix.ezdevaj.ui.splash.SplashActivity;
import ir.bridatix.ezdevaj.util.fireBase.FireBaseService;
import ir.bridatix.ezdevaj.ui.verify.VerifyActivity;
import ir.bridatix.moduleui.component.button.HaftButton;
import request.VerifyCodeRequest;
import server.ApiServer;
import testutil.Loopback;

@RunWith(RobolectricTestRunner.class)
public class SessionFlowTest {
    private ApiServer server;
    private Preferences prefs;

    @Before
    public void setUp() throws Exception {
        // Loopback.server() supplies the ApiServer whose records, such as push tokens and
        // verification codes, the tests read back.
        server = Loopback.server();
        prefs = DataManager.getInstance().getPreferences();
    }

    /**
     * Waits until the activity has recorded a start, then takes that intent off the queue, so a
     * later call sees only newer starts.
     */
    private static String started(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashRegistersSendsTokenAndOpensLoginWithoutLoginToken() throws Exception {
        prefs.setPushToken("push-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The retry button is disabled right after setup, while the splash requests are running.
        assertFalse(splash.findViewById(R.id.tryAgainBtn).isEnabled());
        assertEquals(LoginActivity.class.getName(), started(splash));
        // With no login token, splash still obtains and stores a user id and delivers the push
        // token before opening login.
        assertFalse(prefs.getUserId().isEmpty());
        assertTrue(server.pushTokens().contains("push-1"));
    }

    @Test
    public void splashStopsLoadingWhenThePushTokenIsRefused() throws Exception {
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            // Every path gets the same reply: an overall success whose Data carries UserId 5 and
            // IsSuccess false.
            byte[] answer = "{\"IsSuccess\":true,\"Data\":{\"UserId\":\"5\",\"IsSuccess\":false}}".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        refusing.start();
        // The base URL is a static shared by all tests, so it is saved here and restored in
        // finally, where the server is also stopped.
        String base = Config.baseUrl;
        Config.baseUrl = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/api/";
        prefs.setPushToken("push-2");
        // A new login token makes ApiClient build its service on this base URL.
        prefs.setLoginToken("refusing-server");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The button becoming enabled again marks the end of the refused load.
            await(splash.findViewById(R.id.tryAgainBtn)::isEnabled);
            assertEquals("Push token was not accepted", ShadowToast.getTextOfLatestToast());
            // The user id from the refusing reply is still stored.
            assertEquals("5", prefs.getUserId());
        } finally {
            Config.baseUrl = base;
            refusing.stop(0);
        }
    }

    @Test
    public void splashOpensMainWithLoginTokenAndStopsLoadingOnErrors() throws Exception {
        prefs.setLoginToken("token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(splash));
        HaftButton button = splash.findViewById(R.id.tryAgainBtn);
        // Both showNetworkError and showError re-enable the button. A click disables it and
        // repeats the load, which opens main again.
        splash.showNetworkError();
        assertTrue(button.isEnabled());
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(MainActivity.class.getName(), started(splash));
        splash.showError("failed");
        assertTrue(button.isEnabled());
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSendsCodeForElevenDigitsOnly() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.mobileEdt);
        HaftButton button = login.findViewById(R.id.loginBtn);
        // Ten digits are refused with a field error, and the button stays usable.
        mobile.setText("0912123456");
        button.performClick();
        assertEquals("شماره موبایل باید 11 رقم باشد", mobile.getError().toString());
        assertTrue(button.isEnabled());

        // The surrounding spaces do not count, so this eleven-digit number is accepted and verify
        // opens.
        mobile.setText(" 09121110000 ");
        button.performClick();
        assertEquals(VerifyActivity.class.getName(), started(login));

        // A second code request for the same number is refused, and a wait message appears as a
        // toast once the button comes back.
        button.performClick();
        await(button::isEnabled);
        assertEquals("برای ارسال مجدد شماره تلفن 5 دقیقه صبر نمایید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyKeepsLoginTokenForLaterRequestsAndChangeNumberGoesBack() throws Exception {
        String mobile = "09122220000";
        // Requests a code directly through the API, so the server holds one for this number before
        // the verify screen starts.
        ApiClient.getInstance().getService().sendRegisterVerifyCodeOtp(new VerifyCodeRequest(mobile)).execute();
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class,
                new Intent().putExtra("mobile", mobile)).setup().get();
        EditText code = verify.findViewById(R.id.codeEdt);
        HaftButton confirm = verify.findViewById(R.id.confirmBtn);
        // A wrong code shows an error toast and leaves the login token empty.
        code.setText("00000");
        confirm.performClick();
        await(confirm::isEnabled);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getLoginToken().isEmpty());

        // server.codeFor gives the code the server issued; entering it opens main and stores a
        // login token.
        code.setText(server.codeFor(mobile));
        confirm.performClick();
        assertEquals(MainActivity.class.getName(), started(verify));
        assertFalse(prefs.getLoginToken().isEmpty());

        // Starting FireBaseService with the instance-id event makes the app send its push token.
        // The wait ends once the server records the device's current token under this mobile
        // number, tying that later request to the login above.
        Robolectric.buildService(FireBaseService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        await(() -> FirebaseInstanceId.getInstance().getToken().equals(server.pushTokenOf(mobile)));

        // The change-number link finishes verify, which returns to the screen before it.
        verify.findViewById(R.id.backTv).performClick();
        assertTrue(verify.isFinishing());
    }
}
