package app.notification;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * A notification ready to show: builder.build() gives the Notification; the extras and id ride
 * along with it.
 */
public final class BuiltNotification {
  public final NotificationCompat.Builder builder;
  public final Bundle extras;
  public final int id;

  /**
   * Package-private, so only this package builds one. The builder is kept unbuilt, so it can still
   * change before build().
   */
  BuiltNotification(NotificationCompat.Builder builder, Bundle extras, int id) {
    this.builder = builder;
    this.extras = extras;
    this.id = id;
  }
}
