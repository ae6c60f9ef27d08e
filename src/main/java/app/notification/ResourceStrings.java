package app.notification;

import android.os.Bundle;

/**
 * Reads the strings stored in a notification's extras.
 */
final class ResourceStrings {

  /**
   * @return the string stored under the key, or null when there is none
   */
  static String getString(Bundle extras, String key) {
    // extras must not be null. A missing key gives null, not an empty string.
    return extras.getString(key);
  }
}
