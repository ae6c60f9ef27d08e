/*
 * Plain holder with package-private fields that package code fills before a NotificationSpec
 * copies them; no setters or checks, so unset fields stay null or zero.
 */
package app.notification;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Values a NotificationSpec copies at construction.
 */
public final class NotificationSpecBuilder {
  Bundle extras;
  String channelId;
  int priority;
  int importance;
  CharSequence title;
  Intent intent;
  Bundle metaData;
  Resources resources;
  ColorResolver colorResolver;
  SortKeyProvider sortKeyProvider;
  PendingIntentProvider actionProvider;
  String category;
  NotificationFilter filter;
}
