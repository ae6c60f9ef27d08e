package request;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class SubscriberRequest {
}
