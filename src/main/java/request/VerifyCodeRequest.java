package request;

/**
 * Mobile and code; the one-argument constructor leaves code null, for a request carrying the
 * number alone.
 */
public class VerifyCodeRequest {

    private final String mobile;
    private final String code;

    public VerifyCodeRequest(String mobile) {
        this(mobile, null);
    }

    public VerifyCodeRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
