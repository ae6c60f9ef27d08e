/*
 * Checked exception whose public constructor rejects a null or empty detail message before passing
 * it on.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public class RequestException extends Exception {

    @Deprecated
    protected RequestException() {
    }

    public RequestException(String message) {
        super(Preconditions.checkNotEmpty(message, "Detail message must not be empty"));
    }
}
