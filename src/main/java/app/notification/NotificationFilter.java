package app.notification;

/**
 * <p>Filter deciding whether a notification key is accepted.
 */
public interface NotificationFilter {

	/**
	 * @param id the key to check
	 * @return whether the key is accepted
	 */
	boolean accepts(String id);
}
