/*
 * Base for notification styles. Subclasses implement apply and may set a summary and a big content
 * title. The default class name is the compat big-picture style.
 */
package unnamed;

public abstract class NotificationStyle {

    public boolean summarySet = false;
    public CharSequence summaryText;
    public CharSequence bigContentTitle;
    public NotificationBuilder builder;

    public abstract void apply(RadarAppHelper builder);

    public String getStyleClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

}
