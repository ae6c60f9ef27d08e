/*
 * Checks how notifications are assembled and how localized-text arguments are parsed from a
 * message Bundle. The NotificationContent handed to NotificationBuilder is a dynamic proxy whose
 * getters return the values entry named after the method. Each test therefore sets only the fields
 * it needs, and getters with no entry yield null. NotificationBuilder.build() returns an object
 * whose builder field builds the Notification and whose extras field holds a Bundle. The last test
 * checks how NotificationSpec uses the filter and sort-key provider taken from a
 * NotificationSpecBuilder.
 */
package app.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object> values = new HashMap<>();
    private final NotificationContent content = (NotificationContent) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {NotificationContent.class}, (p, m, a) -> values.get(m.getName()));

    /**
     * Sets the four getters every build needs, and entries a test put in the map earlier also take
     * part in the build.
     */
    private Notification build(CharSequence text) {
        values.put("getChannelId", "news");
        values.put("getTitle", "Title");
        values.put("getSmallIcon", android.R.drawable.ic_dialog_info);
        values.put("getText", text);
        return new NotificationBuilder(context, content).build().builder.build();
    }

    @Test
    public void buildsNotificationWithTextIntentAndNumber() {
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        Bundle extras = new Bundle();
        values.put("getIntent", intent);
        values.put("getNumber", 4);
        values.put("getExtras", extras);
        Notification n = build("Long text");
        assertEquals("news", n.getChannelId());
        assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Long text", n.extras.getCharSequence(Notification.EXTRA_TEXT));
        // Non-empty text also fills EXTRA_BIG_TEXT, so a big-text style is applied.
        assertEquals("Long text", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertSame(intent, n.contentIntent);
        assertEquals(4, n.number);
        // A second builder over the same proxy returns the very Bundle passed in, not a copy.
        assertSame(extras, new NotificationBuilder(context, content).build().extras);
    }

    @Test
    public void emptyTextAddsNoTextOrStyleAndUnsetValuesStayUnset() {
        // JUnit makes a new instance for each test, so this map holds no intent, number or extras.
        Notification n = build("");
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertNull(n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNull(n.contentIntent);
        assertEquals(0, n.number);
    }

    @Test
    public void localizedArgsAreStringsOrNullWhenMissingEmptyOrMalformed() {
        Bundle b = new Bundle();
        // Keys follow the form gcm.n.<name>, and a key's arguments are a JSON array stored under
        // <key>_loc_args.
        b.putString("gcm.n.body", "Hi %1$s");
        b.putString("gcm.n.body_loc_args", "[\"a\",1,null]");
        b.putString("gcm.n.none_loc_args", "[]");
        b.putString("gcm.n.empty_loc_args", "");
        b.putString("gcm.n.title_loc_args", "[oops");
        LocalizedText text = new LocalizedText("tag", b);
        assertEquals("Hi %1$s", text.getLocalizedString("gcm.n.body"));
        // Every array element becomes a string, including the number 1 and JSON null.
        assertArrayEquals(new String[] {"a", "1", "null"}, text.getLocalizedArgs("gcm.n.body"));
        assertEquals(0, text.getLocalizedArgs("gcm.n.none").length);
        // An empty string, a missing key and malformed JSON all give null, unlike [] which gives
        // an empty array.
        assertNull(text.getLocalizedArgs("gcm.n.empty"));
        assertNull(text.getLocalizedArgs("gcm.n.missing"));
        assertNull(text.getLocalizedArgs("gcm.n.title"));
        // The malformed value is logged first under the tag given to the constructor, with the key
        // shortened to title_loc_args.
        assertEquals("Malformed title_loc_args: [oops  Default value will be used.",
                ShadowLog.getLogsForTag("tag").get(0).msg);
        assertTrue(text.isValidIcon(context.getResources(), 0));
    }

    @Test
    public void specFilterNeverSeesEmptyKeysAndSortKeyIsReadEachTime() {
        NotificationSpecBuilder builder = new NotificationSpecBuilder();
        List<String> seen = new ArrayList<>();
        // ArrayList.add returns true, so the filter's answer is just startsWith("ok"), while seen
        // records each id the filter was asked about.
        builder.filter = id -> seen.add(id) && id.startsWith("ok");
        int[] reads = {0};
        builder.sortKeyProvider = () -> "k" + ++reads[0];
        NotificationSpec spec = new NotificationSpec(builder);
        assertFalse(spec.accepts(null));
        assertFalse(spec.accepts(""));
        assertTrue(spec.accepts("ok1"));
        assertFalse(spec.accepts("no"));
        // null and "" are refused without reaching the filter.
        assertEquals(Arrays.asList("ok1", "no"), seen);
        assertEquals("k1", spec.getSortKey());
        // The provider runs again on each getSortKey call, so the key is not cached.
        assertEquals("k2", spec.getSortKey());
    }
}
