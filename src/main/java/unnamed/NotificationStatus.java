/*
 * Notification states: disabled app-wide, disabled for a channel, or enabled.
 */
package unnamed;

public enum NotificationStatus {
    APP_DISABLED,
    CHANNEL_DISABLED,
    ENABLED
}
