package app.notification;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;

/**
 * <p>What a display notification shows; null marks a value that is not set.
 */
public interface NotificationContent {

  String getChannelId();

  CharSequence getTitle();

  CharSequence getInfo();

  int getSmallIcon();

  PendingIntent getIntent();

  Uri getSound();

  CharSequence getText();

  /**
   * An Integer and not an int, so that null can mean no number is set.
   */
  Integer getNumber();

  Bundle getExtras();
}
