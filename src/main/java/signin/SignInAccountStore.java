/*
 * Reads the default signed-in account from a private SharedPreferences file through a lazily
 * created singleton. getDefaultAccount reads the stored default account id, builds the per-account
 * key from it, then reads and parses that JSON. A missing id, missing JSON or a JSONException all
 * yield null. instanceLock guards creation of the single instance, and prefsLock guards each
 * preference read.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountStore {
   private static final Lock instanceLock = new ReentrantLock();
   @GuardedBy("instanceLock")
   private static SignInAccountStore instance;

   @GuardedBy("prefsLock")
   private final SharedPreferences prefs;
   private final Lock prefsLock = new ReentrantLock();

   private SignInAccountStore(Context context) {
      this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
   }

   public static SignInAccountStore getInstance(Context context) {
      Preconditions.checkNotNull(context);
      instanceLock.lock();

      try {
         if (instance == null) {
            // Built from the application context, not the caller's own context; later calls ignore
            // their context beyond the null check.
            instance = new SignInAccountStore(context.getApplicationContext());
         }

         return instance;
      } finally {
         instanceLock.unlock();
      }
   }

   // Builds a preference key of the form "prefix:suffix".
   private static String makeKey(String prefix, String suffix) {
      return prefix + ":" + suffix;
   }

   @Nullable
   private final GoogleSignInAccount readAccount(String accountId) {
      if (TextUtils.isEmpty(accountId)) {
         return null;
      } else {
         // For an id of abc the key is googleSignInAccount:abc.
         String json = this.readPref(makeKey("googleSignInAccount", accountId));
         if (json != null) {
            try {
               return GoogleSignInAccount.zaa(json);
            } catch (JSONException e) {
               return null;
            }
         } else {
            return null;
         }
      }
   }

   @Nullable
   private final String readPref(String key) {
      this.prefsLock.lock();

      try {
         return this.prefs.getString(key, null);
      } finally {
         this.prefsLock.unlock();
      }
   }

   @Nullable
   public GoogleSignInAccount getDefaultAccount() {
      // Makes two reads, each taking prefsLock on its own: first the id under
      // defaultGoogleSignInAccount, then the account JSON for that id. An empty or absent id
      // returns null without the second read.
      return this.readAccount(this.readPref("defaultGoogleSignInAccount"));
   }
}
