/*
 * Maps a NotificationContent onto a NotificationCompat builder on the content's channel, then
 * wraps that builder and the content's extras in a BuiltNotification. Title, info and small icon
 * are always set, while intent, sound, text and number are set only when present.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

/**
 * Builds a display notification from its content.
 */
public final class NotificationBuilder {
  private final Context context;
  private final NotificationContent content;

  public NotificationBuilder(Context context, NotificationContent content) {
    this.context = context;
    this.content = content;
  }

  public final BuiltNotification build() {
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, content.getChannelId());
    // Auto-cancel removes the notification once the user taps it.
    builder.setAutoCancel(true);

    builder.setContentTitle(content.getTitle());
    builder.setContentInfo(content.getInfo());
    builder.setSmallIcon(content.getSmallIcon());
    PendingIntent intent = content.getIntent();
    if (intent != null) {
      builder.setContentIntent(intent);
    }
    Uri sound = content.getSound();
    if (sound != null) {
      builder.setSound(sound);
    }
    CharSequence text = content.getText();
    // Non-empty text is set both as the collapsed line and as big-text style, so long text can
    // expand.
    if (!TextUtils.isEmpty(text)) {
      builder.setContentText(text);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(text);
      builder.setStyle(style);
    }
    Integer number = content.getNumber();
    if (number != null) {
      builder.setNumber(number);
    }
    return new BuiltNotification(builder, content.getExtras(), 0);
  }
}
