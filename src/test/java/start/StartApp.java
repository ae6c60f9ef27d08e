package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.DataManager;
import data.Preferences;
import ir.bridatix.moduleui.component.button.HaftButton;
import server.ApiServer;
import testutil.Loopback;

/**
 * Starts the app as a phone would, with Robolectric as the host and the API stand-in on loopback:
 * `mvn -B test -Dtest=StartApp`. As the push service does on a fresh install, it first starts the
 * service registered for the token event; it waits for the server's answers on each screen, then
 * prints the screen it lands on, its visible texts and the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = Loopback.server();
        Context context = RuntimeEnvironment.getApplication();
        // Setting the package limits the query to this app's own services.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        // Each service registered for the token event is started, as the push service does on a
        // fresh install.
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(event, 0)) {
            Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), event)
                    .create().startCommand(0, 1);
        }
        // Each screen's started activity becomes the next one, until a screen starts none.
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (next != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed so the screen sees the extras its predecessor put in.
            activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("started " + screen.getName());
            View root = activity.getWindow().getDecorView();
            // This is a final copy for the lambda, since activity changes on every round.
            Activity current = activity;
            // The wait ends when the screen starts another one or no button is still loading.
            // await fails after its rounds run out.
            Loopback.await(() -> shadowOf(current).peekNextStartedActivity() != null || !loading(root));
            // This takes the started intent off the queue; null ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Preferences session = DataManager.getInstance().getPreferences();
        System.out.println("user id: " + session.getUserId());
        System.out.println("push token: " + session.getPushToken()
                + (server.pushTokens().contains(session.getPushToken()) ? " (on the server)" : ""));
        System.out.println("login token: " + session.getLoginToken());
    }

    /** A button in its loading state waits for an answer of the server. */
    private static boolean loading(View view) {
        // Any disabled HaftButton counts as loading, whatever disabled it.
        if (view instanceof HaftButton && !view.isEnabled()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
