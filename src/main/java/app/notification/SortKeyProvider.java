package app.notification;

/**
 * <p>Provider for the sort key.
 */
public interface SortKeyProvider {

	/**
	 * Invoked each time the sort key is read; the result may be null.
	 */
	String get();
}
