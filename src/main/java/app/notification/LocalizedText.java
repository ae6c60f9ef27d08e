/*
 * Reads localized text and its format arguments from a notification's extras bundle.
 * getLocalizedArgs reads the same key with a "_loc_args" suffix, parses that value as a JSON array
 * and converts each element to a string. isValidIcon separately decides whether a drawable
 * resource can serve as a notification icon, and logs each rejection under the shared tag.
 */
package app.notification;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Access to localized text and its format arguments stored in a bundle.
 */
public final class LocalizedText {
  final String tag;
  private final Bundle extras;

  /**
   * Both arguments are checked for null at construction, so the later methods never need to test
   * them.
   */
  public LocalizedText(String tag, Bundle extras) {
    this.tag = Preconditions.checkNotNull(tag);
    this.extras = Preconditions.checkNotNull(extras);
  }

  public final String getLocalizedString(String key) {
    return ResourceStrings.getString(extras, key);
  }

  /**
   * Adaptive icons are rejected only on API 26; missing resources are always rejected there.
   */
  @TargetApi(Build.VERSION_CODES.O)
  final boolean isValidIcon(Resources resources, int resId) {
    // On any other API level the id is accepted without being loaded, so even a missing resource
    // passes there.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      return true;
    }
    try {
      Drawable d = resources.getDrawable(resId, null);
      if (d instanceof AdaptiveIconDrawable) {
        Log.e(tag,
            "Adaptive icons cannot be used in notifications. Ignoring icon id: " + resId);
        return false;
      }
      return true;
    } catch (Resources.NotFoundException e) {
      Log.e(tag, "Couldn't find resource " + resId + ", treating it as an invalid icon");
      return false;
    }
  }

  public final String[] getLocalizedArgs(String key) {
    Object[] args = resolveLocalizationArgs(key);
    if (args == null) {
      return null;
    }
    // Each element goes through String.valueOf, so ["a",3] yields {"a","3"} and a JSON null
    // becomes "null".
    String[] strArgs = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      strArgs[i] = String.valueOf(args[i]);
    }
    return strArgs;
  }

  private final Object[] resolveLocalizationArgs(String key) {
    String locArgsJson = ResourceStrings.getString(extras, key + "_loc_args");
    // A missing or empty argument string yields null rather than an empty array.
    if (TextUtils.isEmpty(locArgsJson)) {
      return null;
    }
    Object[] locArgs = null;
    try {
      JSONArray locArgsArray = new JSONArray(locArgsJson);
      locArgs = new Object[locArgsArray.length()];
      for (int i = 0; i < locArgs.length; i++) {
        locArgs[i] = locArgsArray.opt(i);
      }
    } catch (JSONException e) {
      // The JSONArray constructor throws before locArgs is assigned, so a malformed string also
      // returns null after this warning.
      String name = (key + "_loc_args").substring(6);
      Log.w(tag, "Malformed " + name + ": " + locArgsJson + "  Default value will be used.");
    }
    return locArgs;
  }
}
