package app.notification;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * <p>Provider for the pending intents of a notification.
 */
public interface PendingIntentProvider {

	/**
	 * @return the notification's own pending intent
	 */
	PendingIntent get();

	/**
	 * @param intent the intent to wrap
	 * @return a pending intent that starts it
	 */
	PendingIntent create(Intent intent);
}
