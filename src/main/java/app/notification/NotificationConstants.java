/*
 * An empty, package-private class with no members.
 */
package app.notification;

final class NotificationConstants
{
}
