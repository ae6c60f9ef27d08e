/*
 * Checks that SignInAccountStore reads the default account from the sign-in shared preferences. It
 * must return the account when its stored JSON parses, and null when the JSON is broken or the
 * entry or default id is missing.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInAccountStoreTest {
    // One test: the store is a process-wide singleton bound to the first test's context.
    @Test
    public void readsDefaultAccountAndTreatsMissingOrBrokenAsNone() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        // Taken before any write, so each later assertion shows the store rereads the preferences
        // on every call.
        SignInAccountStore store = SignInAccountStore.getInstance(context);
        // The default id "42" names the account entry key "googleSignInAccount:42", whose JSON
        // must parse into an account.
        prefs.edit().putString("defaultGoogleSignInAccount", "42").putString("googleSignInAccount:42",
                "{\"id\":\"42\",\"email\":\"a@example.com\",\"expirationTime\":\"4102444800\","
                        + "\"obfuscatedIdentifier\":\"obf\",\"grantedScopes\":[\"email\"]}").commit();
        assertEquals("a@example.com", store.getDefaultAccount().getEmail());
        // Unparseable JSON yields null rather than an exception.
        prefs.edit().putString("googleSignInAccount:42", "{broken").commit();
        assertNull(store.getDefaultAccount());
        prefs.edit().remove("googleSignInAccount:42").commit();
        assertNull(store.getDefaultAccount());
        prefs.edit().remove("defaultGoogleSignInAccount").commit();
        assertNull(store.getDefaultAccount());
    }
}
