package response;

/**
 * Only the user id; NetworkTest reads it from the JSON field "UserId".
 */
public class SubscriberResponse {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
