/*
 * Holds a fixed set of notification settings, copied field by field from a NotificationSpecBuilder
 * whose fields the constructor reads directly. Most getters return the stored values. The sort
 * key, pending intents, color resolution and key acceptance go to callbacks supplied by the
 * builder, so each call reaches those callbacks again rather than a cached result.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

public final class NotificationSpec {
  private final Bundle extras;
  private final Resources resources;
  private final String channelId;
  private final String category;
  private final int priority;
  private final int importance;
  private final CharSequence title;
  private final Intent intent;
  private final PendingIntentProvider actionProvider;
  private final SortKeyProvider sortKeyProvider;
  private final NotificationFilter filter;

  private final Bundle metaData;
  private final ColorResolver colorResolver;

  /**
   * Only code in this package can construct a spec, and it takes every field from the builder as
   * is.
   */
  NotificationSpec(NotificationSpecBuilder builder) {
    this.extras = builder.extras;
    this.channelId = builder.channelId;
    this.priority = builder.priority;
    this.importance = builder.importance;
    this.title = builder.title;
    this.intent = builder.intent;
    this.metaData = builder.metaData;
    this.resources = builder.resources;
    this.colorResolver = builder.colorResolver;
    this.sortKeyProvider = builder.sortKeyProvider;
    this.actionProvider = builder.actionProvider;
    this.category = builder.category;
    this.filter = builder.filter;
  }

  public final CharSequence getTitle() {
    return title;
  }

  public final Bundle getExtras() {
    return extras;
  }

  public final String getChannelId() {
    return this.channelId;
  }

  final String getSortKey() {
    return this.sortKeyProvider.get();
  }

  final PendingIntent getPendingIntent() {
    return this.actionProvider.get();
  }

  public final Resources getResources() {
    return resources;
  }

  public final Bundle getMetaData() {
    return metaData;
  }

  public final Integer resolveColor(int colorHex) {
    return colorResolver.resolve(colorHex);
  }

  public final Intent getIntent() {
    return intent;
  }

  public final int getPriority() {
    return priority;
  }

  public final int getImportance() {
    return importance;
  }

  public final String getCategory() {
    return category;
  }

  /**
   * Unlike getPendingIntent, which calls the provider's get, this passes the given intent to the
   * provider's create method.
   */
  final PendingIntent createPendingIntent(Intent intent) {
    return actionProvider.create(intent);
  }

  public final boolean accepts(String key) {
    // Null or empty keys are rejected here before the filter is consulted, so the filter never
    // receives them.
    if (TextUtils.isEmpty(key)) {
      return false;
    }
    return filter.accepts(key);
  }

}
