package request;

/**
 * Body with a single value, the push token, fixed at construction.
 */
public class RegisterGcmRequest {

    private final String token;

    public RegisterGcmRequest(String token) {
        this.token = token;
    }
}
