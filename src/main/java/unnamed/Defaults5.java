/*
 * Copies the options and style singletons into two static constants once, when the class is first
 * initialized.
 */
package unnamed;

public abstract class Defaults5 {
    public static final EmbeddedDocOptions DEFAULT_OPTIONS;
    public static final DefaultStyle DEFAULT_STYLE;

    static {
        EmbeddedDocOptions options = EmbeddedDocOptions.INSTANCE;

        DEFAULT_OPTIONS = options;
        DefaultStyle style = DefaultStyle.INSTANCE;

        DEFAULT_STYLE = style;
    }
}
